/*
 * Hosts launcher screens as child fragments inside home_launcher_root and switches between them in
 * response to bus messages. onCreateView builds the scenario model and records the screen type.
 * onActivityCreated builds the launcher model and adds the first screen, with a null id, only when
 * the container has no child yet, so a fragment restored from saved state keeps its existing
 * child. While resumed, a bus listener turns each show-screen message into a replace transaction
 * on the back stack. Back presses pop that stack before leaving the event to the host.
 */
package com.peldefen.app.fragments.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldefen.app.R;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.IBackListener;
import com.peldefen.app.events.BusMessages;
import com.peldefen.app.launcher.LauncherManager;
import com.peldefen.app.launcher.ScreenDimensionHelper;
import com.peldefen.app.launcher.fragments.LauncherFragment;
import com.peldefen.app.launcher.fragments.LauncherFragmentFactory;
import com.peldefen.app.launcher.models.LauncherLayoutModel;
import com.peldefen.app.launcher.models.ScreenType;
import com.peldefen.app.scenario.ScenarioManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

@FragmentContentView(R.layout.fragment_home_launcher)
public class HomeLauncherFragment extends GroupHomeFragment implements IBackListener {

    @Inject
    LauncherFragmentFactory mLauncherScreenBuilder;

    @Inject
    LauncherManager mLauncherManager;

    @Inject
    ScreenDimensionHelper mScreenDimensionHelper;

    @Inject
    ScenarioManager mScenarioManager;

    @Inject
    Bus mBus;

    /**
     * Set in onCreateView and read by showLauncherScreen, whose first call in onActivityCreated
     * comes later in the lifecycle.
     */
    private ScreenType mScreenType;

    /**
     * A separate listener object is registered instead of the fragment; registering in onResume
     * and unregistering in onPause means screen messages arrive only while the fragment is
     * resumed.
     */
    private BusListener mBusListener = new BusListener();

    @Inject
    public HomeLauncherFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        mScenarioManager.build();

        mScreenType = mScreenDimensionHelper.getScreenType();

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The launcher model must be built before showLauncherScreen asks it for a layout model.
        mLauncherManager.buildLauncherModel(getActivity());

        // A non-null child means the container already holds a screen, for example after a
        // restore, and adding another would stack two screens in it.
        if (getChildFragmentManager().findFragmentById(R.id.home_launcher_root) == null) {
            showLauncherScreen(null, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBus.register(mBusListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(mBusListener);
    }

    @Override
    public boolean onBackKeyPressed() {
        // Returns true after popping a pushed screen; it returns false when only the initial
        // screen is present, because that screen was added without a back-stack entry, and the
        // caller then handles back.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Resolves the layout model for the screen type and id, builds its fragment and puts it into
     * home_launcher_root, either as a back-stack replace or as a plain add.
     */
    private void showLauncherScreen(String screenId, boolean addToBackstack) {
        final LauncherLayoutModel screenModel = mLauncherManager.getLauncherLayoutModel(mScreenType, screenId);
        final LauncherFragment screenContainerFragment = mLauncherScreenBuilder.buildScreen(screenModel);
        FragmentManager fragmentManager = getChildFragmentManager();

        // Screens opened from bus messages replace the current one and record a back-stack entry,
        // so back returns to the previous screen; the initial add records none, so back never
        // removes it.
        if (addToBackstack) {
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                    .addToBackStack(null)
                    .replace(R.id.home_launcher_root, screenContainerFragment)
                    .commit();
        } else {
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                    .add(R.id.home_launcher_root, screenContainerFragment)
                    .commit();
        }
    }

    private class BusListener {

        @Subscribe
        public void onLauncherActionShowScreen(BusMessages.MsgLauncherActionShowScreen msg) {
            // The message's mId selects the screen, and it always goes on the back stack.
            showLauncherScreen(msg.mId, true);
        }
    }
}
