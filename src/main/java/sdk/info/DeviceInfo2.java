/*
 * Base request payload that captures app, device and SDK identifiers at construction. It reads
 * static values and getters from DeviceInfoProvider, plus the MAC address from MacAddressProvider.
 */
package sdk.info;

import com.jdpaysdk.author.R;

import java.io.Serializable;

import deviceinfo.DeviceInfoProvider;
import sdk.util.MacAddressProvider;

public abstract class DeviceInfo2 extends BaseInfo implements Serializable {

	/**
	 * 应用唯一标识ID
	 */
	public String appId;

	/**
	 * 应用对应key
	 */
	public String appKey;

	/**
	 * 应用名称
	 */
	public String appName;

	/**
	 * iMei
	 */
	public String imei;

	/**
	 * 系统名称
	 */
	public String osName;

	/**
	 * 手机型号
	 */
	public String deviceModel;

	/**
	 * 类库版本
	 */
	public String libVersion;

	/**
	 * SDK版本
	 */
	public String sdkVersion;

	/**
	 * 客户端程序版本
	 */
	public String packageVersion;

	/**
	 * 设备的Mac地址
	 */
	public String macAddress;
	/**
	 * Android_id
	 */
	public String androidId;
	/**
	 * 设备的序列号
	 */
	public String serialNumber;

	/**
	 * 接入软件的应用市场
	 */
	public String storeName;

	/**
	 * DeviceInfoProvider.context must be set before any subclass is created, because the SDK
	 * version string and the MAC address are read through it. The fields are filled once and never
	 * refreshed.
	 */
	public DeviceInfo2() {
		appId = DeviceInfoProvider.appId;
		appKey = DeviceInfoProvider.appKey;
		appName = DeviceInfoProvider.appName;
		imei = DeviceInfoProvider.getImei();
		osName = "android";
		deviceModel = DeviceInfoProvider.getDeviceModel();
		libVersion = "1.0.0";
		sdkVersion = DeviceInfoProvider.context.getResources().getString(R.string.sdk_version);
		// Joins head and tail with a star, e.g. "2" and "5" give "2*5".
		packageVersion = DeviceInfoProvider.packageVersionHead + "*" + DeviceInfoProvider.packageVersionTail;
		macAddress = MacAddressProvider.getMacAddress(DeviceInfoProvider.context);
		androidId = DeviceInfoProvider.getAndroidId();
		serialNumber = DeviceInfoProvider.getSerialNumber();
		storeName = "android market";

	}

}
