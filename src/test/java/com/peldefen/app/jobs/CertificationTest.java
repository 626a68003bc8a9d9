package com.peldefen.app.jobs;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.ExpandableListView;

import com.peldefen.app.R;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.fragments.CertificationDashboardPhoneFragment;
import com.peldefen.app.host.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void backend() throws Exception {
        AppDriver.startBackend();
    }

    @Test
    public void explore() {
        MainActivity activity = AppDriver.logInAndSync();
        System.out.println("XX list " + activity.findViewById(R.id.drawer_list_view));
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.drawer_list_view);
        System.out.println("XX list " + list);
        View container = activity.findViewById(R.id.container);
        System.out.println("XX container " + container.getWidth() + "x" + container.getHeight());
    }
}
