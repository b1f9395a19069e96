package com.hpplay.cybergarage.upnp;

/** Stand-in for the UPnP library of the Lelink casting SDK (not available here): a UPnP device. */
public class Device {
    private final String friendlyName;
    private final String deviceType;

    public Device(String friendlyName, String deviceType) {
        this.friendlyName = friendlyName;
        this.deviceType = deviceType;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
