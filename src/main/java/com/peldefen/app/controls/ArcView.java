/*
 * Draws an animated progress arc that starts at the top of the circle and runs counterclockwise.
 * Each frame draws the arc with a sweep gradient, grows the sweep by two degrees and requests
 * another frame until the arc covers the set percentage. Colours, percentage and oval bounds come
 * from the setters.
 */
package com.peldefen.app.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.peldefen.app.R;

public class ArcView extends View {
    private Paint myPaint; 
    private RectF mBigOval ;
      private float mySweep;
     private static final float SWEEP_INC = 2;
    
     public ArcView(Context context) {
         super(context);      
          init();
     }
     
     public ArcView(Context context,AttributeSet attr) {
        super(context,attr);
               init();
    }
     private int mStartColor;
    private int mEndColor;

    private void init(){
             myPaint = new Paint();
             myPaint.setAntiAlias(true);
             myPaint.setStyle(Paint.Style.STROKE);
             myPaint.setDither(true);
            myPaint.setStrokeJoin(Paint.Join.ROUND);
            myPaint.setStrokeCap(Paint.Cap.ROUND);
            myPaint.setPathEffect(new CornerPathEffect(20f));
            myPaint.setStrokeWidth(this.getResources().getDimension(R.dimen.arc_stroke_width));
            myPaint.setColor(Color.DKGRAY);
   
         mBigOval = new RectF();
       
         mySweep = 0f;
    }
    
    private float mPercent = 50;
    @Override
    protected void onDraw(Canvas canvas) {
           super.onDraw(canvas);  
        int[] colors = {mStartColor,mEndColor,mStartColor};
           // The end colour stops just before 1 - percent/100, and the gradient returns to the
           // start colour at 1; for mPercent 50 the stops are 0, 0.49 and 1.
           float[] positions = {0f,1-(mPercent/100)-0.01f,1f};
         
           SweepGradient shader = new SweepGradient(mBigOval.centerX(), mBigOval.centerY(), colors, positions);
           myPaint.setShader(shader);
         myPaint.setColor(mStartColor);
           // The extra 5 degrees offsets the -5 start angle passed to drawArc, so the arc begins
           // exactly at 270 degrees.
           canvas.rotate(270f + 5f, mBigOval.centerX(), mBigOval.centerY());//make the start of the progress wheel at the top of circle
       canvas.drawArc(mBigOval, -5f, mySweep, false,myPaint);
       
       mySweep-=SWEEP_INC;
       // Stops requesting frames once the sweep passes the percentage: for mPercent 50, frame 91
       // draws -180 degrees, then the sweep becomes -182, and 182/360 exceeds 0.5.
       if (( -mySweep/360)>(mPercent/100))
           return;
       invalidate();
    }

    public void setPercentage(float percent){
          this.mPercent = percent;  
    }
    
    public void setColor(int startColor,int endColor){
           this.mStartColor = startColor;
           this.mEndColor = endColor;
    }
    
    public void setOvalBounds(float left,float top,float right,float bottom){
           mBigOval.set(left, top, right, bottom); 
    }
}
