/*
 * Builds the Dagger object graph that App creates at start-up. Each @Provides method answers one
 * type the app's classes ask for: interfaces bound to implementations, outside library objects and
 * the named fonts. Methods marked @Singleton build their value once and hand the same instance to
 * every later request; the rest run again for each injection. The injects list names the classes
 * that may be passed to App.inject or App.get. library = true lets providers go unused, and
 * complete = false lets providers depend on types this module does not provide, such as DbManager
 * and ContentSyncManager.
 */
package com.peldefen.app;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.analytics.AnalyticsExceptionParser;
import com.peldefen.app.azure.SamsungMobileServicesClient;
import com.peldefen.app.controls.ScenarioMenuItemControl;
import com.peldefen.app.controls.ScenarioSectionProgressControl;
import com.peldefen.app.controls.ScenarioSectionTipControl;
import com.peldefen.app.controls.ScenarioSummaryControl;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.download.ContentSyncManager;
import com.peldefen.app.download.IContentSyncManager;
import com.peldefen.app.fragments.AllDiscussionsFragment;
import com.peldefen.app.fragments.AllDiscussionsInternalFragment;
import com.peldefen.app.fragments.CertificationDashboardPhoneFragment;
import com.peldefen.app.fragments.CertificationFragment;
import com.peldefen.app.fragments.ContentPushNotifcationFragment;
import com.peldefen.app.fragments.DiscussionFragment;
import com.peldefen.app.fragments.DiscussionPushNotificationFragment;
import com.peldefen.app.fragments.DiscussionResponsesFragment;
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
import com.peldefen.app.fragments.certification.CertificationCourseView;
import com.peldefen.app.fragments.home.GroupHomeFragment;
import com.peldefen.app.fragments.home.HomeFragment;
import com.peldefen.app.fragments.home.HomeLauncherFragment;
import com.peldefen.app.fragments.home.ScenarioTrainingViewPagerFragment;
import com.peldefen.app.fragments.home.ViewPagerFragment;
import com.peldefen.app.fragments.scenario.CertificationDashboardTabletFragment;
import com.peldefen.app.fragments.scenario.ScenarioFragment;
import com.peldefen.app.launcher.buttons.LauncherButton;
import com.peldefen.app.launcher.buttons.TransparentWithBorderButton;
import com.peldefen.app.launcher.fragments.SingleSegmentFragment;
import com.peldefen.app.launcher.images.BasicLauncherImage;
import com.peldefen.app.launcher.images.LauncherImage;
import com.peldefen.app.launcher.text.BasicLauncherText;
import com.peldefen.app.launcher.text.HtmlText;
import com.peldefen.app.launcher.text.LauncherText;
import com.peldefen.app.sync.NetworkConnectivityManager;
import com.peldefen.app.utils.DirectoryManager;
import com.zenvelio.common.resourceManager.ContentReader;
import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.IErrorResponder;
import com.zenvelio.common.resourceManager.InternalStorageAccessor;
import com.zenvelio.common.resourceManager.ResourceContentAccessor;
import com.zenvelio.common.resourceManager.Source;
import com.zenvelio.common.resourceManager.provider.BasicDirectoryProvider;
import com.squareup.otto.Bus;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The object graph: what the app's classes are given where they ask for an interface, an outside
 * class or a named font.
 */
