/*
 * Declares read-only queries on a UPnP device: its icon URLs, manufacturer and model name, and
 * checks for whether it is local, allowed for a UDN, or online, and whether it has a given
 * attribute or flag.
 */
package dlna.device;

import com.hpplay.cybergarage.upnp.Device;

/**
 * dmr设备数据类的接口
 * 
 *
 */
public interface DeviceQuery {
	String[] getIconUrls(Device device);
	String getManufacturer(Device device);  //名字
	String getModelName(Device device);		//模块名
	boolean isLocal(Device device);
	boolean isAllowed(Device d, String udn);
	boolean isOnline(Device d);
	boolean hasAttribute(Device d, String key);
	boolean hasFlag(Device d, String tag);
}
