/*
 * Describes the built-in storage medium through fixed string fields plus a map of extra named
 * properties. Every value is stored as given, with no checks.
 */
package com.letv.tracker2.env;

import java.util.HashMap;
import java.util.Map;

public class InnerStorage {
	private String path;			//存储介质在系统中的路径
	private String capacity;		//存储介质总容量
	private String totalUsed;		//已使用容量
	private String brand;			//存储介质品牌
	private String freq;			//存储介质读写速度
	/**
	 * Extra properties without a dedicated field; the map starts empty.
	 */
	private Map<String, String> props = new HashMap<String, String>();

	/**
	 * A repeated name overwrites the earlier value, because this is a plain HashMap.put.
	 */
	public void addProp(String name, String value) {
		props.put(name, value);
	}
	
	public String getBrand() {
		return brand;
	}
	public String getCapacity() {
		return capacity;
	}
	public String getFreq() {
		return freq;
	}
	public String getPath() {
		return path;
	}
	/**
	 * Returns the live map, so callers can add or remove entries directly.
	 */
	public Map<String, String> getProps() {
		return props;
	}
	public String getTotalUsed() {
		return totalUsed;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	public void setFreq(String freq) {
		this.freq = freq;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setTotalUsed(String totalUsed) {
		this.totalUsed = totalUsed;
	}
}
