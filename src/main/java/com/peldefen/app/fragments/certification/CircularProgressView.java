/*
 * Draws a ring-shaped progress indicator: two thin outline circles and a gradient arc that starts
 * at the top and runs clockwise. Stroke sizes and colours are fixed in the constructor, onMeasure
 * derives the bounds, centre, radii and shader from the measured size, and setProgress sets the
 * arc's sweep. onDraw only reads that state.
 */
package com.peldefen.app.fragments.certification;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.peldefen.app.R;

public class CircularProgressView extends View {

  private final Paint backgroundPaint;
  private final Paint gradientPaint;
  private final Point center;
  private final RectF bounds;
  private final int strokeWidth;
  private final int borderWidth;

  private int outerRadius;
  private int innerRadius;
  private int angleEnd;

  private final int startColor;
  private final int endColor;

  public CircularProgressView(Context context) {
    this(context, null);
  }

  public CircularProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    center = new Point();
    bounds = new RectF();

    final int defaultStrokeWidth = (int) getResources().getDimension(R.dimen.certification_progress_stroke);
    // Index 0 of the CircularProgressView styleable is read as the stroke width in pixels, with
    // the dimension resource as the fallback.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
    if (array != null) {
      strokeWidth = array.getDimensionPixelSize(0, defaultStrokeWidth);
      array.recycle();
    } else {
      strokeWidth = defaultStrokeWidth;
    }
    borderWidth = (int) getResources().getDimension(R.dimen.certification_progress_border);

    startColor = getResources().getColor(R.color.certification_module_progress_start);
    endColor = getResources().getColor(R.color.certification_module_progress_end);

    backgroundPaint.setColor(getResources().getColor(R.color.certification_progress_outline));
    backgroundPaint.setStrokeWidth(borderWidth);
    backgroundPaint.setStyle(Paint.Style.STROKE);

    // The arc is borderWidth wider than the ring stroke, and round caps give it rounded ends.
    gradientPaint.setStrokeWidth(strokeWidth + borderWidth);
    gradientPaint.setStyle(Paint.Style.STROKE);
    gradientPaint.setStrokeCap(Paint.Cap.ROUND);
    gradientPaint.setStrokeJoin(Paint.Join.ROUND);
  }

  public void setProgress(int progress) {
    // percent to degrees of the arc
    angleEnd = (int) (progress * 3.6);
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // The bounds are inset by the padding plus half the stroke, so a stroke centred on them stays
    // inside the padding.
    bounds.left = getPaddingLeft() + strokeWidth / 2;
    bounds.top = getPaddingTop() + strokeWidth / 2;
    bounds.bottom = getMeasuredHeight() - getPaddingBottom() - strokeWidth / 2;
    bounds.right = getMeasuredWidth() - getPaddingRight() - strokeWidth / 2;

    center.x = (int) (bounds.left + (bounds.right - bounds.left) / 2);
    center.y = (int) (bounds.top + (bounds.bottom - bounds.top) / 2);
    // Both radii come from center.x only, which fits a square view: width 100 with no padding and
    // stroke 10 gives bounds from 5 to 95, a centre at 50, and radii of 50 and 40.
    outerRadius = center.x - getPaddingRight();
    innerRadius = center.x - getPaddingRight() - strokeWidth;

    // The gradient runs diagonally from top-right to bottom-left across the bounds and is rebuilt
    // on each measure.
    gradientPaint.setShader(new LinearGradient(
            bounds.right,
            bounds.top,
            bounds.left,
            bounds.bottom,
            startColor,
            endColor,
            Shader.TileMode.REPEAT));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawCircle(center.x, center.y, outerRadius, backgroundPaint);
    canvas.drawCircle(center.x, center.y, innerRadius, backgroundPaint);
    // Android measures angles clockwise from 3 o'clock, so 270 starts the sweep at 12 o'clock;
    // useCenter false draws only the arc, with no wedge to the centre.
    canvas.drawArc(bounds, 270, angleEnd, false, gradientPaint);

  }

}
