/*
 * Shows discussions on two swipeable pages, most recent at position 0 and most popular at position
 * 1, each an AllDiscussionsInternalFragment told apart only by its "mostRecent" argument.
 * onCreateView wires the pager and two toggle buttons so that swiping or tapping changes page, and
 * each page change clears the hidden list and asks the shown one to load. onActivityCreated then
 * reads the organization id and builds the pages, so the page fragments exist only after it has
 * run. The back key returns to the group home screen.
 */
package com.peldefen.app.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import butterknife.InjectView;

import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.fragments.home.GroupHomeFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@FragmentContentView(R.layout.fragment_all_discussions)
public class AllDiscussionsFragment extends BaseFragment {

    @InjectView(R.id.viewPager_all_discussions)
    ViewPager mViewPager;

    @InjectView(R.id.button_most_recent_all_discussions)
    ToggleButton mButtonRecent;

    @InjectView(R.id.button_most_popular_all_discussions)
    ToggleButton mButtonPopular;


    @Inject
    DbManager mDbManager;

    DiscussionPagerAdaptor mAllDiscussionPagerAdaptor;

    String mOrganizationId;

    /**
     * Kept so the page listener can clear one list and load the other; both stay null until
     * setupFragments runs from onActivityCreated.
     */
    AllDiscussionsInternalFragment mRecentFragment;
    AllDiscussionsInternalFragment mPopularFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        mAnalyticsManager.sendAllDiscussionsView();

        mOrganizationId = mDbManager.getExistingOrganization().orgId;
        setupFragments();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The listeners below dereference mViewPager and both buttons, so these views must already
        // be set when this call returns.
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 1 is the popular page, matching the order getFragments adds them; any
                // other position takes the recent branch.
                if(position == 1) {
                    mAnalyticsManager.sendToggleDiscussionAll(true);
                    mButtonRecent.setChecked(false);
                    mButtonPopular.setChecked(true);
                    // Clearing the hidden list and calling loadDiscussions(1) on the shown one
                    // means every switch reloads the selected list from scratch.
                    mRecentFragment.clearList();
                    mPopularFragment.loadDiscussions(1);
                } else {
                    mAnalyticsManager.sendToggleDiscussionAll(false);
                    mButtonRecent.setChecked(true);
                    mButtonPopular.setChecked(false);
                    mPopularFragment.clearList();
                    mRecentFragment.loadDiscussions(1);
                }
            }
        });

        mButtonRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the pager is already on page 0, no page change fires, so the button states
                // are set here too; this also re-checks a toggle the click itself just unchecked.
                mViewPager.setCurrentItem(0, false);
                mButtonRecent.setChecked(true);
                mButtonPopular.setChecked(false);
            }
        });

        mButtonPopular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1, false);
                mButtonPopular.setChecked(true);
                mButtonRecent.setChecked(false);
            }
        });

        return view;
    }

    private void setupFragments(){
        List<BaseFragment> fragments = getFragments();
        // The child fragment manager keeps the two pages tied to this fragment rather than to the
        // activity.
        mAllDiscussionPagerAdaptor = new DiscussionPagerAdaptor(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mAllDiscussionPagerAdaptor);
        mViewPager.setCurrentItem(0, false);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        mViewPager.removeAllViews();
    }

    /**
     * This returns a list of fragments for the swipe pager view
     * @return The list of fragments
     */
    private List<BaseFragment> getFragments(){

        List<BaseFragment> list = new ArrayList<BaseFragment>();

        mRecentFragment = new AllDiscussionsInternalFragment();
        Bundle bundleMostRecent = new Bundle();
        // This flag is the only difference between the two page fragments; the popular page gets
        // false.
        bundleMostRecent.putBoolean("mostRecent", true);
        mRecentFragment.setArguments(bundleMostRecent);
        list.add(mRecentFragment);

        mPopularFragment = new AllDiscussionsInternalFragment();
        Bundle bundleMostPopular = new Bundle();
        bundleMostPopular.putBoolean("mostRecent", false);
        mPopularFragment.setArguments(bundleMostPopular);
        list.add(mPopularFragment);

        return list;
    }

    /**
     * Returns true in every case, even with no activity attached, and assumes the activity is a
     * MainActivity when one exists.
     */
    @Override
    public boolean onBackKeyPressed() {
        if (getActivity() != null) {
            ((MainActivity)getActivity()).replaceFragment(((App)getActivity().getApplication()).get(GroupHomeFragment.class));
        }
        return true;
    }
}
