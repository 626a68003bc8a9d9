package com.peldefen.app.fragments.home;

import com.peldefen.app.activities.BaseFragment;

/**
 * Common base class for the Home launcher and Home Scenario fragments.
 */

public class GroupHomeFragment extends BaseFragment {
}
