/*
 * Binds the child views of an inflated CertificationCourseView to its fields by id and wires the
 * course frame's click to its selected() method; reset clears the same eight fields. inject has to
 * run after the layout is in place, because every lookup is a required one.
 */
package com.peldefen.app.fragments.certification;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldefen.app.R;

public class CertificationCourseView$$ViewInjector {
  /**
   * Each findRequiredView throws if the id is not found under source; the quoted text names the
   * field and method for that error message.
   */
  public static void inject(ButterKnife.Finder finder, final com.peldefen.app.fragments.certification.CertificationCourseView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_frame, "field 'courseFrame' and method 'selected'");
    target.courseFrame = (RelativeLayout) view;
    // The listener calls target.selected() at click time, so it acts on whatever launch URL and
    // activity the view holds then, not when inject ran.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.selected();
        }
      });
    target.checkbox = (ImageView) finder.findRequiredView(source, R.id.course_checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.course_product, "field 'product'");
    target.product = (ImageView) view;
    view = finder.findRequiredView(source, R.id.course_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.course_progress_frame, "field 'progressFrame'");
    target.progressFrame = view;
    target.progress = (CircularProgressView) finder.findRequiredView(source, R.id.course_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.course_current_points, "field 'currentPoints'");
    target.currentPoints = (TextView) view;
    view = finder.findRequiredView(source, R.id.course_total_points, "field 'totalPoints'");
    target.totalPoints = (TextView) view;
  }

  /**
   * Nulls every field inject set; the click listener stays attached to the frame view itself.
   */
  public static void reset(com.peldefen.app.fragments.certification.CertificationCourseView target) {
    target.courseFrame = null;
    target.checkbox = null;
    target.product = null;
    target.title = null;
    target.progressFrame = null;
    target.progress = null;
    target.currentPoints = null;
    target.totalPoints = null;
  }
}
