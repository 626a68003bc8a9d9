/*
 * Checks the app's first two screens in Robolectric. The activity starts on the splash fragment,
 * and tapping sign in replaces it with the login fragment. Each screen is read as the fragment
 * that currently fills the container.
 */
package com.peldefen.app;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.LoginFragment;
import com.peldefen.app.fragments.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashThenSignInOpensLoginWhenNoUserIsStored() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the fragment transactions and messages posted during setup, so the container holds
        // its first fragment before it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(current(activity) instanceof SplashFragment);

        activity.findViewById(R.id.signButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current(activity) instanceof LoginFragment);
    }

    /**
     * Returns whatever fragment occupies R.id.container, or null when none has been added yet.
     */
    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
