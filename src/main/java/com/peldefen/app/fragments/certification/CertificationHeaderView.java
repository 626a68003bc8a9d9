/*
 * Shows a certification's summary: its name, its course count, and its status placed either under
 * the title or to the right, by a compact flag. It then shows either a percent bar or, once the
 * certification reaches 100 percent, a full progress circle with its points. Views are bound in
 * the constructor, so setCertification can be called at any time after it.
 */
package com.peldefen.app.fragments.certification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peldefen.app.R;
import com.peldefen.app.models.Certification;

public class CertificationHeaderView extends LinearLayout {

  @InjectView(R.id.certification_title)
  TextView title;

  @InjectView(R.id.certification_requirement)
  TextView requirement;

  @InjectView(R.id.certification_status_frame_right)
  View statusFrameRight;
  @InjectView(R.id.certification_status_right)
  TextView statusRight;

  @InjectView(R.id.certification_status_frame_bottom)
  View statusFrameBottom;
  @InjectView(R.id.certification_status_bottom)
  TextView statusBottom;

  @InjectView(R.id.certification_progress_frame)
  View progressFrame;
  @InjectView(R.id.certification_progress)
  ProgressBar progressBar;
  @InjectView(R.id.certification_progress_text)
  TextView progressText;

  @InjectView(R.id.certification_points_frame)
  View pointsFrame;
  @InjectView(R.id.course_progress)
  CircularProgressView progressCircle;
  @InjectView(R.id.course_current_points)
  TextView currentPoints;
  @InjectView(R.id.course_total_points)
  TextView totalPoints;

  public CertificationHeaderView(Context context) {
    this(context, null);
  }

  public CertificationHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CertificationHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Orientation is set before inflation, so the layout's children stack vertically inside this
    // view.
    setOrientation(LinearLayout.VERTICAL);
    inflate(context, R.layout.view_certification_header, this);
    ButterKnife.inject(this);
  }

  /**
   * Defaults to the compact layout, with the status under the title.
   */
  public void setCertification(Certification certification) {
    setCertification(certification, true);
  }

  public void setCertification(Certification certification, boolean compact) {
    title.setText(certification.name);
    // Built from the list size with a literal suffix, for example three courses give "3 Courses".
    requirement.setText(certification.courses.size() + " Courses");
    if (compact) {
      statusBottom.setText(certification.status);
      statusFrameBottom.setVisibility(VISIBLE);
      statusFrameRight.setVisibility(GONE);
      // Compact mode also switches the progress frame to its own width dimension, written straight
      // into the existing layout params.
      progressFrame.getLayoutParams().width = (int) getContext().getResources().getDimension(R.dimen.certification_progress_width_compact);
    } else {
      statusRight.setText(certification.status);
      statusFrameRight.setVisibility(VISIBLE);
      statusFrameBottom.setVisibility(GONE);
      progressFrame.getLayoutParams().width = (int) getContext().getResources().getDimension(R.dimen.certification_progress_width);
    }

    // Below 100 the bar and text are shown, for example 45 sets the bar to 45 and the text to
    // "45%"; at 100 or more the circle and points are shown and the bar block is hidden.
    if (certification.percentComplete < 100) {
      pointsFrame.setVisibility(GONE);
      progressFrame.setVisibility(VISIBLE);
      progressBar.setProgress(certification.percentComplete);
      progressText.setText(certification.percentComplete + "%");
    } else {
      progressFrame.setVisibility(GONE);
      pointsFrame.setVisibility(VISIBLE);
      progressCircle.setProgress(certification.percentComplete);
      currentPoints.setText(String.valueOf(certification.points));
      totalPoints.setText(String.valueOf(certification.totalPoints));
    }
  }

}
