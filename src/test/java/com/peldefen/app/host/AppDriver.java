package com.peldefen.app.host;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.EditText;

import com.peldefen.app.Constants;
import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.HelpFragment;
import com.peldefen.app.fragments.navigation.NavigationItem;
import com.peldefen.app.fragments.navigation.NavigationItemType;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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
            // Replies to the last test's requests, failed or not, still reach the main looper,
            // where they would meet this test's fresh database: let the threads that carry them
            // end, however slow the machine, then drop what they posted.
            long end = System.currentTimeMillis() + 10000;
            do {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            } while (appCodeRuns() && System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper().getQueue()).reset();
        }
        sBackend = BackendServer.start(0, new File("stubs/backend/seed"));
        Constants.SERVICE_URL = sBackend.url();
        return sBackend;
    }

    /** Whether a thread besides this one is inside the app's, its library's or a stand-in's code. */
    private static boolean appCodeRuns() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (thread.getKey() != Thread.currentThread()
                        && frame.getClassName().matches("com\\.(peldefen|zenvelio|microsoft)\\..*")) {
                    return true;
                }
            }
        }
        return false;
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

    /** Opens the drawer as a finished swipe leaves it (Robolectric draws no slide); returns its list. */
    public static ExpandableListView openDrawer(MainActivity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        waitFor("drawer list", () -> activity.findViewById(R.id.drawer_list_view) != null);
        return (ExpandableListView) activity.findViewById(R.id.drawer_list_view);
    }

    /** Taps the drawer item of that type, then its child unless child is -1; returns the item's group. */
    public static int openFromDrawer(MainActivity activity, NavigationItemType type, int child) {
        ExpandableListView list = openDrawer(activity);
        int group = 0;
        while (((NavigationItem) list.getExpandableListAdapter().getGroup(group)).getType() != type) {
            group++;
        }
        if (child < 0 || !list.isGroupExpanded(group)) {
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
        }
        if (child >= 0) {
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        }
        ShadowLooper.idleMainLooper();
        return group;
    }

    /** The view below root that shows this text, or null. */
    public static View find(View root, String text) {
        return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Like waitFor, letting the main looper's clock run too (screens that poll on a delay). */
    public static void waitWhileTimePasses(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The local file a file: URI names. */
    public static File localFile(String uri) {
        assertTrue(uri, uri.startsWith("file:"));
        return new File(URI.create(uri).getPath());
    }
}
