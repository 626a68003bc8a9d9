/*
 * Shows one course as a card: the layout is inflated and bound in the constructor, setCourse fills
 * in a thumbnail or title, the progress ring, points and completion state, and a click on the
 * frame opens a CertificationFragment for the course's launch URL. setActivity supplies the
 * activity the click needs and also hands the view to the application for field injection. A click
 * does nothing until both setActivity and setCourse have been called.
 */
package com.peldefen.app.fragments.certification;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.Constants;
import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.CertificationFragment;
import com.peldefen.app.models.Course;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class CertificationCourseView extends FrameLayout {

  /**
   * Copied from the last Course given to setCourse; null makes selected() a no-op.
   */
  private String launchUrl;
  private MainActivity activity;

  @InjectView(R.id.course_frame)
  RelativeLayout courseFrame;
  @InjectView(R.id.course_checkbox)
  ImageView checkbox;
  @InjectView(R.id.course_product)
  ImageView product;
  @InjectView(R.id.course_title)
  TextView title;
  @InjectView(R.id.course_progress_frame)
  View progressFrame;
  @InjectView(R.id.course_progress)
  CircularProgressView progress;
  @InjectView(R.id.course_current_points)
  TextView currentPoints;
  @InjectView(R.id.course_total_points)
  TextView totalPoints;

  @Inject
  IContentReader reader;
  @Inject
  ImageLoader mImageLoader;

  public CertificationCourseView(Context context) {
    this(context, null);
  }

  public CertificationCourseView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CertificationCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflation must come before ButterKnife.inject, since the injector finds the child ids inside
    // this view and fails if they are absent.
    inflate(context, R.layout.view_certification_course, this);
    ButterKnife.inject(this);
  }

  public CertificationCourseView(MainActivity activity, Course course) {
    this(activity);
    setActivity(activity);
    setCourse(course);
  }

  /**
   * GONE rather than INVISIBLE, so a compact card gives up the space of the progress and points
   * block.
   */
  public void setCompact(boolean compact) {
    progressFrame.setVisibility(compact ? View.GONE : View.VISIBLE);
  }

  public void setActivity(MainActivity activity) {
    this.activity = activity;
    ((App)activity.getApplication()).inject(this);
  }

  public void setCourse(Course course) {
    launchUrl = course.launchUrl;

    // When the base URL ends in "/" and the thumbnail path starts with "/", the join has "//" in
    // the middle, which the replace reduces to one "/" while "://" is left as is.
    if (course.thumbnailUrl != null){
      // collapse doubled slashes, but keep the one after the scheme
      String thumbnailUrl = (Constants.SERVICE_URL + course.thumbnailUrl).replaceAll("(?<!:)//", "/");
      Picasso.with(getContext()).load(Uri.parse(thumbnailUrl)).into(product);
    }else {
      title.setText(course.title);
    }

    // The value is taken as a percent; CircularProgressView turns it into degrees, so 50 draws a
    // half ring.
    progress.setProgress(course.getProgress());
    currentPoints.setText(String.valueOf(course.points));
    totalPoints.setText(String.valueOf(course.totalPoints));

    // Completion is decided by comparing status with a string resource, so a course counts as done
    // only on an exact match; status must not be null here.
    if (course.status.equals(getContext().getString(R.string.course_completed))) {
      checkbox.setVisibility(VISIBLE);
      courseFrame.setBackgroundResource(R.drawable.certification_module_bg);
    } else {
      checkbox.setVisibility(INVISIBLE);
      courseFrame.setBackgroundColor(getResources().getColor(R.color.white));
    }
  }

  @OnClick(R.id.course_frame)
  public void selected() {
    if (launchUrl != null && activity != null) {
      CertificationFragment fragment = new CertificationFragment();
      Bundle bundle = new Bundle();

      // The URL travels to the fragment under the key LAUNCH_URL_KEY, "launchUrl".
      bundle.putString(CertificationFragment.LAUNCH_URL_KEY, launchUrl);
      fragment.setArguments(bundle);
      // Added to the back stack, so Back returns to the certification list.
      activity.replaceFragmentAndAddToBackStack(fragment);
    }
  }

}
