/*
 * Describes one screen: its size as a float, width and height in pixels as strings, plus brand,
 * model and architecture. Values are stored unchecked.
 */
package com.letv.tracker2.env;

public class Screen {
	/**
	 * A float field, so it reads 0.0 until setSize is called.
	 */
	private float size;
	/**
	 * The pixel dimensions are kept as strings, not numbers, and are never parsed here.
	 */
	private String widthPixel;
	private String heightPixel;
	private String brand;
	private String model;
	private String archit;
	
	public String getArchit() {
		return archit;
	}
	
	public String getBrand() {
		return brand;
	}
	public String getHeightPixel() {
		return heightPixel;
	}
	public String getModel() {
		return model;
	}
	public float getSize() {
		return size;
	}
	public String getWidthPixel() {
		return widthPixel;
	}
	/**
	 * The architecture argument is stored in archit.
	 */
	public void setArchit(String architecture) {
		this.archit = architecture;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setHeightPixel(String heightPixel) {
		this.heightPixel = heightPixel;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setSize(float size) {
		this.size = size;
	}
	public void setWidthPixel(String widthPixel) {
		this.widthPixel = widthPixel;
	}
}
