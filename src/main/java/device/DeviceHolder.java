/*
 * Keeps one lazily created, process-wide holder for the current remote device's info. getInstance
 * is synchronized, so concurrent first calls create only one instance; release drops it, and the
 * next getInstance starts fresh with no device.
 */
package device;

import com.letv.android.remotedevice.DeviceInfo;

public class DeviceHolder {
    private static DeviceHolder instance;
    private DeviceInfo deviceInfo;
    
    private boolean enabled = true;
    private boolean visible = true;
    private boolean available = true;
    private boolean connected = false;
    private boolean selected = false;
    
    public static synchronized DeviceHolder getInstance() {
        if (instance == null) {
            instance = new DeviceHolder();
        }
        return instance;
    }
    
    public void release() {
        DeviceHolder.instance = null;
    }
    
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
    
    /**
     * Null when no device info has been set.
     */
    public String getDeviceId() {
        return deviceInfo == null ? null : deviceInfo.deviceId;
    }
    
    public void setDeviceInfo(DeviceInfo info) {
        deviceInfo = info;
    }
}
