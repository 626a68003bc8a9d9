/*
 * Lays out three progress controls and three tip controls for the intro, features and close
 * sections, and fills them from section results. Construction inflates the layout, injects, binds
 * the six children and gives each section its fixed description; in the layout editor it also
 * fills in sample percentages and colours. On tablets each tip's arrow offset is zero. On phones,
 * tapping a section shows only its tip, and each tip's arrow is placed once under its section's
 * centre after that section's first layout. setSectionResult turns an achievement into a
 * percentage and a label through the two private helpers.
 */
package com.peldefen.app.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.utils.AndroidDevice;

/**
 * View displaying the progress section and tip control for the 3 sections of the scenario summary
 */

public class ScenarioSummaryControl extends LinearLayout
{
    LinearLayout mLayout;

    /**
     * Package-private so that the generated view injector can assign each of these six fields.
     */
    @InjectView(R.id.intro_progress)
    ScenarioSectionProgressControl mIntroControl;
    @InjectView(R.id.features_progress)
    ScenarioSectionProgressControl mFeaturesControl;
    @InjectView(R.id.close_progress)
    ScenarioSectionProgressControl mCloseControl;
    @InjectView(R.id.intro_tip)
    ScenarioSectionTipControl mIntroTip;
    @InjectView(R.id.features_tip)
    ScenarioSectionTipControl mFeaturesTip;
    @InjectView(R.id.close_tip)
    ScenarioSectionTipControl mCloseTip;

    /**
     * Selects which progress and tip pair setSectionResult updates.
     */
    public enum SECTION
    {
        INTRO,
        FEATURES,
        CLOSE
    }

    /**
     * Each level maps to a fixed arc percentage and label: AWESOME to 100, GOOD to 66, and
     * anything else to 33.
     */
    public enum ACHIEVEMENT
    {
        AWESOME,
        GOOD,
        POOR
    }

    public ScenarioSummaryControl (Context context)
    {
        super(context);
        init(context);
    }

