/*
 * Aggregates a device's hardware description: vendor, version, CPU, storage, battery, screens,
 * cameras and a device type. The constructor creates every sub-object up front, so callers fill
 * them in through the getters instead of building and setting them. Only model, deviceId and type
 * start out null, and only battery can later be swapped out through a setter.
 */
package com.letv.tracker2.env;

import com.letv.tracker2.msg.bean.Version;

import java.util.ArrayList;
import java.util.List;

public class Hardware {
	
	/**
	 * Device kinds tested by isPhone and isRouter.
	 */
	public static enum Type {Phone, Router};
	
	private Vendor vendor;
	
	private String model;
	private String serialno;
	private String deviceId;
	private Version version;
	private Cpu cpu;
	private Storage storage;
	private Battery battery;
	private List<Screen> screen;
	private List<CameraBean> camera;
	/**
	 * Stays null until setType is called; in that state isPhone and isRouter both return false.
	 */
	private Type type;

	public Hardware() {
		// Starts empty rather than null, so getSerialNo returns "" until a serial number is set.
		serialno = "";
		screen = new ArrayList<Screen>();
		camera = new ArrayList<CameraBean>();
		vendor = new Vendor();
		version = new Version();
		cpu = new Cpu();
		storage = new Storage();
		battery = new Battery();
	}
	
	/**
	 * Appends to the camera list; duplicates and nulls are kept, since the list is a plain
	 * ArrayList.
	 */
	public void addCamera(CameraBean camera) {
		this.camera.add(camera);
	}
	
	/**
	 * Appends one screen to the list returned by getScreenList.
	 */
	public void addScreenList (Screen screen) {
		this.screen.add(screen);
	}
	
	public Battery getBattery() {
		return battery;
	}
	/**
	 * Returns the live list, so changes made by a caller show up in this object.
	 */
	public List<CameraBean> getCameraList() {
		return camera;
	}
	public Cpu getCpu() {
		return cpu;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public String getModel() {
		return model;
	}
	public List<Screen> getScreenList() {
		return screen;
	}
	public String getSerialNo() {
		return serialno;
	}
	public Storage getStorage() {
		return storage;
	}
	public Vendor getVendor() {
		return vendor;
	}
	public Version getVersion() {
		return version;
	}
	
	/**
	 * Enum constants are singletons, so a reference comparison is enough here.
	 */
	public boolean isPhone(){
		return this.type==Type.Phone;
	}
	
	public boolean isRouter(){
		return this.type==Type.Router;
	}
	
	public void setBattery(Battery battery) {
		this.battery = battery;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setModel(String model) {
		this.model = model;
	}
	
	public void setSerialNo(String serialno) {
		this.serialno = serialno;
	}
	public void setType(Type type){
		this.type = type;
	}
}
