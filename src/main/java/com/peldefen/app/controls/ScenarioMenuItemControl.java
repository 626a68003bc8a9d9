/*
 * Shows one scenario card: a cover image with a progress arc, a title, a start button, and either
 * a percentage or a score panel. The constructor inflates the layout, injects fonts (skipped in
 * the layout editor) and views, styles the text, and then reads one XML attribute. The first
 * layout pass fits the arc inside the profile image. setup turns a module and its optional
 * progress into one of three states: not started, in progress, or complete/retake. setPercentage
 * and setScorePoints switch between the complete and not-complete panels.
 */
package com.peldefen.app.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.database.ScenarioProgress;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.xml.elements.ModuleElement;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

public class ScenarioMenuItemControl extends LinearLayout {
    /**
     * Makes onLayout place the arc only once. Later size changes leave the oval bounds where they
     * were.
     */
    protected boolean mInit = false;
    @Inject
    @Named("medium")
    protected Typeface mMediumFont;
    @Inject
    @Named("bold")
    protected Typeface mBoldFont;
    @InjectView(R.id.cell_title)
    TextView mTitle;
    @InjectView(R.id.cell_front)
    View mFrontView;
    @InjectView(R.id.cell_percent)
    TextView mPercentage;
    @InjectView(R.id.vertical_line)
    View mVerticalLine;
    @InjectView(R.id.profile_image)
    ImageView mProfileImage;
    @InjectView(R.id.cell_button)
    Button mStartButton;
    @InjectView(R.id.cell_arc)
    ArcView mArcView;
    @InjectView(R.id.percent_symbol)
    TextView mPercentageSymbol;
    @InjectView(R.id.scenario_complete_part)
    LinearLayout mCompletePart;
    @InjectView(R.id.scenario_not_complete_part)
    FrameLayout mNotCompletePart;
    @InjectView(R.id.scenario_complete_score)
    TextView mScoreView;
    @InjectView(R.id.scenario_complete_description)
    ImageView mImageView;
    @InjectView(R.id.scenario_complete_out_of)
    TextView mPointsView;


    public ScenarioMenuItemControl(Context context) {
        this(context, null);
    }

