/*
 * Shows the user's certifications as a vertical list. Each row has a header and a paged view of
 * that certification's courses. After the activity is created, the fragment subscribes to the
 * client's certification stream. A single observer then hides the spinner and shows either the
 * list or an error panel. The list adapter builds one row holder per certification, and each
 * holder gives its courses to a pager adapter. That pager adapter shows either every course on one
 * page or two courses per page. Both the back key and the return-home button swap in the group
 * home fragment.
 */
package com.peldefen.app.fragments;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.azure.MobileClientRxWrapper;
import com.peldefen.app.controls.FontTextView;
import com.peldefen.app.fragments.certification.CertificationCourseView;
import com.peldefen.app.fragments.certification.CertificationHeaderView;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.models.Certification;
import com.peldefen.app.models.Course;
import com.peldefen.app.models.SabaProfile;
import com.peldefen.app.utils.NetworkUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

@FragmentContentView(R.layout.fragment_certification_dashboard)
public class CertificationDashboardPhoneFragment extends BaseFragment {
    @Inject MobileClientRxWrapper mClient;
    @Inject ActivityFragmentManager mActivityFragmentManager;
    @InjectView(R.id.progress_bar) ProgressBar mProgressBar;
    @InjectView(R.id.certification_error_layout) RelativeLayout mCertificationErrorLayout;
    @InjectView(R.id.certification_list) RecyclerView mCertificationList;
    @InjectView(R.id.return_home_button) Button mReturnHomeButton;
    @InjectView(R.id.certification_not_found_message) FontTextView mCertificationNotFoundMessage;

    /**
     * Receives the profile from the certifications request; onCompleted needs no work, because
     * onNext already settles what is shown.
     */
    private final Observer<SabaProfile> certificationsObserver = new Observer<SabaProfile>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mProgressBar.setVisibility(View.GONE);

            // Only an offline failure replaces the message, and any other error keeps whatever
            // text the layout already holds.
            if (e instanceof NetworkUtil.NoInternetConnectionException) {
                mCertificationNotFoundMessage.setText(R.string.certifications_offline_error);
            }
            mCertificationErrorLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNext(SabaProfile profile) {
            mProgressBar.setVisibility(View.GONE);
            // The adapter is set even when no course exists, so the list is filled but stays
            // hidden behind the error panel.
            mCertificationList.setAdapter(new CertificationAdapter(profile.certifications));

            // True as soon as any certification has at least one course; for example,
            // certifications with 0 and 3 courses give true, while an empty list or all-empty ones
            // give false.
            boolean hasCourses = false;
            for (Certification certification : profile.certifications) {
                if (!certification.courses.isEmpty()) {
                    hasCourses = true;
                    break;
                }
            }

            if (hasCourses) {
                mCertificationList.setVisibility(View.VISIBLE);
            } else {
                mCertificationErrorLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    private final View.OnClickListener returnHomeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((MainActivity) getActivity()).replaceFragment(((App) getActivity().getApplication()).get(GroupHomeFragment.class));
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A RecyclerView draws no items without a layout manager, so this is set before the
        // subscription can deliver an adapter.
        mCertificationList.setLayoutManager(new LinearLayoutManager(getActivity()));

        mReturnHomeButton.setOnClickListener(returnHomeClickListener);

        // The subscription is stored in the inherited mSubscriptions collection rather than
        // dropped.
        mSubscriptions.add(mClient.getCertifications().subscribe(certificationsObserver));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment as the current one each time it becomes visible again.
        mActivityFragmentManager.setCurrentFragment(this);
    }

    @Override
    public boolean onBackKeyPressed() {
        // getActivity is null once the fragment is detached, and true is returned even then.
        if (null != getActivity()) {
            ((MainActivity)getActivity()).replaceFragment(((App) getActivity().getApplication()).get(GroupHomeFragment.class));
        }
        return true;
    }

    private class CertificationAdapter extends RecyclerView.Adapter<CertificationViewHolder> {
        private final List<Certification> mCertifications;

        private CertificationAdapter(List<Certification> certifications) {
            mCertifications = certifications;
        }

        @Override
        public CertificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.certification_list_item, parent, false);

            return new CertificationViewHolder(view, getMainActivity());
        }

        @Override
        public void onBindViewHolder(CertificationViewHolder holder, int position) {
            // Full view is used only when there are fewer than two certifications: with one
            // certification, all of its courses share one page; with three, each row pages its
            // courses two at a time.
            holder.bind(mCertifications.get(position), mCertifications.size() < 2);
        }

        @Override
        public int getItemCount() {
            return mCertifications.size();
        }
    }

    public static class CertificationViewHolder extends RecyclerView.ViewHolder {
        private final MainActivity mActivity;
        @InjectView(R.id.certification_header) CertificationHeaderView header;
        @InjectView(R.id.modules_viewpager) ViewPager modulePager;
        @InjectView(R.id.modules_indicator) CirclePageIndicator modulesIndicator;

        public CertificationViewHolder(View itemView, MainActivity activity) {
            super(itemView);

            mActivity = activity;
            // Fills header, modulePager and modulesIndicator from the row view, so these fields
            // can be used in bind.
            ButterKnife.inject(this, itemView);
        }

        public void bind(Certification certification, boolean fullView) {
            // The header gets the certification with its boolean flag set to false for every row.
            header.setCertification(certification, false);
            modulePager.setAdapter(new CoursePagerAdapter(mActivity, certification.courses, fullView));
            // Full view always has exactly one page, so the indicator is hidden; otherwise it is
            // linked to this row's pager.
            if (fullView) {
                modulesIndicator.setVisibility(View.GONE);
            } else {
                modulesIndicator.setVisibility(View.VISIBLE);
                modulesIndicator.setViewPager(modulePager);
            }
        }
    }

    public static class CoursePagerAdapter extends PagerAdapter {
        private final MainActivity activity;
        private final List<Course> courses;
        private final boolean fullView;

        public CoursePagerAdapter(MainActivity activity, List<Course> courses, boolean fullView) {
            super();

            this.activity = activity;
            this.courses = courses;
            this.fullView = fullView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is enough to
            // match them.
            return view == object;
        }

        /**
         * Worked through: 5 courses give (5+1)/2 = 3 pages, 4 give 2, and 0 give 0; full view
         * gives 1 page even with no courses.
         */
        @Override
        public int getCount() {
            //if full view mode, add all courses to 1 page, otherwise display 2 courses/page.
            return fullView ? 1 : (courses.size() + 1) / 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout list = new LinearLayout(activity);
            list.setOrientation(LinearLayout.VERTICAL);
            // For page 2 of 5 courses, start is 4 and end is min(6, 5) = 5, so the last page holds
            // one course.
            int start = fullView ? 0 : position * 2;
            int end = fullView ? courses.size() : Math.min(start + 2, courses.size());

            for (int i = start; i < end; i++) {
                list.addView(new CertificationCourseView(activity, courses.get(i)));
            }

            // Each page fills the container's width and is as tall as its stacked course views.
            container.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // Removes the same LinearLayout that instantiateItem added and returned as the key.
            container.removeView((View) view);
        }
    }
}
