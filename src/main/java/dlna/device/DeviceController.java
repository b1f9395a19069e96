/*
 * Declares the operations for a controller that holds a UPnP device, runs tasks depending on two
 * checks, can be enabled or disabled, and can be released.
 */
package dlna.device;

import com.hpplay.cybergarage.upnp.Device;

/**
 * dmr设备操作类接口
 *
 */
public interface DeviceController {
	void setDevice(Device device);
	Device getDevice();
	void runIfAllowed(boolean checkTV, boolean checkTVAllowed, Runnable... tasks);
	void release();
	void setEnabled(boolean enabled);
}
