/*
 * Tablet dashboard that fetches the user's profile through the Rx mobile client and shows its
 * certifications in a ViewPager, three per page. onActivityCreated subscribes the observer and
 * wires the return-home button. The observer then hides the progress bar and takes one of two
 * paths. It fills the pager, adding a page indicator when there is more than one page, or it
 * reveals the error layout when no certification has courses or the request fails. Both the home
 * button and the back key swap in GroupHomeFragment from the App graph, and onResume registers
 * this fragment with ActivityFragmentManager.
 */
package com.peldefen.app.fragments.scenario;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.azure.MobileClientRxWrapper;
import com.peldefen.app.controls.FontTextView;
import com.peldefen.app.fragments.ActivityFragmentManager;
import com.peldefen.app.fragments.certification.CertificationListView;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.models.Certification;
import com.peldefen.app.models.SabaProfile;
import com.peldefen.app.utils.NetworkUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

@FragmentContentView(R.layout.fragment_certification_dashboard)
public class CertificationDashboardTabletFragment extends BaseFragment {
	/**
	 * Splits the certification list into pages of up to PAGE_SIZE columns, indexing the list
	 * directly by page position.
	 */
	public static class CertificationsAdapter extends PagerAdapter {
		private static final int PAGE_SIZE = 3;

		private final MainActivity activity;
		private final List<Certification> certifications;

		public CertificationsAdapter(MainActivity activity, List<Certification> certifications) {
			this.activity = activity;
			this.certifications = certifications;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Rounds up: seven certifications give (7 + 2) / 3 = 3 pages, and an empty list gives 0.
		 */
		@Override
		public int getCount() {
			// If we only have one certification, make just one page
			return certifications.size() == 1 ? 1 :

			// Otherwise calculate number of pages
					(certifications.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = activity.getLayoutInflater().inflate(R.layout.view_certification_page, container, false);

			// Columns on this page: with seven certifications, page 2 gets min(3, 7 - 6) = 1, so
			// only the left column is filled.
			int pageSize = Math.min(PAGE_SIZE, certifications.size() - position * PAGE_SIZE);

			CertificationListView listLeft = (CertificationListView) view.findViewById(R.id.certification_page_left);
			listLeft.setCertification(activity,
					certifications.get(position * PAGE_SIZE),
					pageSize);

			// Dividers and the middle and right columns are hidden when the page holds too few
			// items, and those columns receive null instead of a certification.
			View dividerLeft = view.findViewById(R.id.certification_divider_left);
			dividerLeft.setVisibility(pageSize > 1 ? View.VISIBLE : View.GONE);

			CertificationListView listMiddle = (CertificationListView) view.findViewById(R.id.certification_page_middle);
			listMiddle.setVisibility(pageSize > 1 ? View.VISIBLE : View.GONE);
			listMiddle.setCertification(activity,
					pageSize > 1 ? certifications.get(position * PAGE_SIZE + 1) : null,
					pageSize);

			View dividerRight = view.findViewById(R.id.certification_divider_right);
			dividerRight.setVisibility(pageSize > 2 ? View.VISIBLE : View.GONE);

			CertificationListView listRight = (CertificationListView) view.findViewById(R.id.certification_page_right);
			listRight.setVisibility(pageSize > 2 ? View.VISIBLE : View.GONE);
			listRight.setCertification(activity,
					pageSize > 2 ? certifications.get(position * PAGE_SIZE + 2) : null,
					pageSize);

			// The inflated view is both added to the container and returned as the page key. That
			// is why isViewFromObject compares by identity and destroyItem casts the key back to a
			// View.
			container.addView(view);

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	@InjectView(R.id.progress_bar) ProgressBar mProgressBar;
	@InjectView(R.id.certification_error_layout)
	RelativeLayout mCertificationErrorLayout;

	@InjectView(R.id.certification_indicator_frame) View pageIndicatorFrame;
	@InjectView(R.id.certifications_viewpager) ViewPager certificationsViewPager;
	@InjectView(R.id.certification_indicator) CirclePageIndicator pageIndicator;

	@InjectView(R.id.certification_not_found_message) FontTextView mCertificationNotFoundMessage;
	@InjectView(R.id.return_home_button) Button mReturnHomeButton;

	@Inject MobileClientRxWrapper mClient;
	@Inject ActivityFragmentManager mActivityFragmentManager;

	private final Observer<SabaProfile> certificationsObserver = new Observer<SabaProfile>() {
		@Override
		public void onNext(SabaProfile profile) {
			mProgressBar.setVisibility(View.GONE);
			// The adapter is set before checking for courses, so the pager has content even while
			// it stays hidden.
			certificationsViewPager.setAdapter(new CertificationsAdapter(getMainActivity(), profile.certifications));

			// One certification with a non-empty course list is enough to show the pager, so the
			// loop stops at the first one.
			boolean hasCourses = false;
			for (Certification certification : profile.certifications) {
				if (!certification.courses.isEmpty()) {
					hasCourses = true;
					break;
				}
			}
			if (hasCourses) {
				certificationsViewPager.setVisibility(View.VISIBLE);
				// The indicator appears once the certifications overflow one page of PAGE_SIZE
				// (three): three still fill one page, and four make two.
				if (profile.certifications.size() > CertificationsAdapter.PAGE_SIZE) {
					pageIndicatorFrame.setVisibility(View.VISIBLE);
					pageIndicator.setViewPager(certificationsViewPager);
				}
			}
			else {
				// Without any courses, the error layout appears with whatever message the layout
				// already holds.
				mCertificationErrorLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onError(Throwable e) {
			mProgressBar.setVisibility(View.GONE);
			// Only a missing connection switches the message to the offline text; other errors
			// keep the layout's default message.
			if (e instanceof NetworkUtil.NoInternetConnectionException) {
				mCertificationNotFoundMessage.setText(R.string.certifications_offline_error);
			}
			mCertificationErrorLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onCompleted() {

		}
	};
	private final View.OnClickListener returnHomeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			((MainActivity) getActivity()).replaceFragment(((App) getActivity().getApplication()).get(GroupHomeFragment.class));
		}
	};

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The subscription is kept in mSubscriptions, inherited from BaseFragment.
		mSubscriptions.add(mClient.getCertifications().subscribe(certificationsObserver));
		mReturnHomeButton.setOnClickListener(returnHomeClickListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The fragment registers on every resume, so the manager tracks whichever fragment came
		// back to the foreground.
		mActivityFragmentManager.setCurrentFragment(this);
	}

	@Override
	public boolean onBackKeyPressed() {
		// The back key is always consumed, even when the fragment is detached and no navigation
		// happens.
		if (getActivity() != null) {
			((MainActivity) getActivity()).replaceFragment(((App) getActivity().getApplication()).get(GroupHomeFragment.class));
		}
		return true;
	}
}
