/*
 * Plain holder for one camera's pixel, brand, model and location strings, each set and read
 * through a setter and getter pair with no checks.
 */
package com.letv.tracker2.env;

public class CameraBean {
	
	private String pixel;
	private String brand;
	private String model;
	private String cameraLoc;
	
	public String getBrand() {
		return brand;
	}
	public String getCameraLoc() {
		return cameraLoc;
	}
	public String getModel() {
		return model;
	}
	public String getPixel() {
		return pixel;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	/**
	 * The location argument is stored in cameraLoc and read back by getCameraLoc.
	 */
	public void setCameraLoc(String location) {
		this.cameraLoc = location;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setPixel(String pixel) {
		this.pixel = pixel;
	}
}
