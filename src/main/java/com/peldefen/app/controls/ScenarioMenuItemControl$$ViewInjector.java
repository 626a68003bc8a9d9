/*
 * Binds the view fields of ScenarioMenuItemControl with Butter Knife. inject finds thirteen views
 * under source by resource id and assigns each one to its field. reset clears the same thirteen
 * fields. ScenarioMenuItemControl calls ButterKnife.inject(this, root) with its inflated layout as
 * the source, so every id below must exist in that layout.
 */
package com.peldefen.app.controls;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class ScenarioMenuItemControl$$ViewInjector {
  /**
   * The finder decides how source is searched. findRequiredView fails when an id is absent, and it
   * puts the quoted field description into the error message rather than leaving the field null.
   */
  public static void inject(final ButterKnife.Finder finder, final ScenarioMenuItemControl target, Object source) {
    // The front view is kept as a plain View because the control only sets a click listener on it
    // and searches inside it for the score label.
    View view = finder.findRequiredView(source, R.id.cell_front, "field 'mFrontView'");
    target.mFrontView = view;
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.cell_title, "field 'mTitle'");
    target.mPercentage = (TextView) finder.findRequiredView(source, R.id.cell_percent, "field 'mPercentage'");
    target.mProfileImage = (ImageView) finder.findRequiredView(source, R.id.profile_image, "field 'mProfileImage'");
    target.mStartButton = (Button) finder.findRequiredView(source, R.id.cell_button, "field 'mStartButton'");
    // Cast to ArcView, so the view at cell_arc must be of that type or the cast fails here.
    target.mArcView = (ArcView) finder.findRequiredView(source, R.id.cell_arc, "field 'mArcView'");
    target.mPercentageSymbol = (TextView) finder.findRequiredView(source, R.id.percent_symbol, "field 'mPercentageSymbol'");
    target.mCompletePart = (LinearLayout) finder.findRequiredView(source, R.id.scenario_complete_part, "field 'mCompletePart'");
    target.mNotCompletePart = (FrameLayout) finder.findRequiredView(source, R.id.scenario_not_complete_part, "field 'mNotCompletePart'");
    target.mScoreView = (TextView) finder.findRequiredView(source, R.id.scenario_complete_score, "field 'mScoreView'");
    target.mImageView = (ImageView) finder.findRequiredView(source, R.id.scenario_complete_description, "field 'mImageView'");
    target.mPointsView = (TextView) finder.findRequiredView(source, R.id.scenario_complete_out_of, "field 'mPointsView'");
    // Left uncast as a View. The control changes only its visibility.
    target.mVerticalLine = finder.findRequiredView(source, R.id.vertical_line, "field 'mVerticalLine'");
  }

  /**
   * Nulls every field that inject set, with no view lookups. It undoes inject only if both cover
   * the same field list.
   */
  public static void reset(ScenarioMenuItemControl target) {
    target.mFrontView = null;
    target.mTitle = null;
    target.mPercentage = null;
    target.mProfileImage = null;
    target.mStartButton = null;
    target.mArcView = null;
    target.mPercentageSymbol = null;
    target.mCompletePart = null;
    target.mNotCompletePart = null;
    target.mScoreView = null;
    target.mImageView = null;
    target.mPointsView = null;
    target.mVerticalLine = null;
  }
}
