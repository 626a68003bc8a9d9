package com.peldefen.app.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.peldefen.app.R;
import com.peldefen.app.activities.BaseFragment;
import com.peldefen.app.activities.FragmentContentView;
import com.peldefen.app.database.Notification;

import java.util.Timer;

/**
 * <p>Shows a received push notification as a popup.
 * If user clicks on X, just close the push notification and remove it but do nothing else.
 */
@FragmentContentView(R.layout.push_notification_layout)
public class PushNotificationFragment extends BaseFragment {

    /**
     * Root view of the popup. It starts hidden and is shown only while a notification is on
     * screen.
     */
    View mFragmentView;

    private Timer mTimer;

    /**
     * Auto-hide delay in milliseconds: 10000 ms is 10 seconds.
     */
    private static final int PERIOD = 10000;

    /**
     * true from startNotification until hidePushNotification. It turns false when the slide-out
     * starts, not when it ends.
     */
    public boolean isDisplayed = false;

    @InjectView(R.id.notification_black_close)
    ImageView mCloseButton;

    @InjectView(R.id.notification_text)
    TextView mNotificationText;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mFragmentView = getView();
        // Hidden until the first startNotification, which relies on mFragmentView having been set
        // here.
        mFragmentView.setVisibility(View.GONE);

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePushNotification();
            }
        });
    }

    /**
     * If a PushNotificationFragment is already active (if the user has multiple notifications in a short amount of time),
     * reset the current fragment with the new information.
     */
    public void startNotification(Notification notification) {

        //clear out any existing timers
        if(mTimer != null) {
            //if older notifications just came in, we dont care about them now.
            mTimer.cancel();
        }

        mAnalyticsManager.sendNotificationPopupDisplayed(notification);

        mFragmentView.bringToFront();
        // With an empty message the text and visibility are left as they were, but the animation
        // and timer still run.
        if(!TextUtils.isEmpty(notification.message)) {
            //make sure there is a message to display.

            mNotificationText.setText(Html.fromHtml(notification.message));
            //make links in the message clickable
            mNotificationText.setMovementMethod(LinkMovementMethod.getInstance());


            //reset always just to make sure we force redraw.
            mFragmentView.setVisibility(View.GONE);
            mFragmentView.setVisibility(View.VISIBLE);
            mFragmentView.invalidate();
        }

        // Run slide up animation
        final Animation anim = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_in_up);
        // Fill-after keeps the view at the end of the slide-in instead of snapping back to where
        // it started.
        anim.setFillEnabled(true);
        anim.setFillAfter(true);
        mFragmentView.startAnimation(anim);

        //mark the popup as displayed
        isDisplayed = true;


        //hide the popup after PERIOD ms
        mTimer = runOnUiThreadAfter(new Runnable() {
            @Override
            public void run() {
                hidePushNotification();
            }
        }, PERIOD);
    }

    @Override
    public void onDestroyView() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroyView();
    }

    public void hidePushNotification() {
        // The view goes to GONE only when the slide-out ends, so it stays laid out while it
        // animates.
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
}
