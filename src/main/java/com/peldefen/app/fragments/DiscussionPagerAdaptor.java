package com.peldefen.app.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldefen.app.activities.BaseFragment;

import java.util.List;

/**
 * Pages through the given fragments, in list order. The callers keep the instances, so a new
 * adaptor over the same list shows the same fragments again.
 */
public class DiscussionPagerAdaptor extends FragmentStatePagerAdapter {

    private final List<BaseFragment> mFragments;

    public DiscussionPagerAdaptor(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
