package com.zenvelio.common.device;

import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.zenvelio.common.misc.DataValidator;

/**
 * Generic class that identifies a device without any unique identifying code.
 */
public class GenericDeviceIdentifier implements IDeviceIdentifier
{
    private final Context mContext;
    private String mCachedId;

    public GenericDeviceIdentifier(Context context)
    {
        DataValidator.throwIfNull(context, "Generic device identifier context cannot be null.");

        mContext = context;
    }

    /**
     * Returns the wifi MAC address if one is available.
     * Otherwise returns the secure Android ID.
     * <p>
     *     The result is cached after the first non-empty lookup.
     * </p>
     *
     * @return
     *      The unique device ID.
     */
    @Override
    public String getUniqueDeviceId()
    {
        if (mCachedId == null || mCachedId.trim().isEmpty())
        {
            mCachedId = getMacAddress();

            if (mCachedId == null || "02:00:00:00:00:00".equals(mCachedId))
            {
                mCachedId = getSecureId();
            }
        }

        return mCachedId;
    }

    /**
     * Gets the device model.
     * <p>
     *     The device model is not null so can use without issues.
     * </p>
     *
     * @return
     *      The device model.
     */
    @Override
    public String getDeviceModel()
    {
        String deviceModel = Build.MODEL;

        if (deviceModel == null)
        {
            deviceModel = "";
        }

        return deviceModel;
    }

    private String getMacAddress()
    {
        WifiManager manager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);

        return manager.getConnectionInfo().getMacAddress();
    }

    private String getSecureId()
    {
        ContentResolver resolver = mContext.getContentResolver();

        return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
    }

}
