/*
 * Shows a sliding popup for a discussion push notification and lets the user open the discussion
 * from it. The fragment starts hidden. startNotification stores the notification and starts a
 * background fetch of the discussion, used only for analytics. It then sets the title prefix and
 * icon from the notification type, slides the popup in, and schedules hideDiscussionNotification
 * to run after PERIOD. The answer button reports the popup as closed and opens a
 * DiscussionFragment for the notification's content id. Inside a scenario, that navigation is
 * deferred until the scenario has exited. startNotification relies on onActivityCreated having
 * already stored the fragment's root view.
 */
package com.peldefen.app.fragments;

import android.content.Context;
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

import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.activities.MainActivity;
import com.peldefen.app.azure.DiscussionManager;
import com.peldefen.app.comm.IServiceCaller;
import com.peldefen.app.database.DbManager;
import com.peldefen.app.database.Notification;
import com.peldefen.app.enums.NotificationType;
import com.peldefen.app.fragments.scenario.ScenarioFragment;
import com.peldefen.app.models.DiscussionListWrapper;
import com.peldefen.app.notifications.NotificationObservable;
import com.peldefen.app.sync.IThreadBatchCompletedListener;
import com.peldefen.app.sync.WebServiceThreadPoolExecutor;

import java.util.List;
import java.util.Locale;
import java.util.Timer;

import javax.inject.Inject;

@FragmentContentView(R.layout.push_discussion_notification_layout)
public class DiscussionPushNotificationFragment extends BaseFragment {
    @InjectView(R.id.discussion_notification_title)
    TextView mDiscussionNotificationTitle;
    @InjectView(R.id.discussion_notification_text)
    TextView mDiscussionNotificationText;
    @InjectView(R.id.discussion_notification_icon)
    ImageView mDiscussionNotificationIcon;
    @InjectView(R.id.discussion_notification_close)
    ImageView mDiscussionCloseIcon;

    /**
     * Delay passed to runOnUiThreadAfter before the popup hides itself.
     */
    private static final int PERIOD = 10000;

    @Inject
    DiscussionManager mDiscussionManager;
    @Inject
    NotificationObservable mNotificationObservable;
    @Inject
    Context mContext;
    @Inject
    ActivityFragmentManager mFragmentManager;
    @Inject
    DbManager mDbManager;
    /**
     * Set true when startNotification starts the slide-in and false as soon as the hide animation
     * starts, not when it ends.
     */
    public boolean isDisplayed = false;

    /**
     * Pending auto-hide; it is cancelled when a new notification arrives so an older timer cannot
     * hide the newer popup early.
     */
    private Timer mTimer;
    View mFragmentView;
    /**
     * Last notification passed to startNotification; loadDiscussionFragment reads it, so
     * startNotification must have run first.
     */
    Notification mNotification;

