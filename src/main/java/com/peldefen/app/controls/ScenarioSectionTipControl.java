package com.peldefen.app.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldefen.app.App;
import com.peldefen.app.R;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * View for displaying a section's tip in a box with an arrow on its top edge
 */

public class ScenarioSectionTipControl extends LinearLayout
{
    @Inject
    @Named("bold")
    protected Typeface mBoldFont;
    @Inject
    @Named("roman")
    protected Typeface mRomanFont;

    View mArrow;
    View mRectangle;
    TextView mTipTitle;
    TextView mTipText;

    public ScenarioSectionTipControl (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ScenarioSectionTipControl (Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init (Context context)
    {
        LayoutInflater.from(getContext()).inflate(R.layout.scenario_section_tip, this);

        if (!isInEditMode())
            ((App)context.getApplicationContext()).inject(this);

        // The arrow has no id of its own: it is the first child of the root layout.
        mArrow = ((ViewGroup)findViewById(R.id.tip_root_layout)).getChildAt(0);
        mRectangle = findViewById(R.id.rectangle);
        mTipTitle = (TextView)findViewById(R.id.tip_title);
        mTipText = (TextView)findViewById(R.id.tip_text);

        mTipTitle.setTypeface(mBoldFont);
        mTipText.setTypeface(mRomanFont);
    }

    /**
     * Moves the arrow to px from the left edge of the tip's padded content.
     */
    public void setArrowOffset (int px)
    {
        MarginLayoutParams params = (MarginLayoutParams)mArrow.getLayoutParams();
        params.leftMargin = px;
        mArrow.setLayoutParams(params);
    }

    /**
     * Background colour of the box and its arrow.
     */
    public void setColor (int color)
    {
        mArrow.setBackgroundColor(color);
        mRectangle.setBackgroundColor(color);
    }

    public void setTip (String tip)
    {
        mTipText.setText(tip);
    }
}
