/*
 * Hosts the app's single fragment container and routes the user between screens: splash, login,
 * content sync, home, scenarios, demos, media viewers, discussions, notifications and settings.
 * onCreate locks orientation by device class, builds a custom action bar and the navigation
 * drawer, and wires listeners for leaderboard syncs, notification changes and incoming broadcasts;
 * start later picks login, sync or home from stored authentication and content modules. Screen
 * changes go through replaceFragment or replaceFragmentAndAddToBackStack, and navigation away from
 * a running scenario is wrapped in a Runnable passed to that scenario fragment's exitingScenerio.
 * Notification extras on the intent are consumed by checkForNotificationIntent, and requests that
 * cannot be served yet are stored in mContentIdentifier and mContentType and replayed from update
 * when ScenarioManager or BackgroundSyncManager notifies.
 */
package com.peldefen.app.activities;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.App;
import com.peldefen.app.R;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.azure.INotificationListener;
import com.peldefen.app.azure.RegisterClient;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.Authentication;
import com.peldefen.app.database.ContentModule;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.MediaContent;
import com.peldefen.app.database.Notification;
import com.peldefen.app.database.UserRanking;
import com.peldefen.app.enums.NotificationContentType;
import com.peldefen.app.events.BusMessages;
import com.peldefen.app.fragments.ActivityFragmentManager;
import com.peldefen.app.fragments.AllDiscussionsFragment;
import com.peldefen.app.fragments.BaseResourceFragment;
import com.peldefen.app.fragments.CertificationDashboardPhoneFragment;
import com.peldefen.app.fragments.ContentPushNotifcationFragment;
import com.peldefen.app.fragments.DiscussionFragment;
import com.peldefen.app.fragments.DiscussionPushNotificationFragment;
import com.peldefen.app.fragments.HelpFragment;
import com.peldefen.app.fragments.LeaderboardFragment;
import com.peldefen.app.fragments.LoginFragment;
import com.peldefen.app.fragments.NavigationDrawerFragment;
import com.peldefen.app.fragments.NotificationFragment;
import com.peldefen.app.fragments.ProductDemoFragment;
import com.peldefen.app.fragments.ProductImageFragment;
import com.peldefen.app.fragments.ProductPdfFragment;
import com.peldefen.app.fragments.ProductVideoFragment;
import com.peldefen.app.fragments.PushNotificationFragment;
import com.peldefen.app.fragments.ResourceLibraryFragment;
import com.peldefen.app.fragments.SettingsFragment;
import com.peldefen.app.fragments.SplashFragment;
import com.peldefen.app.fragments.SyncContentFragment;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.fragments.home.HomeFragment;
import com.peldefen.app.fragments.navigation.NavigationItem;
import com.peldefen.app.fragments.navigation.NavigationItemType;
import com.peldefen.app.fragments.scenario.CertificationDashboardTabletFragment;
import com.peldefen.app.fragments.scenario.ScenarioFragment;
import com.peldefen.app.notifications.NotificationObservable;
import com.peldefen.app.preference.PreferencesM;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.scenario.ScenarioPlayer;
import com.peldefen.app.settings.UserSettingsProcessor;
import com.peldefen.app.sync.BackgroundSyncManager;
import com.peldefen.app.sync.FrequentSyncManager;
import com.peldefen.app.sync.UserLeaderboardSyncManager;
import com.peldefen.app.utils.AndroidDevice;
import com.peldefen.app.xml.elements.ModuleElement;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;
import javax.inject.Named;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Serves as the navigation drawer's callback target, as the INotificationListener given to
 * mClient, and as an Observer that ScenarioManager or BackgroundSyncManager call back once a
 * deferred notification target can be shown.
 */
