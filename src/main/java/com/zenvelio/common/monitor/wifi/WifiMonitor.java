package com.zenvelio.common.monitor.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zenvelio.common.logger.Logger;
import com.zenvelio.common.misc.DataValidator;
import com.zenvelio.common.misc.DelayHelper;
import com.zenvelio.common.monitor.IShouldStartPredicate;
import com.zenvelio.common.wifi.WifiHelper;
import com.zenvelio.common.wifi.WifiMonitorPreference;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * This class implements background logic to maintain wifi connection.
 */
public class WifiMonitor implements IWifiMonitor {

    private final Object mWorkerLock;
    private final WifiHelper mWifiHelper;
    private final WifiManager mWifiManager;
    private volatile WifiMonitorPreference mPreference;
    private WifiMonitorTask mWorkerTask;
    private boolean mWifiWasEnabledBeforeLowPower;
    private boolean mLowPowerEnabled;

    private Context mContext;
    WifiManager.WifiLock wifiLock;
    IShouldStartPredicate mShouldConnectPredicate;

    /**
     * Initializes new instance of wifi monitor.
     */
    public WifiMonitor(Context context, WifiManager wifiManager, WifiMonitorPreference preference, IShouldStartPredicate shouldConnectPredicate) {
        mWorkerLock = new Object();
        DataValidator.throwIfNull(wifiManager, "Monitor wifi manager cannot be null.");
        DataValidator.throwIfNull(preference, "Monitor preference cannot be null.");

        mWifiHelper = new WifiHelper(context, wifiManager);
        mWifiManager = wifiManager;
        this.mPreference = preference;
        this.mContext = context;
        this.mShouldConnectPredicate = shouldConnectPredicate;
    }

    @Override
    public void start() {
        // Serialized with stop on the same lock. A new worker is created only when none exists or
        // the previous one was stopped.
        synchronized (mWorkerLock) {
            final String className = this.getClass().getSimpleName();
            if (mWorkerTask == null || !mWorkerTask.mIsRunning) {
                final WifiMonitorTask task = new WifiMonitorTask();
                mWorkerTask = task;
                Thread worker = new Thread(mWorkerTask);
                // A crash in the worker drops the task and calls start again, so the loop resumes
                // with a fresh task.
                worker.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        Logger.e(WifiMonitor.this.getClass().getSimpleName(), "Unhandled exception captured. Spawning new worker thread.", throwable);
                        synchronized (mWorkerLock) {
                            if (mWorkerTask == task) {
                                mWorkerTask = null;
                                start();
                            }
                        }
                    }
                });

