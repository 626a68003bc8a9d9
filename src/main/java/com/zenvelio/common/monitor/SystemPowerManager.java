/*
 * Decides low-power mode from the charger state: unplugged means low power and plugged in means
 * normal. A battery broadcast receiver registered in the constructor refreshes mIsCharging and
 * rechecks the state, unless lock has pinned normal power. Each setPower pushes the state to the
 * monitor manager through triggerMonitors and then notifies listeners. Entering low power while
 * the device is not in use waits SHUTDOWN_DELAY on a Timer before telling monitors, and any later
 * change cancels that pending timer.
 */
package com.zenvelio.common.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenvelio.common.util.ChargerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SystemPowerManager implements ISystemPowerManager {

    /**
     * Milliseconds (5 seconds) between going idle in low power and telling monitors to enter low
     * power.
     */
    private static final int SHUTDOWN_DELAY = 5000;
    private ISystemMonitorManager mMonitorManager;
    /**
     * mInUse starts true, so the constructor's initial setPower never schedules the delayed
     * shutdown, even when unplugged.
     */
    private boolean mIsLowPower, mInUse = true, mIsCharging;
    private boolean mLock = false;
    private Timer mDelayTimer;
    private List<ILowPowerChangedListener> mLowPowerChangedListeners;
    private Context mContext;

    public SystemPowerManager(ISystemMonitorManager monitorManager, Context context) {
        mMonitorManager = monitorManager;
        mContext = context;
        mLowPowerChangedListeners = new ArrayList<ILowPowerChangedListener>();
        IntentFilter batteryIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context c, Intent intent) {
                // mIsCharging is refreshed even while locked, so unlock reconciles against the
                // current charger state.
                mIsCharging = ChargerUtil.isPhonePluggedIn(c);
                if (!mLock) {
                    checkPower();
                }
            }
        };

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver is also called soon after
        // registration with the current battery state.
        context.registerReceiver(batteryReceiver, batteryIntentFilter);
        // Sets the initial state straight from the charger before any broadcast arrives; no
        // listeners can be registered yet, so only the monitors are told.
        setPower(!ChargerUtil.isPhonePluggedIn(context));
    }

    private void checkPower() {
        // Low power should equal not charging, so equal flags mean the state is out of step.
        // Example: unplugged (charging false) while low power is false calls setPower(true).
        if (mIsLowPower == mIsCharging) {
            setPower(!mIsCharging);
        }
    }

    @Override
    public boolean getLowPower() {
        return mIsLowPower;
    }

    @Override
    public void setPower(boolean isLowPower) {
        mIsLowPower = isLowPower;
        triggerMonitors();
        fireLowPowerChanged();
    }

    @Override
    public void lock() {
        mLock = true;
        // Forces normal power and notifies listeners, while mLock stops the receiver from calling
        // checkPower.
        setPower(false);
    }

    @Override
    public void unlock() {
        mLock = false;
        // If still plugged in, checkPower changes nothing and no listener is notified.
        checkPower();
    }

    private void triggerMonitors() {
        if (getLowPower()) {
            // Low power with the device idle restarts the delay, so monitors only go low-power
            // after SHUTDOWN_DELAY with no intervening change.
            if (!mInUse) {
                if (mDelayTimer != null) {
                    mDelayTimer.cancel();
                }
                mDelayTimer = new Timer();
                // The TimerTask runs on the Timer's own thread, so triggerLowPower(true) reaches
                // the monitors off the caller's thread.
                mDelayTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        mMonitorManager.triggerLowPower(true);
                    }
                }, SHUTDOWN_DELAY);
            } else {
                // Cancelling drops any pending delayed shutdown so it cannot fire after monitors
                // were told normal power.
                if (mDelayTimer != null) {
                    mDelayTimer.cancel();
                }
                mMonitorManager.triggerLowPower(false);
            }
        } else {
            if (mDelayTimer != null) {
                mDelayTimer.cancel();
            }
            mMonitorManager.triggerLowPower(false);
        }
    }

    @Override
    public void addLowPowerChangedListener(ILowPowerChangedListener listener) {
        mLowPowerChangedListeners.add(listener);
    }

    @Override
    public void removeLowPowerChangedListener(ILowPowerChangedListener listener) {
        // ArrayList.remove drops only the first occurrence of a listener that was added more than
        // once.
        if (mLowPowerChangedListeners.contains(listener)) {
            mLowPowerChangedListeners.remove(listener);
        }
    }

    @Override
    public void setDeviceInUse(boolean inUse) {
        mInUse = inUse;
        // Re-evaluates the monitors without notifying low-power listeners, because the power state
        // itself has not changed.
        triggerMonitors();
    }

    private void fireLowPowerChanged() {
        for (ILowPowerChangedListener listener : mLowPowerChangedListeners) {
            // Listeners run synchronously on the caller's thread in the order they were added,
            // even when the value did not actually change.
            listener.onLowPowerChanged();
        }
    }

}
