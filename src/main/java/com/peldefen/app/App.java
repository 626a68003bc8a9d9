package com.peldefen.app;

import android.app.Activity;

import com.microsoft.windowsazure.notifications.NotificationsManager;
import com.orm.SugarApp;
import com.peldefen.app.azure.MyHandler;

import dagger.ObjectGraph;

/**
 * The application: holds the object graph and the activity that is showing.
 */
public class App extends SugarApp {

    private ObjectGraph mGraph;

    private Activity mCurrentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        Constants.SERVICE_URL = getString(R.string.mobile_service_url);
        mGraph = ObjectGraph.create(new AppModule(this));
        Foreground.init(this);

        // Pushes received for the app are handed to MyHandler
        NotificationsManager.handleNotifications(this, "YOUR_GCM_SENDER_ID", MyHandler.class);
    }

    /**
     * Keeps the activity that is being created, then fills the target's injected fields.
     */
    public void setup(Activity current, Object target) {
        mCurrentActivity = current;
        inject(target);
    }

    public void inject(Object object) {
        mGraph.inject(object);
    }

    public <T> T get(Class<T> type) {
        return mGraph.get(type);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }
}
