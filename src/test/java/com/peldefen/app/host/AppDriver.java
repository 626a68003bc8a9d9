package com.peldefen.app.host;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.peldefen.app.Constants;
import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.HelpFragment;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a user does: the local back end on the port the app's setting names, then
 * MainActivity, with the main looper idled while replies and downloads arrive.
 */
public final class AppDriver {

    public static final String USER = "demo";
    public static final String PASSWORD = "demo123";

    private static BackendServer sBackend;

    private AppDriver() {
    }

    /**
     * A fresh back end from the seed files, on a free port of this machine, which the app's service
     * setting (read at start into Constants.SERVICE_URL) is pointed at.
     */
    public static BackendServer startBackend() throws IOException {
        if (sBackend != null) {
            sBackend.stop();
        }
        sBackend = BackendServer.start(0, new File("stubs/backend/seed"));
        Constants.SERVICE_URL = sBackend.url();
        return sBackend;
    }

    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Idles the main looper until the condition holds, while background threads work. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static void waitFor(MainActivity activity, Class<? extends Fragment> screen) {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(current(activity)));
    }

    /** Launches the app and runs it as the seeded user from the splash to home: log in, help, sync. */
    public static MainActivity logInAndSync() {
        MainActivity activity = launch();
        submitLogin(activity, USER, PASSWORD);
        waitFor(activity, HelpFragment.class);
        activity.findViewById(R.id.startNow).performClick();
        waitFor(activity, GroupHomeFragment.class);
        return activity;
    }

    /** From the splash: sign in, type the credentials and submit. */
    public static void submitLogin(MainActivity activity, String user, String password) {
        if (activity.findViewById(R.id.signButton) != null) {
            activity.findViewById(R.id.signButton).performClick();
            ShadowLooper.idleMainLooper();
        }
        ((EditText) activity.findViewById(R.id.user_name_editText)).setText(user);
        EditText passwordField = (EditText) activity.findViewById(R.id.password_editText);
        passwordField.requestFocus();
        // Robolectric's activity answers getCurrentFocus from its own field, not the window
        Shadows.shadowOf(activity).setCurrentFocus(passwordField);
        passwordField.setText(password);
        activity.findViewById(R.id.login_button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
