package app.device;

import com.letv.core.constant.LetvConstant;

/**
 * 设备常量类
 */
public class DeviceConstants {

	/**
	 * 设备ID
	 */
	public static final String DEVICE_ID = LetvConstant.Global.DEVICEID;

}