public class MainActivity extends FragmentActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks,
        INotificationListener, Observer {

    /**
     * Every fragment replacement in this activity targets this container id.
     */
    private static final int FRAGMENT_CONTAINER_ID = R.id.container;

    // Push notification fragments
    private DiscussionPushNotificationFragment mDiscussionNotificationFragment;
    private ContentPushNotifcationFragment mContentPushNotifcationFragment;
    private PushNotificationFragment mPushNotificationFragment;

    private NavigationDrawerFragment mNavigationDrawerFragment;
    private CharSequence mTitle;
    private ImageView mActionItemNotification;
    private LinearLayout mTopActionItem;

    private TextView mActionItemNotificationCount;

    /**
     * When true, onResume rereads notification extras from the intent; onResume always sets it
     * back to true at its end.
     */
    boolean checkNotificationIntent = true;
    /**
     * Allows one layout rebuild on rotation. It is cleared in onCreate when the device already
     * sits in its locked orientation, and cleared again after adjustLayout runs once.
     */
    boolean canRecreate = true;
    /**
     * Orientation read at creation, compared with the new configuration in onConfigurationChanged.
     */
    int currentOrientation;

    @Inject
    DbManager mDbManager;

    @Inject
    Bus mBus;

    @Inject
    BackgroundSyncManager mBackgroundSyncManager;

    @Inject
    UserLeaderboardSyncManager mUserLeaderboardSyncManager;

    @Inject
    ScenarioPlayer mScenarioPlayer;

    @Inject
    ScenarioManager mScenarioManager;

    @Inject
    AndroidDevice mDevice;

    @Inject
    FrequentSyncManager mSyncManager;

    @Inject
    IContentReader mReader;

    @Inject
    SamsungMobileServicesClient mClient;

    @Inject
    @Named("medium")
    Typeface mMediumFont;

    @Inject
    NotificationObservable mNotificationObservable;

    @Inject
    RegisterClient mRegisterClient;

    @Inject
    UserSettingsProcessor mUserSettingsProcessor;

    @Inject
    PreferencesM mPreferencesM;

    @Inject
    AnalyticsManager mAnalytics;

    @Inject
    ActivityFragmentManager mFragmentManager;

    /**
     * Pending notification target kept while waiting for ScenarioManager to build or a background
     * sync to finish; update replays it and resets both to null.
     */
    private String mContentIdentifier;
    private String mContentType;

    private BusListener mBusListener = new BusListener();

    /**
     * Tries the market: URI first, which needs an installed store app; when no activity can handle
     * it, ActivityNotFoundException triggers the web URL with the same package id.
     */
    private void directToGooglePlay(String googlePlayPackageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + googlePlayPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + googlePlayPackageName)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ((App) getApplication()).setup(this, this);

        ButterKnife.inject(this);

        // mDevice is the first injected field read here, so the App setup call above must have
        // filled the injected fields by this point.
        currentOrientation = mDevice.getOrientation();

        // Phones are locked to portrait, tablets to landscape
        if (!mDevice.isTablet()) {
            // Example: a phone created in portrait is already in its locked orientation, so
            // canRecreate becomes false and no rebuild follows; a phone created in landscape keeps
            // canRecreate true for the one switch to portrait.
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                canRecreate = false;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                canRecreate = false;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Window features must be requested before setContentView, so this order cannot change.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.activity_main);

        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // getLong returns 0 when the key is absent, so the check below skips launches that did
            // not come from a notification.
            Long notificationId = bundle.getLong("notification_id");

            if (notificationId > 0) {
                mDbManager.markNotificationAsRead(notificationId); // Marks a specific notification as read if it came from the notification view
            }
        }

        // Must run before the lookups below, which read views from the custom action bar view this
        // installs, and before updateActionBar, which needs mTopActionItem.
        createActionBar();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mActionItemNotificationCount = (TextView) getActionBar().getCustomView().findViewById(R.id.actionbar_notification_count);
        mActionItemNotification = (ImageView) getActionBar().getCustomView().findViewById(R.id.actionbar_notification);
        mActionItemNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the bell opens nothing new while the notification list is already
                // showing, but still closes the drawer and reports the notifications as closed.
                if (!(mFragmentManager.getCurrentFragment() instanceof NotificationFragment)) {
                    final Runnable mScenarioDialogRunnable = new Runnable() {
                        public void run() {
                            replaceFragment(new NotificationFragment());
                        }
                    };

                    // Leaving a running scenario goes through the scenario fragment, which
                    // receives the navigation as a Runnable instead of the activity replacing the
                    // screen directly.
                    if (mFragmentManager.getCurrentFragment() instanceof ScenarioFragment) {
                        ((ScenarioFragment) mFragmentManager.getCurrentFragment()).exitingScenerio(mScenarioDialogRunnable);
                    } else {
                        mScenarioDialogRunnable.run();
                    }
                }

                mNavigationDrawerFragment.close();
                mNotificationObservable.notificationClosed();
            }
        });

        updateActionBar();

        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

        mBackgroundSyncManager.setActivity(this);

        // On a restore the fragment manager brings back the previous fragments, so the splash
        // screen appears only on a fresh start.
        if (savedInstanceState == null) {
            replaceFragment(new SplashFragment());
        }

        // Passes this activity as the listener whose onBroadcast receives incoming notifications.
        mClient.subscribe(this);

        showDevWarning();

        mUserLeaderboardSyncManager.setOnSyncedListener(new IServiceCaller<String>() {

            @Override
            public void onBackgroundTaskComplete(String results, Exception ex) {
                // The action bar is refreshed only when the leaderboard sync finished without an
                // exception.
                if (ex == null)
                    updateActionBar();
            }

        });

        mNotificationObservable.addObserver(new Observer() {

            @Override
            public void update(Observable observable, Object data) {
                // A "close" payload hides whichever banners are showing; any other payload,
                // including null, refreshes the unread count. Both are posted with runOnUiThread
                // because they touch views.
                if (data != null && data.equals("close")) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mDiscussionNotificationFragment.isDisplayed) {
                                mDiscussionNotificationFragment.hideDiscussionNotification();
                            }
                            if (mPushNotificationFragment.isDisplayed) {
                                mPushNotificationFragment.hidePushNotification();
                            }
                            if (mContentPushNotifcationFragment.isDisplayed) {
                                mContentPushNotifcationFragment.hideContentNotification();
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateNotificationCount();
                        }
                    });
                }
            }
        });

        // Cleared last so the onResume that follows this onCreate skips the notification check;
        // start calls checkForNotificationIntent once the home screen is reached.
        checkNotificationIntent = false;

    }

    /**
     * Installs the custom action bar layout and the leaderboard shortcut on its top item. Each
     * call replaces the custom view, so adjustLayout follows it with updateActionBar to refill the
     * new views.
     */
    private void createActionBar() {
        final ActionBar actionBar = getActionBar();
        actionBar.setCustomView(R.layout.actionbar_layout);
        actionBar.setIcon(R.drawable.logo_title);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
        mTopActionItem = (LinearLayout) getActionBar().getCustomView().findViewById(R.id.action_top);
        mTopActionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Like the bell handler, opens the leaderboard unless it is already showing, going
                // through exitingScenerio when a scenario is active.
                if (!(mFragmentManager.getCurrentFragment() instanceof LeaderboardFragment)) {
                    final Runnable mScenarioDialogRunnable = new Runnable() {
                        public void run() {
                            replaceFragment(new LeaderboardFragment());
                        }
                    };

                    if (mFragmentManager.getCurrentFragment() instanceof ScenarioFragment) {
                        ((ScenarioFragment) mFragmentManager.getCurrentFragment()).exitingScenerio(mScenarioDialogRunnable);
                    } else {
                        mScenarioDialogRunnable.run();
                    }
                }

                mNavigationDrawerFragment.close();
                mNotificationObservable.notificationClosed();
            }
        });
    }

    private void showDevWarning() {
    }

    public void setUpDrawer() {
        mNavigationDrawerFragment.initializeView();
    }

    /**
     * Full-screen mode hides both the action bar and the drawer; replaceFragment chooses the mode
     * for each new fragment.
     */
    private void setFullScreenMode(boolean fullScreenMode) {

        ActionBar actionBar = getActionBar();

        if (fullScreenMode) {
            actionBar.hide();
            mNavigationDrawerFragment.hide();
        } else {
            actionBar.show();
            mNavigationDrawerFragment.show();
        }
    }

    /**
     * Fills the top action item from the database: the user's first name when an authentication
     * exists, the ranking number (empty text without a ranking) and an arrow chosen by ranking
     * status, then refreshes the unread badge.
     */
    private void updateActionBar() {
        Authentication auth = mDbManager.getExistingAuthentication();

        if (auth != null) {
            TextView textViewName = (TextView) mTopActionItem.findViewById(R.id.actionbar_name);
            textViewName.setTypeface(mMediumFont);
            textViewName.setText(auth.firstName);
        }

        TextView textViewPoints = (TextView) mTopActionItem.findViewById(R.id.actionbar_points);
        textViewPoints.setTypeface(mMediumFont);
        UserRanking userRanking = mDbManager.getUserRanking();

        if (userRanking != null)
            textViewPoints.setText(String.valueOf(userRanking.rank));
        else
            textViewPoints.setText("");

        ImageView imageViewArrow = ((ImageView) mTopActionItem.findViewById(R.id.actionbar_arrow));

        UserRanking.RankingStatus enumRankingStatus = mDbManager.getUserRankingStatus();

        // up and no_change show the green arrow, down the red one, and any other status the dash.
        switch (enumRankingStatus) {
            case up:
                imageViewArrow.setImageResource(R.drawable.green_arrow);
                break;
            case down:
                imageViewArrow.setImageResource(R.drawable.red_arrow);
                break;
            case no_change:
                imageViewArrow.setImageResource(R.drawable.green_arrow);
                break;
            default:
                imageViewArrow.setImageResource(R.drawable.dash);
                break;
        }

        updateNotificationCount();

    }

    public void updateNotificationCount() {

        // Does nothing without an authenticated user.
        Authentication auth = mDbManager.getExistingAuthentication();

        if (auth != null) {
            int notificationCount = mDbManager.getUnreadNotificationCount(auth.userId);
            // The badge shows only with unread notifications and the preference to show them on
            // the action bar turned on; INVISIBLE keeps its space in the layout. Example: 3 unread
            // with the preference on shows "3", 0 unread hides it.
            if (notificationCount > 0 && mPreferencesM.getShowNewNotificationsOnActionBar()) {
                mActionItemNotificationCount.setTypeface(mMediumFont);
                mActionItemNotificationCount.setText(String.valueOf(notificationCount));
                mActionItemNotificationCount.setVisibility(View.VISIBLE);
            } else mActionItemNotificationCount.setVisibility(View.INVISIBLE);

            // Each refresh also asks the database to drop read notifications for this user,
            // passing the cleared timestamp from user settings.
            mDbManager.removePreviouslyReadNotifications(auth.userId, mUserSettingsProcessor.getNotificationCleardTimestamp());
        }

    }

    /**
     * Switches the bell between its active and default images and shows the triangle marker only
     * when active.
     */
    public void setNotificationIcon(boolean active) {
        ImageView notificationTriangle = (ImageView) getActionBar().getCustomView().findViewById(R.id.actionbar_notification_triangle);

        if (active) {
            mActionItemNotification.setImageResource(R.drawable.notification_icon_title_active);
            notificationTriangle.setVisibility(View.VISIBLE);
        } else {
            mActionItemNotification.setImageResource(R.drawable.notification_icon_title_default);
            notificationTriangle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The player is started first, then ScenarioFragment replaces the screen without a back-stack
     * entry.
     */
    public void startScenario(String scenarioId) {
        mScenarioPlayer.startScenario(scenarioId);
        replaceFragment(new ScenarioFragment());
    }

    /**
     * Unknown ids are ignored. For a match, the demo's HTML is read through mReader from
     * demo/index.html under the demo's directory and handed to the fragment with the demo id.
     */
    private void startDemo(String contentIdentifier) {
        ModuleElement demo = mScenarioManager.getDemoById(contentIdentifier);

        if (demo != null) {
            ProductDemoFragment fragment = new ProductDemoFragment();
            fragment.setUrl(demo.Id, mReader.readHtml(ReadOptions.createInternal(demo.getDirPath()), "demo/index.html"));
            replaceFragment(fragment);
        }
    }

    /**
     * Clears the local session and the registration client's session and resets the last-synced
     * timestamp to 0; the visible screen is left as it is.
     */
    public void logout() {
        mDbManager.logout();
        mRegisterClient.logout();
        mPreferencesM.setLastSyncedTimestamp(0L);
    }

    /**
     * Blanks the user name and organization text in the drawer's view, which must already exist.
     */
    private void clearNavigationDrawerUserDetails() {
        TextView textViewName = (TextView) mNavigationDrawerFragment.getView().findViewById(R.id.text_user_name);
        TextView textViewOrganization = (TextView) mNavigationDrawerFragment.getView().findViewById(R.id.text_organization);
        textViewName.setText("");
        textViewOrganization.setText("");
    }

    /**
     * Chooses the first real screen: login when no authentication or password is stored; otherwise
     * it records session analytics, starts background sync and shows home only when no content
     * module still needs a content sync.
     */
    public void start() {
        boolean hasContent = true;

        if (mDbManager.getExistingAuthentication() == null || mDbManager.getExistingAuthentication().password == null) {
            replaceFragment(new LoginFragment());
        } else {
            doSessionAnalytics();

            mBackgroundSyncManager.start();
            for (ContentModule m : mDbManager.getAllContentModules()) {

                // Video, pdf and image modules never block home. Example: one video module and one
                // module of another type, both requiring sync, give hasContent false and
                // SyncContentFragment; with RequiresContentSync false on the second module, home
                // opens.
                if (!m.Type.equals("video") && !m.Type.equals("pdf") &&
                        !m.Type.equals("image") && m.RequiresContentSync) {
                    hasContent = false;
                }
            }

            if (hasContent) {
                // Scenarios are built before home appears, and the notification check runs after
                // home so a target from a notification opens on top of it.
                mScenarioManager.build();
                replaceFragment(((App) getApplication()).get(GroupHomeFragment.class));
                // Check for intents from push notification tray next
                checkForNotificationIntent(false);
            } else {
                replaceFragment(new SyncContentFragment());
            }
        }
    }

    @Override
    public void onBackPressed(){
        boolean isBackFragment = false; // will always be false unless current fragment is a back fragment

        // The current fragment gets the key first; the default back behavior runs only if that
        // fragment does not report it handled.
        if(mFragmentManager.getCurrentFragment() instanceof IBackListener){
            IBackListener cFragment = (IBackListener) mFragmentManager.getCurrentFragment();
            isBackFragment = cFragment.onBackKeyPressed();
        }

        if(!isBackFragment){
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the new intent lets onResume and checkForNotificationIntent read the extras of a
        // notification that arrived while this activity existed.
        super.onNewIntent(intent);

        //This will be called only if MainAcivity is not destroyed
        setIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: a tablet created in portrait keeps canRecreate true; the first change to
        // landscape differs from currentOrientation, so adjustLayout runs once and canRecreate
        // turns false, blocking further rebuilds.
        if (currentOrientation != newConfig.orientation && canRecreate) {
            adjustLayout();
            canRecreate = false;
        }
    }

    private void adjustLayout() {
        // Only the home screen is rebuilt for the new orientation: it is fetched again from the
        // App, and the drawer and action bar are recreated and refilled.
        if (mFragmentManager.getCurrentFragment() instanceof GroupHomeFragment) {
            replaceFragment(((App) getApplication()).get(GroupHomeFragment.class));
            mNavigationDrawerFragment.adjustLayout();
            createActionBar();
            updateActionBar();
        }
    }

    //**************************************************************************************
    //**BACKGROUND EVENTS
    //**************************************************************************************
    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so bus events reach BusListener only while
        // resumed.
        mBus.register(mBusListener);

        // Update the notification count in action bar
        updateNotificationCount();

        // Start the syncing frequency the metadata, scenario, discussion syncs
        mSyncManager.start();

        // Cached for restoreActionBar.
        mTitle = getTitle();

        // Find the notification fragments
        mDiscussionNotificationFragment = (DiscussionPushNotificationFragment) getSupportFragmentManager().findFragmentById(R.id.discussion_notification);
        mContentPushNotifcationFragment = (ContentPushNotifcationFragment) getSupportFragmentManager().findFragmentById(R.id.content_notification);
        mPushNotificationFragment = (PushNotificationFragment) getSupportFragmentManager().findFragmentById(R.id.push_notification);

        // Skipped on the resume right after onCreate, which already marked the notification read;
        // later resumes, such as after onNewIntent, repeat the mark and navigation for the current
        // intent.
        if (checkNotificationIntent) {

            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                Long notificationId = bundle.getLong("notification_id");

                if (notificationId > 0) {
                    mDbManager.markNotificationAsRead(notificationId); // Marks a specific notification as read if it came from the notification view
                }
            }

            checkForNotificationIntent(false);
        }

        checkNotificationIntent = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances onResume: the bus listener and the frequent sync run only while the activity is
        // resumed.
        mBus.unregister(mBusListener);

        // Stop the syncing frequency the metadata, scenario, discussion syncs
        mSyncManager.stop();
    }

    /**
     * Part of {@link NavigationDrawerFragment.NavigationDrawerCallbacks}
     */
    @Override
    public void onNavigationDrawerItemSelected(int groupPosition, int childPosition) {
        // Maps a drawer position to a screen. For scenario items childPosition picks the scenario
        // at that index; example, childPosition 2 selects the third scenario. Reselecting the
        // running scenario with a current question returns at once so its progress stays.
        final Iterable<ModuleElement> demos = mScenarioManager.getAllDemos();
        final Iterable<ModuleElement> allScenarios = mScenarioManager.getAllScenarios();
        String tmpScenarioId = "";

        final NavigationItemType navigationItemType = mNavigationDrawerFragment.getNavigationItemType(groupPosition);

        if (navigationItemType == NavigationItemType.SCENARIO_TRAINING && allScenarios != null) {
            int i = 0;
            for (ModuleElement element : allScenarios) {
                if(i++ == childPosition) {
                    // Check if the user has selected the same scenario. If yes, don't restart it.
                    if (mScenarioPlayer.getCurrentScenario() != null && mScenarioPlayer.getCurrentScenario().Id.equals(element.Id) &&
                            mScenarioPlayer.getCurrentQuestion() != null) {
                        // Do not call startScenario(). User wants to reenter the scenario
                        return;
                    } else {
                        tmpScenarioId = element.Id;
                    }
                    break;
                }
            }
        }

        final String mScenarioId = tmpScenarioId;

        // All navigation runs inside this Runnable so it can be handed to a running scenario's
        // exitingScenerio; it first hides any banner that is showing.
        final Runnable mScenarioDialogRunnable = new Runnable() {
            public void run() {

                if (mDiscussionNotificationFragment.isDisplayed) {
                    mDiscussionNotificationFragment.hideDiscussionNotification();
                }

                if (mPushNotificationFragment.isDisplayed) {
                    mPushNotificationFragment.hidePushNotification();
                }

                if (mContentPushNotifcationFragment.isDisplayed) {
                    mContentPushNotifcationFragment.hideContentNotification();
                }

                if (navigationItemType == NavigationItemType.HOME) {
                    replaceFragment(((App) getApplication()).get(GroupHomeFragment.class));
                } else if (navigationItemType == NavigationItemType.CERTIFICATIONS) {
                    if (mDevice.isTablet()) {
                        replaceFragment(new CertificationDashboardTabletFragment());
                    } else {
                        replaceFragment(new CertificationDashboardPhoneFragment());
                    }
                } else if (navigationItemType == NavigationItemType.PRODUCT_DEMO) {
                    // Demos are counted the same way as scenarios: the childPosition-th demo is
                    // started.
                    if (demos != null) {

                        int i = 0;

                        for (ModuleElement element : demos) {
                            if (i++ == childPosition) {
                                startDemo(element.Id);
                                break;
                            }
                        }
                    }
                } else if (navigationItemType == NavigationItemType.RESOURCE_LIBRARY) {
                    replaceFragment(new ResourceLibraryFragment());
                } else if (navigationItemType == NavigationItemType.SCENARIO_TRAINING) {
                    startScenario(mScenarioId);
                } else if (navigationItemType == NavigationItemType.LEADER_BOARD) {
                    // Leaderboard and discussions are not reopened when already showing.
                    if (!(mFragmentManager.getCurrentFragment() instanceof LeaderboardFragment)) {
                        replaceFragment(new LeaderboardFragment());
                    }
                } else if (navigationItemType == NavigationItemType.DISCUSSIONS) {
                    if (!(mFragmentManager.getCurrentFragment() instanceof AllDiscussionsFragment)) {
                        replaceFragment(new AllDiscussionsFragment());
                    }
                } else if (navigationItemType == NavigationItemType.HELP) {
                    // Help opens no page
                } else if (navigationItemType == NavigationItemType.NOTIFICATIONS) {
                    replaceFragment(new NotificationFragment());
                } else if (navigationItemType == NavigationItemType.SETTINGS) {
                    replaceFragment(new SettingsFragment());
                } else if (navigationItemType == NavigationItemType.LOGOUT) {
                    // Drawer user details are cleared before the confirmation appears.
                    clearNavigationDrawerUserDetails();
                    displayLogoutDialog();
                }
            }
        };

        // If we are currently inside a scenario we need to ask if we want to exit the scenario
        if (mFragmentManager.getCurrentFragment() instanceof ScenarioFragment) {
            ((ScenarioFragment) mFragmentManager.getCurrentFragment()).exitingScenerio(mScenarioDialogRunnable);
        } else {
            mScenarioDialogRunnable.run();
        }
    }

    /**
     * Displays the logout confirmation message popup
     */
    private void displayLogoutDialog() {

        // Create the popup dialog
        final Dialog dialog = new Dialog(this);
        // The title feature must be removed before setContentView on the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.logout_confirmation);
        Button btnDialogCancel = (Button) dialog.findViewById(R.id.logout_confirm_cancel);
        Button btnDialogQuit = (Button) dialog.findViewById(R.id.logout_confirm_quit);

        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss the dialog
                dialog.dismiss();
            }
        });

        // Sets an OnClick listener for the logout button.
        // Shows the login page and dismisses the dialog on button click.
        btnDialogQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quit shows the login screen, which replaceFragment puts in full-screen mode,
                // then dismisses the dialog.
                replaceFragment(new LoginFragment());
                dialog.dismiss();
            }
        });

        dialog.show(); // Display the popup dialog

    }

    public void onSectionAttached(int number) {
        // Numbers 1 to 4 map to section titles; any other number leaves mTitle unchanged.
        switch (number) {
            case 1:
                mTitle = getString(R.string.title_section1);
                break;
            case 2:
                mTitle = getString(R.string.title_section2);
                break;
            case 3:
                mTitle = getString(R.string.title_section3);
                break;
            case 4:
                mTitle = "Settings";
                break;
        }
    }

    /**
     * Restores standard navigation and shows the title stored in mTitle.
     */
    public void restoreActionBar() {
        final ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings menu item is consumed here without further action.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike replaceFragment, this neither changes full-screen mode nor marks home active in the
     * drawer.
     */
    public void replaceFragmentAndAddToBackStack(Fragment fragment) {
        mFragmentManager.replaceFragmentAndAddToBackStack(this, FRAGMENT_CONTAINER_ID, fragment);
    }

    /**
     * Every screen change through here also sets full-screen mode, on for login, help and splash
     * and off for all others, and marks home active in the drawer when the fragment is a
     * HomeFragment.
     */
    public void replaceFragment(Fragment fragment) {
        mFragmentManager.replaceFragment(this, FRAGMENT_CONTAINER_ID, fragment);
        // Login, help and splash fragments are shown full screen, all others with action bar and navigation drawer
        if (!(fragment instanceof LoginFragment) && !(fragment instanceof HelpFragment) && !(fragment instanceof SplashFragment)) {
            setFullScreenMode(false);
        } else {
            setFullScreenMode(true);
        }

        // Update navigation item
        if (fragment instanceof HomeFragment) {
            mNavigationDrawerFragment.setHomeAsActive();
        }
    }

    //********************************************************************************************
    @Override
    public void onBroadcast(final Notification notification) {
        // No banner is shown while the notification list is on screen. The type is matched by
        // lowercase prefix: "discussion" and "content" each go to their own banner when that
        // fragment is added, and any other case, including one whose own banner is not added,
        // falls to the generic banner if it is added. Example: "Discussion_Reply" goes to the
        // discussion banner.
        Fragment currentFragment = mFragmentManager.getCurrentFragment();

        if (!(currentFragment instanceof NotificationFragment)) {

            if (notification.notificationType.toLowerCase().startsWith("discussion") && mDiscussionNotificationFragment.isAdded()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDiscussionNotificationFragment.startNotification(notification);
                    }
                });
            } else if (notification.notificationType.toLowerCase().startsWith("content") && mContentPushNotifcationFragment.isAdded()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mContentPushNotifcationFragment.startNotification(notification);
                    }
                });
            } else if (mPushNotificationFragment.isAdded()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPushNotificationFragment.startNotification(notification);
                    }
                });
            }

        }

        // The action bar and badge are refreshed on every broadcast, even when no banner was
        // shown.
        updateActionBar();
    }

    public void playMediaContent(MediaContent mediaContent) {

        // Ignores null content or content without a URL. Type "video", "pdf" or "image" picks the
        // viewer and any other type shows nothing; URL, name and description become the uri, title
        // and description arguments, and the viewer is added with a back-stack entry.
        if (mediaContent != null && mediaContent.ContentUrl != null) {

            Bundle b = new Bundle();
            b.putSerializable("uri", mediaContent.ContentUrl);
            b.putString("title", mediaContent.Name);
            b.putString("description", mediaContent.Description);

            BaseResourceFragment fragment = null;
            switch (mediaContent.Type) {
                case "video":
                    fragment = new ProductVideoFragment();
                    break;
                case "pdf":
                    fragment = new ProductPdfFragment();
                    break;
                case "image":
                    fragment = new ProductImageFragment();
                    break;
            }

            if (fragment != null) {
                fragment.setArguments(b);
                replaceFragmentAndAddToBackStack(fragment);
            }
        }
    }

    /**
     * Used to navigate to a specific resource or content page when the user
     * clicks on a push notification in push notification tray
     */
    public void checkForNotificationIntent(boolean fromSync) {

        // Extras are checked in a fixed priority: discussionId, then resourceId with resourceType,
        // then notification_id, then the fromSync fallback; only the first match acts. Consumed
        // keys are removed from the intent so a later resume does not navigate again.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.containsKey("discussionId")) {

            final Bundle discussionBundle = new Bundle();
            discussionBundle.putString("discussionId", bundle.getString("discussionId")); // Only need to pass the id
            getIntent().removeExtra("discussionId");
            discussionBundle.putString("discussion_navigated_from", "notification_tray"); // Indicate that the detail fragment had been launched from the notification tray

            final DiscussionFragment discussionFragment = new DiscussionFragment();
            discussionFragment.setArguments(discussionBundle);

            // Inside a scenario the discussion is handed to exitingScenerio and shown without a
            // back-stack entry; otherwise it is pushed onto the back stack.
            if (mFragmentManager.getCurrentFragment() instanceof ScenarioFragment) {
                Runnable mScenarioDialogRunnable = new Runnable() {
                    public void run() {
                        replaceFragment(discussionFragment);
                    }
                };

                ((ScenarioFragment) mFragmentManager.getCurrentFragment()).exitingScenerio(mScenarioDialogRunnable);
            } else {
                replaceFragmentAndAddToBackStack(discussionFragment);
            }
        } else if (bundle != null && bundle.containsKey("resourceId") && bundle.containsKey("resourceType")) {

            final String contentIdentifier = bundle.getString("resourceId");
            String contentType = bundle.getString("resourceType");
            // Upper-cased with Locale.ROOT to match NotificationContentType constant names
            // whatever the device locale; example, "pdf" becomes "PDF".
            contentType = contentType.toUpperCase(Locale.ROOT);

            getIntent().removeExtra("resourceId");
            getIntent().removeExtra("resourceType");

            // If scenarios are not built yet, the target is stored and this activity observes
            // ScenarioManager; update later replays it through showContentFromNotification.
            if (mScenarioManager.isBuilt) { // safe to proceed
                showContentFromNotification(contentIdentifier, contentType);
            } else { // need to wait for scenarios to build before proceeding
                mScenarioManager.addObserver(this);
                mContentIdentifier = contentIdentifier;
                mContentType = contentType;
            }

        } else if (bundle != null && bundle.containsKey("notification_id")) {
            // User clicked on the notification from the notification view screen
            replaceFragment(new NotificationFragment());
        } else if (fromSync) {
            // The navigation drawer that shows the user's content needs to be refreshed
            if (mNavigationDrawerFragment != null)
                mNavigationDrawerFragment.refresh();

            // Return user to Home page (default page after landing)
            replaceFragment(((App) getApplication()).get(GroupHomeFragment.class));
        }

        // notification_id is removed whichever branch ran, so a later onResume does not mark or
        // route the same notification again.
        if (getIntent().hasExtra("notification_id"))
            getIntent().removeExtra("notification_id");
    }

    /**
     * Opens the target of a resource push notification. Type strings that match no
     * NotificationContentType constant become NONE, which matches no case below, so nothing is
     * shown.
     */
    private void showContentFromNotification(final String contentIdentifier, String contentType) {
        BaseFragment fragment = null;
        Bundle resourceBundle = new Bundle();
        resourceBundle.putString("resourceId", contentIdentifier); // Only need to pass the id for resources (images, videos, pdfs, scenarios)
        resourceBundle.putString("resource_navigated_from", "resource_push_notification"); // Indicate that the detail fragment had been launched from the notification tray

        boolean mediaContentFound = false;
        NotificationContentType notificationContentType;

        try {
            notificationContentType = NotificationContentType.valueOf(contentType);
        } catch (IllegalArgumentException ex) {
            notificationContentType = NotificationContentType.NONE;
            Log.e(this.getClass().getSimpleName(), String.valueOf(ex.getMessage()));
        }

        // Media types need the item in the local database already; it is found by linear search on
        // contentIdentifier, and its URL, name and description join the arguments.
        if (notificationContentType == NotificationContentType.IMAGE || notificationContentType == NotificationContentType.PDF
                || notificationContentType == NotificationContentType.VIDEO) {
            List<MediaContent> mediaContents = mDbManager.getAllMediaContent();

            for (MediaContent mediaContent : mediaContents) {
                if (mediaContent.contentIdentifier.equals(contentIdentifier)) {
                    resourceBundle.putSerializable("uri", mediaContent.ContentUrl);
                    resourceBundle.putString("title", mediaContent.Name);
                    resourceBundle.putString("description", mediaContent.Description);
                    mediaContentFound = true;
                    break;
                }
            }

            // When not found, the request is stored and this activity observes the background sync
            // only if one is running; either way the call logs and returns without navigating.
            if (!mediaContentFound) {

                // Retry once the current background sync is complete
                if (mBackgroundSyncManager.CurrentlySyncing) {
                    mContentIdentifier = contentIdentifier;
                    mContentType = contentType;

                    mBackgroundSyncManager.addObserver(this);
                    mBackgroundSyncManager.mainActivityAdded = true;
                }

                Log.e(this.getClass().getName(), String.format("Cannot find content id %s on device", contentIdentifier));
                return;
            }
        }

        switch (notificationContentType) {
            case PDF:
                fragment = new ProductPdfFragment();
                // Only the PDF viewer gets the navigateHome flag.
                resourceBundle.putBoolean("navigateHome", true);
                break;
            case IMAGE:
                fragment = new ProductImageFragment();
                break;
            case VIDEO:
                fragment = new ProductVideoFragment();
                break;
            case SCENARIO:
                // When a scenario is already showing, starting the new one is left to the Runnable
                // below, so it happens only when exitingScenerio runs that Runnable.
                if (!(mFragmentManager.getCurrentFragment() instanceof ScenarioFragment)) {
                    mScenarioPlayer.startScenario(contentIdentifier);
                }
                fragment = new ScenarioFragment();
                break;
            case DEMO:
                fragment = new ProductDemoFragment();

                // Find the demo that matches the content identifier
                Iterable<ModuleElement> demos = mScenarioManager.getAllDemos();

                // If no demo has this id, the fragment is shown without a URL set.
                for (ModuleElement demo : demos) {
                    if (demo.Id.equals(contentIdentifier)) {
                        ((ProductDemoFragment) fragment).setUrl(demo.Id, mReader.readHtml(ReadOptions.createInternal(demo.getDirPath()), "demo/index.html"));
                        break;
                    }
                }
        }

        // A running scenario gets the navigation as a Runnable passed to exitingScenerio and shown
        // without a back-stack entry; otherwise the content is pushed onto the back stack.
        if (fragment != null) {
            fragment.setArguments(resourceBundle);

            // Show the content view
            if (mFragmentManager.getCurrentFragment() instanceof ScenarioFragment) {
                final BaseFragment finalFragment = fragment;
                final NotificationContentType finalNotificationContentType = notificationContentType;
                Runnable mScenarioDialogRunnable = new Runnable() {
                    public void run() {
                        if (finalNotificationContentType == NotificationContentType.SCENARIO)
                            mScenarioPlayer.startScenario(contentIdentifier);

                        replaceFragment(finalFragment);
                    }
                };

                ((ScenarioFragment) mFragmentManager.getCurrentFragment()).exitingScenerio(mScenarioDialogRunnable);
            } else {
                replaceFragmentAndAddToBackStack(fragment);
            }

        }
    }

    /**
     * Reports whole days since the previous session together with the organization name, then
     * stores the current time as the new session time.
     */
    public void doSessionAnalytics() {

        try {
            // Get last session from shared preferences
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

            // With no stored value the default is the current time, so a first session reports 0
            // days. Reading and writing must share the yyyyMMdd_HHmmss pattern or parsing fails.
            String lastSession = sharedPref.getString("lastSession", new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime()));
            Date dateLastSession = new SimpleDateFormat("yyyyMMdd_HHmmss").parse(lastSession);

            // Calculate days between last session and current session
            DateTime dtLastSession = new DateTime(dateLastSession);
            DateTime dtNow = new DateTime(Calendar.getInstance().getTime());

            // Joda counts whole days only; example, a last session 50 hours ago gives 2, one 23
            // hours ago gives 0.
            Days days = Days.daysBetween(dtLastSession, dtNow);
            int daysBetween = days.getDays();

            mAnalytics.sendSyncPageView(daysBetween, mDbManager.getExistingOrganization().name);

            // Save current session
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("lastSession",
                    (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(Calendar.getInstance().getTime()));
            editor.apply();

        } catch (Exception ex) {
            // Any failure, such as a parse error or a missing organization, is only logged, and
            // the new session time is then not saved because saving comes after the send.
            Log.e(this.getClass().getName(), String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Otto finds subscriber methods by parameter type; each handler forwards one bus message to
     * the matching activity method.
     */
    private class BusListener {

        @Subscribe
        public void onNavigationItemsCreated(ArrayList<NavigationItem> navigationItems) {
        }

        @Subscribe
        public void onLauncherActionShowProductDemo(BusMessages.MsgLaucherActionShowProductDemo msg) {
            startDemo(msg.mContentIdentifier);
        }

        @Subscribe
        public void onLauncherActionDirectToGooglePlay(BusMessages.MsgLauncherActionDirectToGooglePlay msg) {
            directToGooglePlay(msg.mGooglePlayPackageName);
        }
    }

    /** Triggered by an update notification from ScenarioManager or BackgroundSyncManager */
    @Override
    public void update(Observable observable, Object data) {
        // The ScenarioManager state has change either meaning it has finished building or backgroundsyncmanager has finished synced modules
        if (mContentIdentifier != null && mContentType != null) {
            // The pending target is copied and cleared before replaying, and this activity stops
            // observing the sender, so the replay runs once; if showContentFromNotification still
            // finds nothing while a sync runs, it stores the target and observes again.
            // mainActivityAdded is reset only when the sender is the background sync manager.
            String contentIdentifier = mContentIdentifier;
            String contentType = mContentType;
            mContentIdentifier = null;
            mContentType = null;
            observable.deleteObserver(this);
            if (observable == mBackgroundSyncManager)
                mBackgroundSyncManager.mainActivityAdded = false;
            showContentFromNotification(contentIdentifier, contentType);
        }
    }
}
