/*
 * Draws an animated half-ring gauge. Each onDraw rotates the canvas 180 degrees about the oval's
 * centre and draws the full 180-degree track in the end color. It then draws the progress arc of
 * mySweep degrees in the start color, adds 2 to the sweep, and redraws until the swept fraction
 * passes the target percentage. The setters only store values and do not redraw. mySweep is never
 * reset, so the animation runs once per instance.
 */
package com.peldefen.app.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.peldefen.app.R;

public class ScenarioSectionProgressArcView extends View {
    /**
     * Degrees added to the sweep on each frame.
     */
    private final static float SWEEP_INC = 2;
    private Paint myPaint;

    private Paint pathPaint;
    /**
     * Current animated sweep in degrees. It starts at 0 and only grows.
     */
    private float mySweep;

    /**
     * Target percentage of the half circle. It defaults to 50 until setPercentage is called.
     */
    private float mPercent = 50;
    private int mStartColor;
    private int mEndColor;
    /**
     * Empty until setOvalBounds is called, so nothing visible is drawn before then.
     */
    private RectF mBigOval;

    public ScenarioSectionProgressArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScenarioSectionProgressArcView(Context context) {
        super(context);
        init();
    }

    private void init() {
        myPaint = new Paint();
        myPaint.setAntiAlias(true);
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setDither(true);
        myPaint.setPathEffect(new CornerPathEffect(20));
        myPaint.setStrokeWidth(getResources().getDimension(R.dimen.scenario_summary_progress_arc_stroke_width));
        myPaint.setColor(Color.DKGRAY);

        mBigOval = new RectF();

        mySweep = 0;

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setDither(true);
        pathPaint.setPathEffect(new CornerPathEffect(20));
        pathPaint.setStrokeWidth(getResources().getDimension(R.dimen.scenario_summary_progress_arc_stroke_width));
        pathPaint.setColor(Color.BLUE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both colors are applied on every draw. They default to 0, which is transparent, until
        // setColor is called.
        myPaint.setColor(mStartColor);
        pathPaint.setColor(mEndColor);
        // Draw the arcs
        canvas.rotate(180, mBigOval.centerX(), mBigOval.centerY());
        canvas.drawArc(mBigOval, 0, 180, false, pathPaint);

        canvas.drawArc(mBigOval, 0, mySweep, false, myPaint);
        // With a target of 50 the last frame drawn has a sweep of 90. The sweep then becomes 92,
        // and 92/180 > 0.5 stops the redraws. A target of 0 stops after the first frame.
        mySweep += SWEEP_INC;

        // keep animating until the sweep reaches the target percentage
        if (!(mySweep / 180f > mPercent / 100))
            invalidate();
    }

    /**
     * Only stores the value. It has no effect on a finished animation unless something else calls
     * invalidate.
     */
    public void setPercentage(float percent) {
        mPercent = percent;
    }

    public void setColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    public void setOvalBounds(float left, float top, float right, float bottom) {
        mBigOval.set(left, top, right, bottom);
    }
}
