package com.zenvelio.common.device;

/**
 * Interface that defines a method of identifying the mobile device.
 */
public interface IDeviceIdentifier
{
    /**
     * Gets the unique ID of this device.
     *
     * @return
     *     The unique device ID.
     */
    String getUniqueDeviceId();

    /**
     * Gets the device model.
     *
     * @return
     *     The device model or an empty string.
     */
    String getDeviceModel();
}