    public ScenarioSummaryControl (Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ScenarioSummaryControl (Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init (Context context)
    {
        // Returns this control, because the layout is attached to it as root.
        mLayout = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.scenario_summary, this);

        if (!isInEditMode())
            ((App)context.getApplicationContext()).inject(this);

        // Must follow inflation so that the required ids exist; binding fails on any missing id.
        ButterKnife.inject(this);

        mIntroControl.setSectionDescription(getResources().getString(R.string.scenario_summary_intro));
        mFeaturesControl.setSectionDescription(getResources().getString(R.string.scenario_summary_features));
        mCloseControl.setSectionDescription(getResources().getString(R.string.scenario_summary_close));

        // Sample values for the layout editor only, where injection was skipped and no results
        // arrive.
        if (isInEditMode())
        {
            mIntroControl.setPercentage(33);
            mFeaturesControl.setPercentage(66);
            mCloseControl.setPercentage(100);
            setColors(Color.parseColor("#FF546789"), Color.parseColor("#FF123456"), Color.parseColor("#66123456"));
        }

        if (AndroidDevice.isTablet(getContext()))
        {
            // A zero offset on tablets, where no click listeners are set, so this class never
            // changes tip visibility there.
            mIntroTip.setArrowOffset(0);
            mFeaturesTip.setArrowOffset(0);
            mCloseTip.setArrowOffset(0);
        }
        else
        {
            // Phone
            mIntroControl.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick (View v)
                {
                    // Show tip
                    mIntroTip.setVisibility(VISIBLE);
                    // INVISIBLE rather than GONE keeps the space of the hidden tips, so the layout
                    // does not shift between taps.
                    mFeaturesTip.setVisibility(INVISIBLE);
                    mCloseTip.setVisibility(INVISIBLE);
                }
            });

            // As with the intro listener, a tap shows exactly one tip and hides the other two.
            mFeaturesControl.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick (View v)
                {
                    // Show tip
                    mIntroTip.setVisibility(INVISIBLE);
                    mFeaturesTip.setVisibility(VISIBLE);
                    mCloseTip.setVisibility(INVISIBLE);
                }
            });

            mCloseControl.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick (View v)
                {
                    // Show tip
                    mIntroTip.setVisibility(INVISIBLE);
                    mFeaturesTip.setVisibility(INVISIBLE);
                    mCloseTip.setVisibility(VISIBLE);
                }
            });

            mIntroControl.addOnLayoutChangeListener(new OnLayoutChangeListener()
            {
                @Override
                public void onLayoutChange (View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                {
                    // The arrow offset is the section's left edge in screen coordinates plus half
                    // its width, minus the tip padding: for example, an x of 40, a width of 200
                    // and a padding of 16 give 40 + 100 - 16 = 124.
                    int [] location = new int [2];

                    mIntroControl.getLocationOnScreen(location);

                    mIntroTip.setArrowOffset(location[0] + (mIntroControl.getWidth() / 2) - getResources().getDimensionPixelSize(R.dimen
                            .scenario_summary_section_tip_padding));

                    // Removing itself means this runs only on the first layout change; later
                    // changes in size or position keep the offset computed here.
                    mIntroControl.removeOnLayoutChangeListener(this);
                }
            });

            mFeaturesControl.addOnLayoutChangeListener(new OnLayoutChangeListener()
            {
                @Override
                public void onLayoutChange (View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                {
                    int [] location = new int [2];

                    mFeaturesControl.getLocationOnScreen(location);

                    // Same computation as for the intro section, using the features control and
                    // its tip.
                    mFeaturesTip.setArrowOffset(location[0] + (mFeaturesControl.getWidth() / 2) - getResources().getDimensionPixelSize(R.dimen
                            .scenario_summary_section_tip_padding));

                    mFeaturesControl.removeOnLayoutChangeListener(this);
                }
            });

            mCloseControl.addOnLayoutChangeListener(new OnLayoutChangeListener()
            {
                @Override
                public void onLayoutChange (View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                {
                    int [] location = new int [2];

                    mCloseControl.getLocationOnScreen(location);

                    // Same computation as for the intro section, using the close control and its
                    // tip.
                    mCloseTip.setArrowOffset(location[0] + (mCloseControl.getWidth() / 2) - getResources().getDimensionPixelSize(R.dimen
                            .scenario_summary_section_tip_padding));

                    mCloseControl.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    public void setColors (int startColor, int endColor, int tipBackgroundColor)
    {
        // All three arcs share one start and end colour pair, and all three tips share one
        // background colour.
        mIntroControl.setColors(startColor, endColor);
        mFeaturesControl.setColors(startColor, endColor);
        mCloseControl.setColors(startColor, endColor);

        mIntroTip.setColor(tipBackgroundColor);
        mFeaturesTip.setColor(tipBackgroundColor);
        mCloseTip.setColor(tipBackgroundColor);
    }

    public void setSectionResult(SECTION section, ACHIEVEMENT achievement, String tip)
    {
        // A null section or achievement throws NullPointerException from the enum switch.
        switch (section)

        {
            case INTRO:
                mIntroControl.setPercentage(getPercentage(achievement));
                mIntroControl.setSectionProgressResult(getAchievementString(achievement));
                mIntroTip.setTip(tip);
                break;
            case FEATURES:
                mFeaturesControl.setPercentage(getPercentage(achievement));
                mFeaturesControl.setSectionProgressResult(getAchievementString(achievement));
                mFeaturesTip.setTip(tip);
                break;
            case CLOSE:
                mCloseControl.setPercentage(getPercentage(achievement));
                mCloseControl.setSectionProgressResult(getAchievementString(achievement));
                mCloseTip.setTip(tip);
                break;
        }
    }

    private int getPercentage (ACHIEVEMENT achievement)
    {
        // POOR falls to the default, as would any value added to the enum later, giving 33.
        switch (achievement)

        {
            case GOOD:
                return 66;
            case AWESOME:
                return 100;
            default:
                return 33;
        }
    }

    private String getAchievementString (ACHIEVEMENT achievement)
    {
        // Uses the same default as getPercentage, so POOR gets the poor label.
        switch (achievement)

        {
            case GOOD:
                return getResources().getString(R.string.scenario_summary_good);
            case AWESOME:
                return getResources().getString(R.string.scenario_summary_awesome);
            default:
                return getResources().getString(R.string.scenario_summary_poor);
        }
    }
}
