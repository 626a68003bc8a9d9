/*
 * Builds a horizontal progress bar out of three children: a full-size image that stays hidden
 * while progress is zero, a mask frame aligned to the right edge, and a white percentage label.
 * setPercentage stores the value, rewrites the label and requests a redraw. dispatchDraw then
 * works out the mask width and the label margin from the current width. Because of that, the
 * layout follows the value only after a draw pass.
 */
package com.peldefen.app.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldefen.app.R;

public class ProgressControl extends RelativeLayout {
    /**
     * The image with progress.
     */
    ImageView mImage;
    /**
     * The text to display the progress (white) on top of the image.
     */
    TextView mText;
    /**
     * The frame's minimum width covers the part of the image not yet reached, from the right edge.
     * Its look comes from setMaskBackgroundColor.
     */
    FrameLayout mMask;
    /**
     * Starts at 0. The label is built from it before setPercentage(0) runs at the end of init.
     */
    private int mPercentage;

    public ProgressControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ProgressControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressControl(Context context) {
        super(context);
        init();
    }

    /**
     * Sets up the children once, for all three constructors. The mask must be added before its
     * layout params are cast and given rules, since addView is what creates those params.
     */
    private void init() {
        mImage = new ImageView(getContext());
        mImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mImage);

        mMask = new FrameLayout(getContext());
        addView(mMask);
        ((LayoutParams) mMask.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mMask.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        mMask.setMinimumWidth(getWidth());

        mImage.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        mImage.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        // Hidden at the start, so a zero value shows only the mask and the label. dispatchDraw
        // reveals it once the value is not zero.
        mImage.setVisibility(View.INVISIBLE);

        mText = new TextView(getContext());
        mText.setText(String.valueOf(mPercentage) + "%");
        mText.setTextColor(Color.WHITE);

        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.progress_percent_text_size));
        addView(mText);
        ((LayoutParams) mText.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);

        ((LayoutParams) mText.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, mMask.getId());
        mMask.setMinimumWidth(getWidth());

        // Puts the control in its zero state through the same path later updates use.
        setPercentage(0);
    }

    public void setFont(Typeface typeface) {
        mText.setTypeface(typeface);
    }

    public void setImage(Bitmap bitmap) {
        mImage.setImageBitmap(bitmap);
    }

    public void setMaskBackgroundColor(int color) {
        mMask.setBackgroundColor(color);
    }

    /**
     * Does not check the range. dispatchDraw uses the value directly in its width arithmetic.
     */
    public void setPercentage(int percentage) {
        mPercentage = percentage;

        mText.setText(String.valueOf(mPercentage) + "%");
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // At zero the mask takes the full width. Once the image has been made visible it stays
        // visible, because a return to zero only widens the mask again.
        if (mPercentage == 0) {
            mMask.setMinimumWidth(getWidth());

        } else {
            mImage.setVisibility(View.VISIBLE);

            // keep the text just left of the progress edge
            ((LayoutParams) mText.getLayoutParams()).leftMargin = Math.max(0, getWidth() * mPercentage / 100 - mText.getWidth() - 5);
            // With a width of 400 and a value of 30 the edge is 400*30/100 = 120. A 40 px label
            // gets a left margin of 120-40-5 = 75, and the mask's minimum width is 400-120 = 280.
            // The multiplication runs before the integer division, so with a width of 399 the edge
            // is 119.
            mMask.setMinimumWidth(getWidth() - getWidth() * mPercentage / 100);
        }
    }

}