    public ScenarioMenuItemControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScenarioMenuItemControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init has to come first, because mVerticalLine is set only when the views are injected
        // there.
        init();

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ScenarioMenuItemControl);
        if (a != null) {
            // Reads the first attribute of the styleable as a boolean, defaulting to true. False
            // makes the line INVISIBLE, so it keeps its space in the layout.
            boolean visible = a.getBoolean(0, true);
            if (!visible) {
                mVerticalLine.setVisibility(View.INVISIBLE);
            }
            a.recycle();
        }
    }

    private void init() {
        // Inflated with no parent and attached through addView at the end of init.
        final RelativeLayout root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.scenario_controller, null);
        if (!isInEditMode())
            ((App) getContext().getApplicationContext()).inject(this);
        // Every view field below is null until this call binds them from root.
        ButterKnife.inject(this, root);
        // Gives the arc a starting value of 25 until setPercentage replaces it.
        mArcView.setPercentage(25);
        mTitle.setTypeface(mMediumFont);
        mStartButton.setTypeface(mBoldFont);
        // This label is not a bound field, so it is found by id inside the front view.
        TextView yourScore = (TextView) mFrontView.findViewById(R.id.scenario_complete_your_score);
        // The three shadows differ only in their vertical offset: 2 on tablets, 5 elsewhere.
        if (AndroidDevice.isTablet(getContext())) {
            mScoreView.setShadowLayer(1, 0, 2, getResources().getColor(R.color.wallet_holo_blue_light));
            mPointsView.setShadowLayer(1, 0, 2, getResources().getColor(R.color.wallet_holo_blue_light));
            yourScore.setShadowLayer(1, 0, 2, getResources().getColor(R.color.wallet_holo_blue_light));
        } else {
            mScoreView.setShadowLayer(1, 0, 5, getResources().getColor(R.color.wallet_holo_blue_light));
            mPointsView.setShadowLayer(1, 0, 5, getResources().getColor(R.color.wallet_holo_blue_light));
            yourScore.setShadowLayer(1, 0, 5, getResources().getColor(R.color.wallet_holo_blue_light));
        }

        // Keeps the root's drawing cache after animations.
        root.setPersistentDrawingCache(PERSISTENT_ANIMATION_CACHE);
        addView(root);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mInit) {
            mInit = true;

            // With a 200x240 image at (0,0) and padding 10, the first branch gives the oval (10,
            // 30, 190, 210). That is a 180 px square centred vertically. A 240x200 image takes the
            // second branch and gets (30, 10, 210, 190).
            int padding = getResources().getDimensionPixelOffset(R.dimen.senario_circle_padding);
            int width = mProfileImage.getWidth();
            int height = mProfileImage.getHeight();

            // fit the arc into a centered square inside the profile image
            if (width <= height) {
                mArcView.setOvalBounds(mProfileImage.getLeft() + padding, mProfileImage.getTop() + padding + (height - width) / 2, mProfileImage.getRight() - padding, mProfileImage.getTop() + (height + width) / 2 - padding);
            } else {
                mArcView.setOvalBounds(mProfileImage.getLeft() + padding + (width - height) / 2, mProfileImage.getTop() + padding, mProfileImage.getLeft() + (height + width) / 2 - padding, mProfileImage.getBottom() - padding);
            }
        }
    }

    /**
     * Clicks reach the start button and the front view. The control itself gets no listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mStartButton.setOnClickListener(l);
        mFrontView.setOnClickListener(l);
    }

    /**
     * Picasso loads the cover file from the module's directory asynchronously. A null progress
     * means not started; otherwise the percentage and the retake flag pick between continue and
     * retake.
     */
    public void setup(ModuleElement module, ScenarioProgress progress, IContentReader contentReader, ScenarioManager scenarioManager, OnClickListener onClickListener) {
        // load scenario cover image into mProfileImage
        File imageFile = new File(contentReader.getSubtitleFile(module.CoverImage, ReadOptions.createInternal(module.getDirPath())));
        Picasso.with(getContext()).load(imageFile).into(mProfileImage);

        if (progress != null) {
            setPercentage(progress.PercentComplete);

            // Shows continue only when the scenario is under 100 and is not a retake. At 100, or
            // on a retake, the code falls through to the score panel.
            if (progress.PercentComplete != 100 && !progress.IsRetake) {
                setButtonText(getContext().getString(R.string.cont_inue));

                setArcColor(Color.parseColor("#FF" + module.ArcStartColor), Color.parseColor("#FF" + module.ArcEndColor));
                setPercentageColor(Color.parseColor("#FF" + module.ArcStartColor));

            } else {
                setButtonText(getContext().getString(R.string.retake));

                // setScorePoints runs after setPercentage, so on a retake under 100 it switches
                // the card back from the not-complete panel to the complete panel.
                int score = scenarioManager.getHighScoreForScenario(module.Id);
                int maxScore = scenarioManager.getMaxScoreForScenario(module.Id);
                // Caps the score at the maximum: a high score of 12 out of 10 shows 10.
                score = (score > maxScore ? maxScore : score);
                setScorePoints(score, maxScore);

                setArcColor(Color.parseColor("#FF" + module.ArcStartColor), Color.parseColor("#FF" + module.ArcEndColor));
                setPercentageColor(Color.parseColor("#FF" + module.ArcStartColor));
            }
        } else {
            // The format gets the first space-separated word of FullName, and the result is
            // upper-cased. For "Ana Lopez" the argument is "Ana".
            setButtonText(String.format(getContext().getString(R.string.meet), module.FullName.split(" ")[0]).toUpperCase());

            setPercentage(0);
            // A color of 0 is fully transparent, so the arc and percentage colors draw nothing in
            // the not-started state.
            setArcColor(0, 0);
            setPercentageColor(0);
        }

        setTitle(module.FullName);
        setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Shows the complete panel first, then changes it by value. At 100 the complete panel stays.
     * Above 0, including values over 100, the not-complete panel shows with the image faded to
     * alpha 50. At 0 or below, the arc and percentage are hidden and the image returns to full
     * alpha.
     */
    public void setPercentage(int percentage) {
        mCompletePart.setVisibility(View.VISIBLE);
        mNotCompletePart.setVisibility(View.GONE);

        mPercentage.setText(String.valueOf(percentage));
        if (percentage == 100) {
            mCompletePart.setVisibility(View.VISIBLE);
            mNotCompletePart.setVisibility(View.GONE);

            mArcView.setPercentage(percentage);
            mArcView.setVisibility(View.VISIBLE);
            return;
        }

        if (percentage > 0) {

            mCompletePart.setVisibility(View.GONE);
            mNotCompletePart.setVisibility(View.VISIBLE);

            mProfileImage.setImageAlpha(50);
            mProfileImage.setVisibility(View.VISIBLE);
            mPercentage.setVisibility(View.VISIBLE);
            mPercentageSymbol.setVisibility(View.VISIBLE);

            // The arc gets the value back from the label text, which holds the same integer that
            // was written just above.
            mArcView.setPercentage(Integer.parseInt(mPercentage.getText().toString()));
            mArcView.setVisibility(View.VISIBLE);
        } else {

            mCompletePart.setVisibility(View.GONE);
            mNotCompletePart.setVisibility(View.VISIBLE);

            mArcView.setVisibility(View.INVISIBLE);
            mProfileImage.setImageAlpha(255);
            mPercentage.setVisibility(View.INVISIBLE);
            mPercentageSymbol.setVisibility(View.INVISIBLE);
            mProfileImage.setVisibility(View.VISIBLE);
        }
    }

    public void setButtonText(String buttonText) {
        mStartButton.setText(buttonText);
    }

    /**
     * The shown score is the smaller of score and points.
     */
    public void setScorePoints(int score, int points) {
        mCompletePart.setVisibility(View.VISIBLE);
        mNotCompletePart.setVisibility(View.GONE);

        mScoreView.setText(score >= points ? "" + points : "" + score);
        mPointsView.setText(getResources().getString(R.string.out_of) + " " + points);

        // The ratio must be strictly above each threshold: 9/10 gives excellent, 7/10 gives good
        // job, and 6/10 gives try harder. With points at 0, a positive score gives Infinity and
        // picks excellent, while 0/0 gives NaN, which fails both tests.
        if (((double) score / (double) points) > 0.85) {
            mImageView.setImageResource(R.drawable.excellent_banner);
        } else if (((double) score / (double) points) > 0.6) {
            mImageView.setImageResource(R.drawable.good_job_banner);
        } else {
            mImageView.setImageResource(R.drawable.try_harder_banner);
        }
    }

    public void setArcColor(int startColor, int endColor) {
        mArcView.setColor(startColor, endColor);
    }

    /**
     * The number and its percent sign always share one color.
     */
    public void setPercentageColor(int color) {
        mPercentage.setTextColor(color);
        mPercentageSymbol.setTextColor(color);
    }
}
