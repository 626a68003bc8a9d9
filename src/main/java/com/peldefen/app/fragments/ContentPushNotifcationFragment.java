/*
 * Shows a dismissible banner for one push notification and opens the content it points to.
 * onActivityCreated hides the root view, and startNotification fills the title and text, slides
 * the banner in and schedules it to hide after ten seconds. The close icon and that timer both
 * call hideContentNotification. The answer button calls loadContentFragment, which picks a
 * destination fragment from the notification's content type and navigates there. mNotification is
 * set only by startNotification and read on click, so a notification must be started before the
 * button is used.
 */
package com.peldefen.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.MediaContent;
import com.peldefen.app.database.Notification;
import com.peldefen.app.enums.NotificationContentType;
import com.peldefen.app.enums.NotificationType;
import com.peldefen.app.fragments.scenario.ScenarioFragment;
import com.peldefen.app.notifications.NotificationObservable;
import com.peldefen.app.scenario.ScenarioManager;
import com.peldefen.app.scenario.ScenarioPlayer;
import com.peldefen.app.xml.elements.ModuleElement;

import java.util.List;
import java.util.Locale;
import java.util.Timer;

import javax.inject.Inject;

@FragmentContentView(R.layout.push_content_notification_layout)
public class ContentPushNotifcationFragment extends BaseFragment {
    /**
     * Milliseconds the banner stays up before auto-hiding: 10000 ms is 10 s, passed to
     * runOnUiThreadAfter.
     */
    private static final int PERIOD = 10000;

    @InjectView(R.id.content_notification_close)
    ImageView mContentCloseIcon;
    @InjectView(R.id.content_notification_text)
    TextView mContentNotificationText;
    @InjectView(R.id.content_notification_title)
    TextView mContentNotificationTitle;

    @Inject
    NotificationObservable mNotificationObservable;
    @Inject
    DbManager mDbManager;
    @Inject
    ScenarioPlayer mScenarioPlayer;
    @Inject
    ScenarioManager mScenarioManager;
    @Inject
    IContentReader mReader;
    @Inject
    ActivityFragmentManager mFragmentManager;

    /**
     * Cached in onActivityCreated; startNotification and hideContentNotification use it, so both
     * need onActivityCreated to have run.
     */
    View mFragmentView;
    /**
     * The notification last shown; loadContentFragment and its deferred runnable read it.
     */
    Notification mNotification;
    /**
     * Pending auto-hide. It is cancelled before each new schedule, so an older timer can't cut a
     * newer banner short.
     */
    private Timer mTimer;
    /**
     * Set true when the slide-in starts and false as soon as the slide-out starts, not when it
     * ends.
     */
    public boolean isDisplayed = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mFragmentView = getView();
        // Hidden immediately so nothing shows until startNotification fills and animates the
        // banner.
        mFragmentView.setVisibility(View.GONE);

        mContentCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideContentNotification();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels any pending auto-hide so the scheduled hide does not fire on a destroyed
        // fragment.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Visibility switches to GONE only in onAnimationEnd, so the slide-down stays visible while it
     * plays.
     */
    public void hideContentNotification() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_down);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFragmentView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mFragmentView.startAnimation(anim);
        isDisplayed = false;
    }

    @OnClick(R.id.content_notification_answer_button)
    void loadContentFragment() {
        // Observers are told first. This runs even when the content identifier is empty, in which
        // case nothing else happens, and the banner is not hidden here.
        mNotificationObservable.notificationClosed();

        boolean found = false;
        if (!TextUtils.isEmpty(mNotification.contentIdentifier)) {
            mDbManager.markNotificationAsRead(mNotification.getId());

            Bundle resourceBundle = new Bundle();
            resourceBundle.putString("resourceId", mNotification.contentIdentifier);
            resourceBundle.putString("resource_navigated_from", "resource_push_notification");

            NotificationContentType notificationContentType;
            try {
                // Upper-casing with Locale.ROOT matches enum names whatever the device locale, so
                // "video" becomes VIDEO. An unknown string falls back to NONE, which matches no
                // case below, so nothing opens.
                notificationContentType = NotificationContentType.valueOf(mNotification.contentType.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()));
                notificationContentType = NotificationContentType.NONE;
            }
            // Only media types need local file details. The first MediaContent with a matching
            // identifier adds uri, title and description to the bundle. If none matches, an error
            // is logged but navigation still goes ahead with only resourceId and
            // resource_navigated_from.
            if (notificationContentType == NotificationContentType.IMAGE || notificationContentType == NotificationContentType.PDF || notificationContentType == NotificationContentType.VIDEO) {
                List<MediaContent> files = mDbManager.getAllMediaContent();
                for (MediaContent mediaContent : files) {
                    if (mediaContent.contentIdentifier.equals(mNotification.contentIdentifier)) {
                        resourceBundle.putSerializable("uri", mediaContent.ContentUrl);
                        resourceBundle.putString("title", mediaContent.Name);
                        resourceBundle.putString("description", mediaContent.Description);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    Log.e(getTag(), String.format("Cannot find content id %s on device", mNotification.contentIdentifier));
                }
            }

            // Stays null for NONE and for any type without a case, which skips navigation.
            BaseFragment fragment = null;
            switch (notificationContentType) {
                case IMAGE:
                    fragment = new ProductImageFragment();
                    break;
                case VIDEO:
                    fragment = new ProductVideoFragment();
                    break;
                case PDF:
                    fragment = new ProductPdfFragment();
                    break;
                case DEMO:
                    fragment = new ProductDemoFragment();

                    // The URL comes from the first demo whose Id matches; with no match, the demo
                    // fragment opens without setUrl.
                    Iterable<ModuleElement> demos = mScenarioManager.getAllDemos();
                    for (ModuleElement demo : demos) {
                        if (demo.Id.equals(mNotification.contentIdentifier)) {
                            ((ProductDemoFragment) fragment).setUrl(demo.Id, mReader.readHtml(ReadOptions.createInternal(demo.getDirPath()), "demo/index.html"));
                            break;
                        }
                    }
                    break;
                case SCENARIO:
                    // When a scenario screen is already current, starting is left to the runnable
                    // below so that screen can exit first.
                    if (!(mFragmentManager.getCurrentFragment() instanceof ScenarioFragment)) {
                        mScenarioPlayer.startScenario(mNotification.contentIdentifier);
                    }
                    fragment = new ScenarioFragment();
                    break;
                default:
                    break;
            }
            if (fragment != null) {
                fragment.setArguments(resourceBundle);
                // With a scenario on screen, exitingScenerio receives a runnable that starts the
                // scenario (for SCENARIO only) and replaces the fragment without a back-stack
                // entry. ScenarioFragment decides when or whether it runs. Otherwise the new
                // fragment is pushed onto the back stack.
                if (mFragmentManager.getCurrentFragment() instanceof ScenarioFragment) {
                    final BaseFragment finalFragment = fragment;
                    final NotificationContentType finalNotificationContentType = notificationContentType;
                    Runnable mScenarioDialogRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (finalNotificationContentType == NotificationContentType.SCENARIO) {
                                mScenarioPlayer.startScenario(mNotification.contentIdentifier);
                            }
                            ((MainActivity) getActivity()).replaceFragment(finalFragment);
                        }
                    };
                    ((ScenarioFragment) mFragmentManager.getCurrentFragment()).exitingScenerio(mScenarioDialogRunnable);
                } else {
                    ((MainActivity) getActivity()).replaceFragmentAndAddToBackStack(fragment);
                }
            }
        }

    }

    /**
     * Calling this while a banner is shown replaces its text and restarts the ten-second
     * countdown, because the old timer is cancelled first.
     */
    public void startNotification(Notification notification) {
        if (mTimer != null) {
            mTimer.cancel();
        }

        mNotification = notification;

        mAnalyticsManager.sendNotificationPopupDisplayed(notification);

        mFragmentView.bringToFront();

        mContentNotificationText.setText(mNotification.message);
        mContentNotificationTitle.setText(mNotification.title);

        NotificationType notificationType;

        try {
            notificationType = NotificationType.valueOf(mNotification.notificationType.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()));
            notificationType = NotificationType.CONTENT;
        }


        // Passing through GONE forces a visibility change even when the banner is already visible,
        // and invalidate requests a redraw before the slide-in.
        mFragmentView.setVisibility(View.GONE);
        mFragmentView.setVisibility(View.VISIBLE);
        mFragmentView.invalidate();

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_up);
        anim.setFillEnabled(true);
        // Fill-after keeps the final slid-in position once the animation ends, instead of snapping
        // back.
        anim.setFillAfter(true);
        mFragmentView.startAnimation(anim);

        isDisplayed = true;

        // The returned Timer is kept so that onDestroy or the next startNotification can cancel
        // the hide.
        mTimer = runOnUiThreadAfter(new Runnable() {
            @Override
            public void run() {
                hideContentNotification();
            }
        }, PERIOD);
    }
}
