/*
 * Records the device's network state: the active connection type code, Wi-Fi name, IP address and
 * MAC values. The integer type code drives both getNetworkType and the is...Connected checks.
 */
package com.letv.tracker2.env;

public class Network {
	/**
	 * Wi-Fi name, IP address and type code are volatile, so a write on one thread is seen by reads
	 * on others; the remaining fields are not volatile.
	 */
	private volatile String wifiName;		//当前使用的WIFI名称
	private volatile String ipAddress; 		//ip地址
	private volatile int activeNetType = -1; // -1: none, 0: mobile, 1: wifi, 9: ethernet
	private String bbsid;
	
	private String macAdd;
	private String wmacAdd;
	
	
	public String getBBSID() {
		return bbsid;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	/**
	 * Return a type string of last Active NetworkTye.
	 * @return one of them: "MOBILE", "WIFI", "UNKNOWN", "ETHERNET", or null if none is active
	 */
	public String getNetworkType() {
		// Maps the stored code to a name: 9 gives "ETHERNET", 0 gives "MOBILE", 1 gives "WIFI" and
		// -1 gives null; any other code, for example 7, gives "UNKNOWN".
		String type = null;
		switch(activeNetType){
		case 9:
			type = "ETHERNET";
			break;
		case 0:
			type = "MOBILE";
			break;
		case 1:
			type = "WIFI";
			break;
		case -1:
			type = null;
			break;
		default:
			type = "UNKNOWN";
		}
		return type;
	}
	
	/**Return a current WIFI SSID.
	 */
	public String getWifiName(){
		return wifiName;
	}
	
	public void setBBSID(String BBSID) {
		this.bbsid = BBSID;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	
	public boolean isWifiConnected(){
		return activeNetType==1;
	}
	public boolean isMobileConnected(){
		return activeNetType==0;
	}
	public boolean isEthernetConnected(){
		return activeNetType==9;
	}
	/**
	 * Only the codes 0, 1 and 9 count as available; an unmapped code such as 7 returns false even
	 * though getNetworkType reports "UNKNOWN" for it.
	 */
	public boolean isNetworkAvaiable(){
		return activeNetType==0
				||activeNetType==1
				||activeNetType==9;
	}
	/**
	 * Any int is accepted; codes outside -1, 0, 1 and 9 end up in the "UNKNOWN" branch of
	 * getNetworkType.
	 */
	public void setActiveNetworkType(int type){
		this.activeNetType = type;
	}
	
	public int getLastActiveNetworkType() {
		return activeNetType;
	}
	
	
	public String getMacAddress() {
		return macAdd;
	}
	public String getWMacAddress(){
		return wmacAdd;
	}
	public void setMacAddress(String macAddress) {
		this.macAdd = macAddress;
		
	}
	public void setWMacAddress(String wmacAddress){
		this.wmacAdd = wmacAddress;
	}
	public void setWifiName(String wifiName) {
		this.wifiName = wifiName;
	}
}