@Module(
        injects = {
                MainActivity.class,
                SplashFragment.class,
                LoginFragment.class,
                SyncContentFragment.class,
                HelpFragment.class,
                HelpFragment.ScreenSlidePageFragment.class,
                NavigationDrawerFragment.class,
                GroupHomeFragment.class,
                HomeFragment.class,
                HomeLauncherFragment.class,
                ViewPagerFragment.class,
                ViewPagerFragment.ViewPagerPageFragment.class,
                ScenarioTrainingViewPagerFragment.class,
                ScenarioTrainingViewPagerFragment.ScenarioGroupPagerFragment.class,
                ScenarioFragment.class,
                AllDiscussionsFragment.class,
                AllDiscussionsInternalFragment.class,
                DiscussionFragment.class,
                DiscussionResponsesFragment.class,
                LeaderboardFragment.class,
                CertificationDashboardPhoneFragment.class,
                CertificationDashboardTabletFragment.class,
                CertificationFragment.class,
                CertificationCourseView.class,
                ResourceLibraryFragment.class,
                ProductDemoFragment.class,
                ProductVideoFragment.class,
                ProductImageFragment.class,
                ProductPdfFragment.class,
                NotificationFragment.class,
                PushNotificationFragment.class,
                DiscussionPushNotificationFragment.class,
                ContentPushNotifcationFragment.class,
                SettingsFragment.class,
                ScenarioMenuItemControl.class,
                ScenarioSectionProgressControl.class,
                ScenarioSectionTipControl.class,
                ScenarioSummaryControl.class,
                AnalyticsExceptionParser.class,
                SingleSegmentFragment.class,
                LauncherButton.class,
                TransparentWithBorderButton.class,
                LauncherImage.class,
                BasicLauncherImage.class,
                LauncherText.class,
                BasicLauncherText.class,
                HtmlText.class,
                Tracker.class,
                NetworkConnectivityManager.class,
                SamsungMobileServicesClient.class,
                DbManager.class
        },
        library = true,
        complete = false
)
public class AppModule {

    /**
     * The folder of a module's media and the name of the strings file inside content folders.
     */
    static final String MEDIA_FOLDER = "media";
    static final String STRINGS_FILE = "strings.xml";

    // The application passed in by App.onCreate; it answers both App and Context requests and is
    // the context for every system service and library object made here.
    private final App mApp;

    public AppModule(App app) {
        mApp = app;
    }

    // Not marked singleton, but it always returns the same field, so every App injection gets the
    // one application.
    @Provides
    App provideApp() {
        return mApp;
    }

    // Any injected Context is the application, never an activity; where an activity is needed,
    // App.getCurrentActivity holds the one being set up.
    @Provides
    Context provideContext() {
        return mApp;
    }

    // One bus for the whole graph: posters and subscribers only meet when they share this
    // instance, so a second Bus would split the events between them.
    @Provides
    @Singleton
    Bus provideBus() {
        return new Bus();
    }

    // One Gson instance is shared by every class that injects it.
    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    // Unscoped, so each injection gets its own JsonParser.
    @Provides
    JsonParser provideJsonParser() {
        return new JsonParser();
    }

