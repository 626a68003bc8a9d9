/*
 * Shows one scenario section as a square control made of an arc view, a bold result label and a
 * roman section label. Construction inflates the layout into the control, gets fonts from the App
 * injector (skipped in the layout editor), binds the child views and then sets the label fonts.
 * Callers then set colours, texts and percentage, which go straight to the children. On its first
 * layout the control makes its height equal to its width and insets the arc's oval by 10 pixels.
 */
package com.peldefen.app.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peldefen.app.App;
import com.peldefen.app.R;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * View for displaying a progress control
 */

public class ScenarioSectionProgressControl extends RelativeLayout
{
    RelativeLayout mLayout;

    /**
     * Filled by the injection adapter from the Named Typeface binding of the same name. It stays
     * null in edit mode, where injection is skipped.
     */
    @Inject
    @Named("thin")
    protected Typeface mThinFont;
    @Inject
    @Named("thin_italic")
    protected Typeface mThinItalicFont;
    @Inject
    @Named("medium")
    protected Typeface mMediumFont;
    @Inject
    @Named("bold")
    protected Typeface mBoldFont;
    @Inject
    @Named("roman")
    protected Typeface mRomanFont;
    @Inject
    @Named("light")
    protected Typeface mLightFont;

    protected boolean mInit = false;

    int mStartColor;
    int mEndColor;

    /**
     * Package-private so that the generated view injector can assign it directly after inflation.
     */
    @InjectView(R.id.section_progress_result)
    TextView mProgressResult;
    @InjectView(R.id.section_progress_section)
    TextView mProgressSection;
    @InjectView(R.id.section_progress_arc)
    ScenarioSectionProgressArcView mArcView;

    public ScenarioSectionProgressControl (Context context)
    {
        super(context);
        init(context);
    }

    public ScenarioSectionProgressControl (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ScenarioSectionProgressControl (Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init (Context context)
    {
        // Passing this as root attaches the inflated children to this control and returns this, so
        // mLayout is the control itself.
        mLayout = (RelativeLayout)LayoutInflater.from(getContext()).inflate(R.layout.scenario_section_progress, this);

        if (!isInEditMode())
            ((App)context.getApplicationContext()).inject(this);

        // Must follow inflation, since the view injector looks up each required id among the
        // inflated children and fails if one is missing.
        ButterKnife.inject(this);

        mProgressResult.setTypeface(mBoldFont);
        mProgressSection.setTypeface(mRomanFont);

        setClickable(true);
    }

    public void setColors (int startColor, int endColor)
    {
        mStartColor = startColor;
        mEndColor = endColor;

        mArcView.setColor(mStartColor, mEndColor);
    }

    public void setSectionProgressResult(String result)
    {
        mProgressResult.setText(result);
    }

    public void setSectionDescription(String description)
    {
        mProgressSection.setText(description);
    }

    public void setPercentage(float percent)
    {
        mArcView.setPercentage(percent);
    }

    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // Runs only on the first layout: for example, a width of 200 gives a height of 200 and
        // oval bounds of (10, 10, 190, 190).
        if (!mInit)
        {
            mInit = true;

            getLayoutParams().height = getWidth();
            mArcView.setOvalBounds(10, 10, getWidth() - 10, getWidth() - 10);
        }
    }
}