                // The radio is switched on before the worker runs, because its scans and connects
                // need wifi enabled.
                if (!mWifiManager.isWifiEnabled()) {
                    mWifiManager.setWifiEnabled(true);
                }
                // A new lock is acquired on every start and released in stop.
                if (wifiLock != null && wifiLock.isHeld()) {
                    wifiLock.release();
                }
                wifiLock = ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE)).createWifiLock("long_download");
                wifiLock.acquire();
                // Start management thread.
                worker.start();
            } else {
                Logger.i(className, "Worker task already started.");
            }
        }
    }

    @Override
    public void stop() {
        // This only clears the run flag. The worker exits at its next loop check, which can be
        // after a connect attempt of up to 15 s of polling.
        synchronized (mWorkerLock) {
            if (mWorkerTask != null) {
                mWorkerTask.stop();
                mWorkerTask = null;
            }
            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
            }
        }
    }

    @Override
    public void triggerLowPower(boolean lowPowerEnabled) {
        // Only a change of state acts; repeated calls with the same value return here.
        if (mLowPowerEnabled == lowPowerEnabled) {
            return;
        }

        mLowPowerEnabled = lowPowerEnabled;

        if (mLowPowerEnabled) {
            // Records whether wifi was on before entering low power. Leaving low power restarts
            // the monitor only in that case.
            mWifiWasEnabledBeforeLowPower = mWifiManager.isWifiEnabled();
            stop();
            if (mWifiWasEnabledBeforeLowPower) {
                mWifiManager.setWifiEnabled(false);
            }
        } else if (mWifiWasEnabledBeforeLowPower) {
            mWifiWasEnabledBeforeLowPower = false;
            start(); // start only if it was previously started
        }
    }

    @Override
    public void setPreference(WifiMonitorPreference preference) {
        // Null is rejected because the worker dereferences the preference on every pass. A new
        // preference takes effect on the next pass.
        if (preference == null)
            throw new NullPointerException("Monitor preference cannot be null.");

        this.mPreference = preference;
    }

    @Override
    public WifiMonitorPreference getPreference() {
        return mPreference;
    }

    @Override
    public boolean getIsWifiConnected() {
        NetworkInfo wifi = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifiManager.isWifiEnabled() &&
                mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED &&
                wifi != null && wifi.isConnected();
    }

    // Defines management task that integrates WAP auto connect logic and exposes method access to
    // interact with it.
    private class WifiMonitorTask implements Runnable {

        /**
         * Priority given to the added configuration. Waits are in ms, so post-connect polling
         * lasts at most 5 × 3000 = 15000 ms.
         */
        private static final int HIGH_PRIORITY = 100000;
        private static final int NEXT_CHECK_WAIT = 3000;
        private static final int POST_CONNECT_CHECK_WAIT = 3000;
        private static final int POST_CONNECT_CHECK_MAX_ATTEMPTS = 5;

        private volatile boolean mIsRunning;

        public WifiMonitorTask() {
            mIsRunning = true;
        }

        // Primary logic to connect/disconnect wifi network base on current preference and predicate.
        @Override
        public void run() {
            String className = getClass().getName();

            // Loops while the task is running and the predicate is satisfied.
            while (mIsRunning && mShouldConnectPredicate.isSatisfied()) {
                if (!isConnectedToNetwork(mPreference.SSID)) {
                    Logger.i(className, "Attempting to turn on wifi");

                    mWifiHelper.turnOnWifiSignal(mPreference.FrequencyBand);

                    // Attempt connection.
                    boolean result = connect(mPreference.SSID, mPreference.Password, mPreference.PrefixMatch);

                    Logger.i(className, "Connection established: " + result);

                    // A failed attempt turns the radio off. The next pass, after NEXT_CHECK_WAIT,
                    // tries again.
                    if (!result) {
                        //disable wifi when connection fails
                        mWifiManager.setWifiEnabled(false);
                    }
                }

                DelayHelper.sleepSafely(NEXT_CHECK_WAIT);
            }
            mIsRunning = false;
        }

        // Helper to try connection to target network and return result.
        private boolean connect(String targetSSID, String password, boolean prefixMatch) {
            // Already being connected to the target counts as success.
            boolean success = true;

            // Check if we are already connected to target network.
            if (!isConnectedToNetwork(targetSSID)) {
                Logger.i(getClass().getName(), "Attempting to connect");

                // Attempt to connect to a network.
                success = connectToNetwork(targetSSID, password, prefixMatch);
                String className = getClass().getSimpleName();

                if (success) {
                    Logger.i(className, String.format("Succeeded connecting to %s", targetSSID));
                } else {
                    Logger.e(className, String.format("Failed connecting to %s", targetSSID));
                }
            }

            return success;
        }

        // Helper that tries to check if we are currently connected to target network
        private boolean isConnectedToNetwork(String targetSSID) {
            boolean result = false;
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

            // A match requires the wifi network to be connected, the supplicant state COMPLETED
            // and a matching SSID. The SSID check covers the case where the device joined some
            // other network.
            if (wifiInfo != null && wifiInfo.getSSID() != null) {
                String currentSSID = wifiInfo.getSSID();

                ConnectivityManager ConnManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetworkInfo = ConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                boolean connected = wifiNetworkInfo.isConnected();
                // We need to check SSID name, because phone might try to connect to other network.
                if (connected && currentSSID != null) {
                    if (wifiInfo.getSupplicantState() != SupplicantState.COMPLETED) {
                        result = false; //negotiating password/security key
                    } else {
                        // Prefix mode reads the preference flag rather than a caller argument. For
                        // example, target "Lab" matches "Lab-2" (reported as "\"Lab-2\"").
                        if (mPreference.PrefixMatch) {
                            result = currentSSID.replace("\"", "").startsWith(targetSSID);
                        } else {
                            // The reported SSID may come wrapped in quotes, so both the raw and
                            // the quoted form are accepted.
                            result = currentSSID.equals(targetSSID) || currentSSID.equals(formatSSID(targetSSID));
                        }
                    }
                }
            }
            return result;
        }

        // Helper to either iteratively or directly try to connect to network.
        private boolean connectToNetwork(String targetSSID, String password, boolean prefixMatch) {
            boolean result;

            if (prefixMatch) {
                result = connectToNetworkIteratively(targetSSID, password);
            } else {
                result = connectToNetworkDirectly(targetSSID, password);
            }

            return result;
        }

        // Finds and tries to connect to networks with matching name prefix.
        private boolean connectToNetworkIteratively(String targetSSID, String password) {
            boolean result = false;
            // Candidates are tried in scan order, and the first success stops the loop. Null or
            // empty scan results give false.
            List<String> matchingSSID = new ArrayList<>();
            List<ScanResult> scanResults = mWifiManager.getScanResults();

            // Get all matching SSIDs.
            if (scanResults != null) {
                for (ScanResult scanResult : scanResults) {
                    String resultSSID = scanResult.SSID;
                    // Each candidate attempt clears every saved configuration and may wait up to
                    // 15 s.
                    if (resultSSID.startsWith(targetSSID)) {
                        matchingSSID.add(resultSSID);
                    }
                }
            }

            // Try to connect to one of matched networks.
            for (String newSSID : matchingSSID) {
                result = connectToNetworkDirectly(newSSID, password);
                if (result) {
                    break;
                }
            }

            return result;
        }

        // Helper method to connect to wifi network directly.
        private boolean connectToNetworkDirectly(String targetSSID, String password) {
            // Remove all wifi network configurations in order for new network to become active.
            clearAllNetworkConfigurations();

            // Register new network configuration in OS and save it.
            if (addNetworkConfiguration(targetSSID, password) == -1) {
                Logger.e(getClass().getSimpleName(), String.format("Failed to add network configuration for %s", targetSSID));
            } else {
                mWifiManager.saveConfiguration();
            }

            // Enable target network.
            List<WifiConfiguration> allConfigurations = getConfiguredNetworksSafely();
            for (WifiConfiguration config : allConfigurations) {
                // Saved configurations hold the quoted SSID, so the target is quoted before
                // comparing.
                if (config.SSID != null && config.SSID.equals(formatSSID(targetSSID))) {
                    // Passing true to enableNetwork disables the other networks; disconnect and
                    // reconnect force the switch.
                    mWifiManager.disconnect();
                    mWifiManager.enableNetwork(config.networkId, true);
                    mWifiManager.reconnect();
                    break;
                }
            }

            // Wait for connection to be activated.
            int attempts = 0;
            // Polls up to 5 times, 3 s apart. The final check below decides the result.
            while (!isConnectedToNetwork(targetSSID) && attempts < POST_CONNECT_CHECK_MAX_ATTEMPTS) {
                DelayHelper.sleepSafely(POST_CONNECT_CHECK_WAIT);
                attempts++;
            }

            return isConnectedToNetwork(targetSSID);
        }

        // Helper to register network configuration in OS.
        private int addNetworkConfiguration(String targetSSID, String password) {
            WifiConfiguration conf = new WifiConfiguration();
            // A network absent from the latest scan results (exact name match) is configured as
            // hidden.
            conf.hiddenSSID = isNetworkHidden(targetSSID);
            conf.priority = HIGH_PRIORITY;
            // Format SSID name with quotes in order to allow network names containing only digits.
            conf.SSID = formatSSID(targetSSID);

            if (password != null && !password.isEmpty()) {
                // The key is quoted so it is read as an ASCII passphrase rather than a hex key.
                conf.preSharedKey = formatSSID(password);
            } else {
                // Open network without key management.
                conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }

            return mWifiManager.addNetwork(conf);
        }

        // Helper to determine if target network is hidden.
        private boolean isNetworkHidden(String targetSSID) {
            List<ScanResult> scanResults = mWifiManager.getScanResults();
            if (scanResults == null) {
                return true;
            }
            return !Observable.from(scanResults)
                    .map(new Func1<ScanResult, String>() {
                        @Override
                        public String call(ScanResult scanResult) {
                            return scanResult.SSID;
                        }
                    }).contains(targetSSID).toBlocking().first();
        }

        // Helper to remove all network configurations from OS.
        private void clearAllNetworkConfigurations() {
            List<WifiConfiguration> allConfigurations = getConfiguredNetworksSafely();
            for (WifiConfiguration config : allConfigurations) {
                mWifiManager.removeNetwork(config.networkId);
            }
            mWifiManager.saveConfiguration();
        }

        // Helper to try retrieve configured wifi networks from OS and log error in case null pointer
        // is returned.
        private List<WifiConfiguration> getConfiguredNetworksSafely() {
            List<WifiConfiguration> allConfigurations = mWifiManager.getConfiguredNetworks();
            if (allConfigurations == null) {
                Logger.e(getClass().getSimpleName(), "Could not retrieve configured networks from wifi manager.");
                allConfigurations = new ArrayList<WifiConfiguration>();
            }

            return allConfigurations;
        }

        /**
         * Wraps the name in double quotes: Home becomes "Home".
         */
        private String formatSSID(String SSID) {
            return "\"" + SSID + "\"";
        }

        protected void stop() {
            this.mIsRunning = false;
        }
    }
}
