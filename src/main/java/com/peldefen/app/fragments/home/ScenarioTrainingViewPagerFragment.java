/*
 * Shows all scenarios as pages of equally wide tiles in a ViewPager with a dot indicator, plus an
 * optional certification entry. onCreateView copies the scenario list and sizes pages at three or
 * five tiles, depending on whether certifications are enabled in the group config. The adapter
 * passes each page only its index and page size. Each ScenarioGroupPagerFragment then reloads the
 * scenario list and fills its own slice, so both lists must be in the same order. Tile taps start
 * a scenario through MainActivity.
 */
package com.peldefen.app.fragments.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.google.common.collect.Lists;
import com.zenvelio.common.resourceManager.IContentReader;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.config.GroupConfigManager;
import com.peldefen.app.controls.ScenarioMenuItemControl;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.ScenarioProgress;
import com.peldefen.app.fragments.scenario.CertificationDashboardTabletFragment;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.xml.elements.ModuleElement;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;

@FragmentContentView(R.layout.fragment_scenario_viewpager)
public class ScenarioTrainingViewPagerFragment extends BaseFragment {
    @InjectView(R.id.viewpager_scenarios)
    ViewPager mViewPager;

    @InjectView(R.id.titles)
    CirclePageIndicator mIndicator;

    @Inject
    ScenarioManager mScenarioManager;

    @InjectView(R.id.certification_container)
    FrameLayout mCertificationContainer;

    private List<ModuleElement> mModuleElements;

    @Inject
    GroupConfigManager mGroupConfigManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The list is copied before the adapter is created because getCount reads it.
        mModuleElements = Lists.newArrayList(mScenarioManager.getAllScenarios());
        mViewPager.setAdapter(new ScenarioGroupAdapter(getChildFragmentManager(), getElementsPerPage()));
        mIndicator.setViewPager(mViewPager);

        // The comparison ignores case, so "Enabled" also counts; any other value detaches the
        // container from its parent and nulls the field, so later code must null-check it.
        if (mGroupConfigManager.getGroupConfig().certifications.equalsIgnoreCase("enabled")) {
            mCertificationContainer.setOnClickListener(certificationListener);
            mCertificationContainer.findViewById(R.id.certification_button).setOnClickListener(certificationListener);
        } else {
            ((ViewGroup) mCertificationContainer.getParent()).removeView(mCertificationContainer);
            mCertificationContainer = null;
        }

        return view;
    }

    private int getElementsPerPage() {
        // Repeats the check from onCreateView: with 11 scenarios, enabled gives 3 per page and 4
        // pages, otherwise 5 per page and 3 pages.
        return mGroupConfigManager.getGroupConfig().certifications.equalsIgnoreCase("enabled") ? 3 : 5;
    }

    /**
     * Shared by the container and its inner button; the cast throws if the hosting activity is not
     * a MainActivity.
     */
    private final View.OnClickListener certificationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((MainActivity) getActivity()).replaceFragment(new CertificationDashboardTabletFragment());
        }
    };

    /**
     * Adapter for each page of scenario menu items
     */
    private class ScenarioGroupAdapter extends FragmentStatePagerAdapter {
        private int mElementsPerPage;

        public ScenarioGroupAdapter(FragmentManager fm, int elementsPerPage) {
            super(fm);
            mElementsPerPage = elementsPerPage;
        }

        @Override
        public int getCount() {
            // Rounds up so a partial last page is still shown: 7 scenarios at 5 per page give
            // ceil(1.4) = 2 pages, and an empty list gives 0. The double cast avoids integer
            // division, which would round down.
            return (int) Math.ceil((double) mModuleElements.size() / mElementsPerPage);
        }

        @Override
        public Fragment getItem(int position) {
            // Only the page index and size travel in the arguments Bundle, which survives fragment
            // recreation; the page looks up its own scenarios.
            Fragment f = new ScenarioGroupPagerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("elementsPerPage", mElementsPerPage);
            f.setArguments(bundle);
            return f;
        }
    }

    /**
     * One pager page: a set of equal-weight tiles filled from its own copy of the scenario list.
     */
    @FragmentContentView(R.layout.fragment_scenario_group)
    public static class ScenarioGroupPagerFragment extends BaseFragment {
        @Inject
        ScenarioManager mScenarioManager;

        @Inject
        IContentReader mReader;

        @Inject
        DbManager mDbManager;

        private List<ModuleElement> mModuleElements;
        private List<ScenarioMenuItemControl> mScenarioMenuItemControls;

        private int mElementsPerPage;

        @InjectView(R.id.scenario_item_root)
        LinearLayout scenarioItemRoot;

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Re-read here rather than passed in, so its order must match the parent's list for
            // positions to line up.
            mModuleElements = Lists.newArrayList(mScenarioManager.getAllScenarios());

            int position = getArguments().getInt("position");
            mElementsPerPage = getArguments().getInt("elementsPerPage");

            mScenarioMenuItemControls = Lists.newArrayList();

            // Always creates the full page size of tiles, even on the last page; surplus tiles are
            // hidden in setupView. Width 0 with weight 1 gives each tile an equal share.
            for (int i = 0; i < mElementsPerPage; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                ScenarioMenuItemControl scenario = new ScenarioMenuItemControl(getActivity());
                scenarioItemRoot.addView(scenario, params);
                mScenarioMenuItemControls.add(scenario);
            }

            for (int i = 0; i < mScenarioMenuItemControls.size(); i++) {
                // Global index is page size times page index plus slot: on page 2 with 3 per page,
                // slot 1 shows scenario 7.
                setupView(mScenarioMenuItemControls.get(i), (mScenarioMenuItemControls.size() * position) + i);
            }
        }

        private void setupView(ScenarioMenuItemControl view, int position) {
            // Surplus slots become INVISIBLE rather than GONE, so they keep their weight and the
            // visible tiles stay as wide as on full pages.
            if (position >= mModuleElements.size()) {
                view.setVisibility(View.INVISIBLE);
            } else {
                final ModuleElement module = mModuleElements.get(position);
                ScenarioProgress progress = mDbManager.getScenarioProgressById(module.Id);

                view.setup(module, progress, mReader, mScenarioManager, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).startScenario(module.Id);
                    }
                });
            }
        }
    }
}