    // Fetched from the application's system services each time it is injected.
    @Provides
    DownloadManager provideDownloadManager() {
        return (DownloadManager) mApp.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Provides
    @Singleton
    ImageLoader provideImageLoader() {
        // An LruCache without a sizeOf override counts entries, so 20 means at most 20 bitmaps
        // whatever their size, with the least recently used dropped first.
        final LruCache<String, Bitmap> cache = new LruCache<>(20);
        // One Volley request queue is made here and lives with the singleton loader; the anonymous
        // ImageCache just forwards to the cache above, keyed by URL.
        return new ImageLoader(Volley.newRequestQueue(mApp), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    @Provides
    @Singleton
    GoogleAnalytics provideGoogleAnalytics() {
        // Made once; provideTracker receives this same instance as its parameter.
        return GoogleAnalytics.getInstance(mApp);
    }

    @Provides
    @Singleton
    Tracker provideTracker(GoogleAnalytics analytics) {
        // The tracker's settings come from the R.xml.analytics resource; as a singleton, every
        // class that injects a Tracker reports through this one.
        return analytics.newTracker(R.xml.analytics);
    }

    @Provides
    GoogleCloudMessaging provideGoogleCloudMessaging() {
        // Unscoped: the instance is fetched again for each injection.
        return GoogleCloudMessaging.getInstance(mApp);
    }

    @Provides
    @Singleton
    MobileServiceClient provideMobileServiceClient() {
        // Reads Constants.SERVICE_URL when first requested. App.onCreate sets that field before it
        // creates the graph, and it must keep doing so ahead of any injection. The key comes from
        // string resources, and the client is built once.
        return new MobileServiceClient(Constants.SERVICE_URL, mApp.getString(R.string.mobile_service_key), mApp);
    }

    @Provides
    @Singleton
    IContentReader provideContentReader() {
        // Only one source, Source.Internal, is registered on this reader.
        ContentReader reader = new ContentReader();
        // Internal storage is reached through BasicDirectoryProvider over the app, with
        // MEDIA_FOLDER and STRINGS_FILE naming the media folder and the strings file inside it.
        reader.addSource(Source.Internal, new InternalStorageAccessor(new BasicDirectoryProvider(mApp), MEDIA_FOLDER, STRINGS_FILE,
                new IErrorResponder() {
                    @Override
                    public void onError(String errorMessage) {
                        // The responder only logs the message under the ContentReader tag.
                        Log.e("ContentReader", errorMessage);
                    }
                }, new ResourceContentAccessor(mApp, null)));
        return reader;
    }

    @Provides
    @Singleton
    IContentSyncManager provideContentSyncManager(ContentSyncManager manager) {
        // Binds the interface to the ContentSyncManager the graph supplies; as a singleton, the
        // first manager handed out here is the one every IContentSyncManager injection shares.
        return manager;
    }

    /**
     * A new fragment each time: the launcher home when a launcher module is stored, else the
     * scenario home.
     */
    @Provides
    GroupHomeFragment provideGroupHomeFragment(DbManager dbManager) {
        // A null launcher module selects HomeFragment. The DbManager lookup runs on every
        // injection, so a launcher module stored later changes the next fragment made.
        return dbManager.getLauncherModule() != null ? new HomeLauncherFragment() : new HomeFragment();
    }

    // Each named font is built once here, and TypefaceStore.get also caches per type, so these
    // singletons and TypefaceStore.apply share the same Typeface object for a type.
    @Provides @Singleton @Named("bold")
    Typeface provideBold() {
        return TypefaceStore.get(mApp, TypefaceStore.Type.BOLD);
    }

    @Provides @Singleton @Named("medium")
    Typeface provideMedium() {
        return TypefaceStore.get(mApp, TypefaceStore.Type.MEDIUM);
    }

    @Provides @Singleton @Named("roman")
    Typeface provideRoman() {
        return TypefaceStore.get(mApp, TypefaceStore.Type.ROMAN);
    }

    @Provides @Singleton @Named("light")
    Typeface provideLight() {
        return TypefaceStore.get(mApp, TypefaceStore.Type.LIGHT);
    }

    @Provides @Singleton @Named("thin")
    Typeface provideThin() {
        return TypefaceStore.get(mApp, TypefaceStore.Type.THIN);
    }

    @Provides @Singleton @Named("thin_italic")
    Typeface provideThinItalic() {
        return TypefaceStore.get(mApp, TypefaceStore.Type.THIN_ITALIC);
    }

    // The samsung_* names map to the TypefaceStore types of the same names, whose raw fonts are
    // set in TypefaceStore.Type; an injection point asking for a @Named string not listed here has
    // no provider in this module.
    @Provides @Singleton @Named("samsung_400")
    Typeface provideSamsung400() {
        return TypefaceStore.get(mApp, TypefaceStore.Type.SAMSUNG_400);
    }

    @Provides @Singleton @Named("samsung_400c")
    Typeface provideSamsung400c() {
        return TypefaceStore.get(mApp, TypefaceStore.Type.SAMSUNG_400C);
    }

    @Provides @Singleton @Named("samsung_700")
    Typeface provideSamsung700() {
        return TypefaceStore.get(mApp, TypefaceStore.Type.SAMSUNG_700);
    }

    @Provides @Singleton @Named("samsung_700c")
    Typeface provideSamsung700c() {
        return TypefaceStore.get(mApp, TypefaceStore.Type.SAMSUNG_700C);
    }

    @Provides @Singleton @Named("samsung_sharp_sans_bold")
    Typeface provideSamsungSharpSansBold() {
        return TypefaceStore.get(mApp, TypefaceStore.Type.SAMSUNG_SHARP_SANS_BOLD);
    }
}
