/*
 * Lays out one certification as a header followed by a RecyclerView of course cards. The page size
 * given to setCertification picks both the layout and compactness: the header is compact above 2,
 * the list is linear above 1 and a two-column grid otherwise, and the cards are compact above 2.
 * Item decorations add a gap between the grid columns and extra space under the last card.
 */
package com.peldefen.app.fragments.certification;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.models.Certification;
import com.peldefen.app.models.Course;

import java.util.List;

public class CertificationListView extends LinearLayout {

  /**
   * Field initializers run after the super constructor, so getContext() is usable here, and they
   * run before the constructor body inflates the layout.
   */
  private final int moduleMiddleSpacing = (int) getContext().getResources().getDimension(R.dimen.certification_module_middle_spacing);
  private final int moduleBottomSpacing = (int) getContext().getResources().getDimension(R.dimen.certification_module_bottom_spacing);

  @InjectView(R.id.certification_header)
  CertificationHeaderView header;
  @InjectView(R.id.certification_modules)
  RecyclerView modules;

  public CertificationListView(Context context) {
    this(context, null);
  }

  public CertificationListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CertificationListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(LinearLayout.VERTICAL);
    inflate(context, R.layout.view_certification_list, this);
    ButterKnife.inject(this);
  }

  /**
   * With pageSize 3 the header is compact, the list is linear and the cards are compact; with 2 it
   * is linear and nothing is compact; with 1 it is a two-column grid with column spacing. A null
   * certification leaves the view untouched.
   */
  public void setCertification(MainActivity activity, Certification certification, int pageSize) {
    if (certification != null) {
      header.setCertification(certification, pageSize > 2);
      if (pageSize > 1) {
        modules.setLayoutManager(new LinearLayoutManager(getContext()));
      } else {
        modules.setLayoutManager(new GridLayoutManager(getContext(), 2));
        modules.addItemDecoration(new ModuleItemMiddleDecoration());
      }
      // Decorations are added on each call and are not removed in this class.
      modules.addItemDecoration(new ModuleItemBottomDecoration());
      modules.setAdapter(new CourseAdapter(activity, certification.courses, !(pageSize <= 2)));
    }
  }

  private class ModuleItemMiddleDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // In the two-column grid, even positions (left column) get right spacing and odd ones get
      // left spacing, so the gap between the columns is twice moduleMiddleSpacing.
      if (parent.getChildAdapterPosition(view) % 2 == 0)
        outRect.right = moduleMiddleSpacing;
      else
        outRect.left = moduleMiddleSpacing;
    }
  }

  private class ModuleItemBottomDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // Only the last item gets bottom spacing; with 5 courses that is position 4.
      if (parent.getChildAdapterPosition(view) + 1 == parent.getAdapter().getItemCount())
        outRect.bottom = moduleBottomSpacing;
    }
  }

  private static class CourseViewHolder extends RecyclerView.ViewHolder {

    private final CertificationCourseView view;

    public CourseViewHolder(CertificationCourseView view) {
      super(view);
      this.view = view;
    }

    public void bind(Course course) {
      view.setCourse(course);
    }
  }

  private class CourseAdapter extends RecyclerView.Adapter<CourseViewHolder> {

    private final MainActivity activity;
    private final List<Course> courses;
    private final boolean compact;

    public CourseAdapter(MainActivity activity, List<Course> courses, boolean compact) {
      this.activity = activity;
      this.courses = courses;
      this.compact = compact;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Each holder gets a new card; activity, layout params and compact are set once here and
      // stay across recycling, while onBindViewHolder only swaps the course.
      CertificationCourseView view = new CertificationCourseView(activity);
      view.setActivity(activity);
      view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      view.setCompact(compact);
      return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
      // Binding just calls setCourse with the course at this position.
      holder.bind(courses.get(position));
    }

    @Override
    public int getItemCount() {
      return courses.size();
    }

  }

}
