/*
 * Shows a five-page swipeable help pager with a dot indicator and a start button that replaces the
 * screen with SyncContentFragment. Creating the view also records in the default shared
 * preferences that the help screen was shown. Each pager page is a ScreenSlidePageFragment, and
 * only the final page is flagged as the last.
 */
package com.peldefen.app.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.analytics.AnalyticsManager;
import com.viewpagerindicator.CirclePageIndicator;

import javax.inject.Inject;

@FragmentContentView(R.layout.fragment_help)
public class HelpFragment extends BaseFragment {
	@Inject
	AnalyticsManager mAnalytics;
	@InjectView(R.id.viewpager)
	ViewPager mViewPager;
	@InjectView(R.id.titles)
	CirclePageIndicator mIndicator;
	@InjectView(R.id.help_image)
	ImageView mImageView;

	/**
	 * This is a one-shot guard: after the first tap it stays false, so repeated taps do not
	 * replace the fragment twice.
	 */
	boolean canPress = true;

	int mNumPages = 5;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = super.onCreateView(inflater, container, savedInstanceState);

		Button startNow = (Button) contentView.findViewById(R.id.startNow);
		startNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (canPress) {
					canPress = false;
					((MainActivity) getActivity()).replaceFragment(new SyncContentFragment());
				}
			}
		});

		// The child fragment manager is used because the pages are nested inside this fragment.
		mViewPager.setAdapter(new FragmentPageAdapter(getChildFragmentManager()));
		mIndicator.setViewPager(mViewPager);

		// The preference is written as soon as the view is created, before the button is pressed.
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("help_screen", true).apply();

		return contentView;
	}

	class FragmentPageAdapter extends FragmentStatePagerAdapter {
		public FragmentPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mNumPages;
		}

		@Override
		public Fragment getItem(int i) {
			ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
			// Only the final index is flagged; with five pages that is index 4.
			if (i == mNumPages - 1) {
				fragment.setViewData(true);
			}
			return fragment;
		}
	}


	/**
	 * Fragment which is used as a page for the ViewPager
	 */
	@FragmentContentView(R.layout.fragment_help_slide_page)
	public static class ScreenSlidePageFragment extends BaseFragment {
		/**
		 * This is false unless the adapter calls setViewData(true).
		 */
		private boolean mIsLastPage;


		/**
		 * Let BaseFragment know that there is no need to do any injection.
		 */
		public ScreenSlidePageFragment() {
			Bundle args = new Bundle();
			args.putBoolean("injects", false);
			setArguments(args);
		}

		public void setViewData(boolean isLastPage) {
			mIsLastPage = isLastPage;
		}

	}
}
