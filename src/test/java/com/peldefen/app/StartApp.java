package com.peldefen.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.HelpFragment;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.host.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start command (see README): the host's part only. Starts the local back end, then the app as
 * the launcher does, shows the splash, taps sign in (and, when asked, logs in), and after each step
 * writes a screenshot of the window and prints which screen is showing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.startBackend();
        MainActivity activity = AppDriver.launch();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        show(activity, "target/start-1-splash.png");

        activity.findViewById(R.id.signButton).performClick();
        ShadowLooper.idleMainLooper();
        show(activity, "target/start-2-after-sign-in.png");

        // With -Dstart.user=NAME -Dstart.password=PASSWORD a seeded user goes on to the help slides,
        // the content sync and home.
        String user = System.getProperty("start.user");
        if (user != null) {
            AppDriver.submitLogin(activity, user, System.getProperty("start.password"));
            AppDriver.waitFor(activity, HelpFragment.class);
            show(activity, "target/start-3-help.png");
            activity.findViewById(R.id.startNow).performClick();
            AppDriver.waitFor(activity, GroupHomeFragment.class);
            show(activity, "target/start-4-home.png");
        }
    }

    private static void show(MainActivity activity, String png) throws Exception {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + AppDriver.current(activity).getClass().getSimpleName() + ": " + png);
    }
}
