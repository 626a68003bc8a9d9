/*
 * Shows the app's preference screen from an XML resource, pads it horizontally on tablets, and
 * sends the back key to the group home fragment. The AndroidDevice used for the tablet check is
 * injected through the application object in onCreate.
 */
package com.peldefen.app.fragments;

import android.os.Bundle;
import android.preference.CheckBoxPreference;

import com.github.machinarius.preferencefragment.PreferenceFragment;
import com.peldefen.app.App;
import com.peldefen.app.Constants;
import com.peldefen.app.R;
import com.peldefen.app.activities.IBackListener;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.utils.AndroidDevice;

import javax.inject.Inject;

public class SettingsFragment extends PreferenceFragment implements IBackListener {

    @Inject
    AndroidDevice mDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be loaded before the findPreference call below can find the
        // offline-videos checkbox.
        addPreferencesFromResource(R.xml.preferences);

        // inject dependencies manually through the application
        ((App)getActivity().getApplication()).inject(this);

        // The summary fills its format slot with the last path segment of the movie download
        // directory; for example, "a/b/Videos" gives "Videos", and a path ending in / gives an
        // empty name.
        CheckBoxPreference checkboxPref = (CheckBoxPreference) getPreferenceManager().findPreference("pref_offline_videos");

        checkboxPref.setSummary(String.format(getActivity().getString(R.string.download_videos_description), Constants.MOVIES_DOWNLOAD_DIR.substring(Constants.MOVIES_DOWNLOAD_DIR.lastIndexOf('/') + 1, Constants.MOVIES_DOWNLOAD_DIR.length())));
    }

    @Override
    public void onResume() {
        super.onResume();

        // tablets get horizontal padding around the preferences
        if (mDevice.isTablet()) {
            // The same dimension is used for left and right padding, and top and bottom padding
            // are zero.
            getView().setPadding((int) getResources().getDimension(R.dimen.notification_title_padding_left), 0,
                    (int) getResources().getDimension(R.dimen.notification_title_padding_left), 0);
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // With no activity attached, the method still returns true, which consumes the back press
        // without navigating.
        if (getActivity() == null) {
            return true;
        }

        ((MainActivity)getActivity()).replaceFragment(((App)getActivity().getApplication()).get(GroupHomeFragment.class));
        return true;
    }
}
