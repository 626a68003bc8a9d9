/*
 * Looks up each child of the header layout by id, casts it to its field's type and stores it on
 * CertificationHeaderView; reset nulls the same thirteen fields. No click handlers are bound here.
 */
package com.peldefen.app.fragments.certification;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class CertificationHeaderView$$ViewInjector {
  /**
   * Requires the header layout to be inflated into source first; a missing id throws, with the
   * quoted field name in the message.
   */
  public static void inject(ButterKnife.Finder finder, com.peldefen.app.fragments.certification.CertificationHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.certification_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.certification_requirement, "field 'requirement'");
    target.requirement = (TextView) view;
    // Both status frames are bound; setCertification shows one and hides the other, depending on
    // its compact flag.
    view = finder.findRequiredView(source, R.id.certification_status_frame_right, "field 'statusFrameRight'");
    target.statusFrameRight = view;
    view = finder.findRequiredView(source, R.id.certification_status_right, "field 'statusRight'");
    target.statusRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.certification_status_frame_bottom, "field 'statusFrameBottom'");
    target.statusFrameBottom = view;
    view = finder.findRequiredView(source, R.id.certification_status_bottom, "field 'statusBottom'");
    target.statusBottom = (TextView) view;
    view = finder.findRequiredView(source, R.id.certification_progress_frame, "field 'progressFrame'");
    target.progressFrame = view;
    view = finder.findRequiredView(source, R.id.certification_progress, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.certification_progress_text, "field 'progressText'");
    target.progressText = (TextView) view;
    view = finder.findRequiredView(source, R.id.certification_points_frame, "field 'pointsFrame'");
    target.pointsFrame = view;
    // These three ids are the same ones the course card uses; because lookups are made under
    // source, they resolve inside the header's own view tree.
    view = finder.findRequiredView(source, R.id.course_progress, "field 'progressCircle'");
    target.progressCircle = (CircularProgressView) view;
    view = finder.findRequiredView(source, R.id.course_current_points, "field 'currentPoints'");
    target.currentPoints = (TextView) view;
    view = finder.findRequiredView(source, R.id.course_total_points, "field 'totalPoints'");
    target.totalPoints = (TextView) view;
  }

  /**
   * Clears the fields in the same order inject set them.
   */
  public static void reset(com.peldefen.app.fragments.certification.CertificationHeaderView target) {
    target.title = null;
    target.requirement = null;
    target.statusFrameRight = null;
    target.statusRight = null;
    target.statusFrameBottom = null;
    target.statusBottom = null;
    target.progressFrame = null;
    target.progressBar = null;
    target.progressText = null;
    target.pointsFrame = null;
    target.progressCircle = null;
    target.currentPoints = null;
    target.totalPoints = null;
  }
}
