/*
 * Base fragment that chooses its layout from a class annotation, fills its fonts, device and
 * analytics fields from the App's object graph, and releases Rx subscriptions with its view.
 * setArguments can turn injection off with an "injects" flag set to false. onCreate then injects
 * unless that flag was set, which happens before onCreateView runs. onCreateView inflates the
 * FragmentContentView layout, or for FragmentDualContentView the tablet layout in landscape and
 * the phone layout otherwise. If neither annotation yields a layout, it falls back to the default
 * view, and ButterKnife binds view fields to the result.
 */
package com.peldefen.app.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.peldefen.app.App;
import com.peldefen.app.analytics.AnalyticsManager;
import com.peldefen.app.utils.AndroidDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscription;

public class BaseFragment extends Fragment implements IBackListener {
    /**
     * Stays true unless an "injects" argument says otherwise. When it is false, every injected
     * field stays null.
     */
    private boolean mInject = true;
    /**
     * Subclasses add their subscriptions here so that onDestroyView can unsubscribe them all
     * together.
     */
    protected final List<Subscription> mSubscriptions= new ArrayList<Subscription>();

    @Inject
    AndroidDevice mDevice;

    @Inject @Named("thin")
    protected Typeface mThinFont;

    @Inject @Named("thin_italic")
    protected Typeface mThinItalicFont;

    @Inject @Named("medium")
    protected Typeface mMediumFont;

    @Inject @Named("bold")
    protected Typeface mBoldFont;

    @Inject @Named("roman")
    protected Typeface mRomanFont;

    @Inject @Named("light")
    protected Typeface mLightFont;

    @Inject
    protected AnalyticsManager mAnalyticsManager;

    /**
     * The Inject constructor lets the binding's get build this fragment with no arguments.
     */
    @Inject
    public BaseFragment() {
        super();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args must be non-null here, since containsKey is called on it directly.
        if (args.containsKey("injects")) {
            mInject = args.getBoolean("injects");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = null;

        FragmentContentView fragmentContentView = getClass().getAnnotation(FragmentContentView.class);
        // A negative value counts as no layout. For example, value -1 skips to the dual-layout
        // annotation.
        if (fragmentContentView != null && fragmentContentView.value() >= 0) {
            // Inflating with a null root and attachToRoot false means the layout's root view gets
            // no parent's layout params at this point.
            contentView = inflater.inflate(fragmentContentView.value(), null, false);
        } else {
            FragmentDualContentView fragmentDualContentView = getClass().getAnnotation(FragmentDualContentView.class);
            if (fragmentDualContentView != null) {
                // Landscape takes the tablet layout only if tabletValue is non-negative. Otherwise
                // phoneValue is used if it is non-negative, and if both are negative, contentView
                // stays null. This branch reads mDevice, so it relies on injection being on.
                if (mDevice.getOrientation() == Configuration.ORIENTATION_LANDSCAPE && fragmentDualContentView.tabletValue() >= 0) {
                    contentView = inflater.inflate(fragmentDualContentView.tabletValue(), null, false);
                } else if (fragmentDualContentView.phoneValue() >= 0) {
                    contentView = inflater.inflate(fragmentDualContentView.phoneValue(), null, false);
                }
            }
        }

        if (contentView == null) {
            // Only reached for fragments whose annotations supplied no usable layout id.
            contentView = super.onCreateView(inflater, container, savedInstanceState);
        }

        ButterKnife.inject(this, contentView);
        return contentView;
    }

    protected MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity, because the object graph is reached through its Application.
        if (mInject) {
            ((App) getActivity().getApplication()).inject(this);
        }
    }

    @Override
    public void onDestroyView() {
        // After unsubscribing, the list is cleared so that a later view starts with no
        // subscriptions left over from this one.
        for(Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
        mSubscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Runs action on the UI thread once delay ms have passed, unless the fragment is detached by
     * then. Each call makes a new Timer, because a cancelled Timer cannot schedule again. The timer
     * ends its thread once the task has run, and cancelling it first drops the action.
     */
    protected Timer runOnUiThreadAfter(final Runnable action, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the action is posted to the UI
                // thread.
                Activity activity = getActivity();
                // getActivity is null if the fragment detached before the delay ran out, and then
                // the action is dropped.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the fragment can detach between posting to the
                            // UI thread and the runnable running.
                            if (getActivity() != null) {
                                action.run();
                            }
                        }
                    });
                }
                timer.cancel();
            }
        }, delay);
        return timer;
    }

    @Override
    public boolean onBackKeyPressed() {
        // Returning false lets the host do its usual back handling. Subclasses override this to
        // consume the key.
        return false;
    }
}
