package com.letv.android.remotedevice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TV found by the scan: type (1 for the maker's own TV system, 2 for others), id (its UPnP
 * udn), name and versions.
 */
public class DeviceInfo implements Parcelable {
    public int deviceType;
    public String deviceId;
    public String deviceName;
    public String deviceVersion;
    public String appVersion;

    public DeviceInfo(int deviceType, String deviceId, String deviceName, String deviceVersion, String appVersion) {
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceVersion = deviceVersion;
        this.appVersion = appVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceType);
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeString(deviceVersion);
        dest.writeString(appVersion);
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    @Override
    public String toString() {
        return "DeviceInfo{" + deviceType + "," + deviceId + "," + deviceName + "," + deviceVersion + "," + appVersion + "}";
    }
}