    @OnClick(R.id.discussion_notification_answer_button)
    void loadDiscussionFragment() {
        // The closed signal is sent before the id check, so it fires even when no navigation
        // follows.
        mNotificationObservable.notificationClosed();
        //Prevent DiscussionFragment from loading by any means if contentIdentifier is not present
        if(!TextUtils.isEmpty(mNotification.contentIdentifier)){
            // Mark the notification as read.
            mDbManager.markNotificationAsRead(mNotification.getId());

            Bundle discussionBundle = new Bundle();
            discussionBundle.putString("discussionId", mNotification.contentIdentifier);
            discussionBundle.putString("discussion_navigated_from", "discussion_push_notification");

            final DiscussionFragment discussionFragment = new DiscussionFragment();
            discussionFragment.setArguments(discussionBundle);

            // When a scenario is on screen, the replacement is wrapped in a runnable handed to
            // exitingScenerio, so it runs only once the scenario exits and without a back-stack
            // entry; otherwise the discussion is pushed onto the back stack so Back returns here.
            if (mFragmentManager.getCurrentFragment() instanceof ScenarioFragment){
                Runnable mScenarioDialogRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity)getActivity()).replaceFragment(discussionFragment);
                    }
                };
                ((ScenarioFragment)mFragmentManager.getCurrentFragment()).exitingScenerio(mScenarioDialogRunnable);
            }
            else{
                ((MainActivity)getActivity()).replaceFragmentAndAddToBackStack(discussionFragment);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view is kept for later visibility changes and animations, and hidden until a
        // notification is shown.
        mFragmentView = getView();
        mFragmentView.setVisibility(View.GONE);
        // The close icon's listener is set here in code, not through the view injector.
        mDiscussionCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDiscussionNotification();
            }
        });

    }

    public void hideDiscussionNotification(){
        // The view becomes GONE only in onAnimationEnd, so the slide-out stays visible while it
        // plays.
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

    public void startNotification(final Notification notification) {
        if(mTimer != null) {
            mTimer.cancel();
        }

        mNotification = notification;
        mAnalyticsManager.sendNotificationPopupDisplayed(mNotification);
        // Fire-and-forget request whose result only feeds analytics; the popup is drawn without
        // waiting for it.
        loadDiscussion(mNotification.contentIdentifier);

        mFragmentView.bringToFront();
        mDiscussionNotificationText.setText(notification.message);
        NotificationType notificationType;
        try {
            // Upper-casing with Locale.US makes the enum lookup independent of device locale; for
            // example "discussionTip" becomes DISCUSSIONTIP. An unknown name throws
            // IllegalArgumentException, which falls back to DISCUSSION.
            notificationType = NotificationType.valueOf(notification.notificationType.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()));
            notificationType = NotificationType.DISCUSSION;
        }
        switch (notificationType) {
            case DISCUSSIONTIP:
                mDiscussionNotificationTitle.setText(getResources().getString(R.string.discussion_tip_prefix) + notification.title);
                mDiscussionNotificationIcon.setImageResource(R.drawable.discussion_tips);
                break;
            case DISCUSSIONQUESTION:
                mDiscussionNotificationTitle.setText(getResources().getString(R.string.discussion_question_prefix) + notification.title);
                mDiscussionNotificationIcon.setImageResource(R.drawable.discussion_question);
                break;
            // Covers DISCUSSION, including the fallback above, and any other enum constant.
            default:
                mDiscussionNotificationTitle.setText(getResources().getString(R.string.discussion_prefix) + notification.title);
                mDiscussionNotificationIcon.setImageResource(R.drawable.discussion_bubble);
                break;
        }

        // Going through GONE before VISIBLE re-shows the view even if a previous popup left it
        // visible; invalidate then requests a redraw.
        mFragmentView.setVisibility(View.GONE);
        mFragmentView.setVisibility(View.VISIBLE);
        mFragmentView.invalidate();

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_up);
        // Fill-after keeps the view at the slide-in end position once the animation finishes.
        anim.setFillEnabled(true);
        anim.setFillAfter(true);

        mFragmentView.startAnimation(anim);
        isDisplayed = true;

        // Kept so the next startNotification or onDestroy can cancel it.
        mTimer = runOnUiThreadAfter(new Runnable() {
            @Override
            public void run() {
                hideDiscussionNotification();
            }
        }, PERIOD);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending hide from touching the view after the fragment is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private void loadDiscussion(String mDiscussionId){
        WebServiceThreadPoolExecutor threadPoolExecutor = new WebServiceThreadPoolExecutor(getActivity());
        // The shared manager is the queued task, so its discussion id and cleared query params
        // must be set before it is queued.
        mDiscussionManager.setDiscussionId(mDiscussionId);
        mDiscussionManager.setQueryParams(null);
        try {
            threadPoolExecutor.addToQueue(mDiscussionManager, new IServiceCaller<DiscussionListWrapper>() {
                @Override
                public void onBackgroundTaskComplete(DiscussionListWrapper results, Exception e) {
                    // Null results, which the exception case may produce since e is not read, or
                    // an empty list skip analytics; otherwise only the first discussion is
                    // reported.
                    if(results == null || results.serverDiscussions.size() <= 0)
                        return;
                    mAnalyticsManager.sendDiscussionNotificationShown(results.serverDiscussions.get(0));
                }
            });
            // startBatch runs the queued task; the completion callback does nothing because the
            // per-task callback already handles the result.
            threadPoolExecutor.startBatch(new IThreadBatchCompletedListener() {
                @Override
                public void onBatchCompleted(boolean hasException, List<Exception> exception) {

                }
            });

        } catch (Exception ex) {
            // Failures in queueing or starting are only logged; String.valueOf turns a null
            // message into the text "null".
            Log.e(getClass().getName(), String.valueOf(ex.getMessage()));
        }
    }

}
