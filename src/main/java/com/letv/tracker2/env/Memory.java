/*
 * Describes memory (frequency, brand, capacity, used amount) as strings, plus a map of extra named
 * properties. Values are stored unvalidated.
 */
package com.letv.tracker2.env;

import java.util.HashMap;
import java.util.Map;

public class Memory {
	private String freq;
	private String brand;
	private String capacity;
	private String totalUsed;
	/**
	 * Holds values that have no dedicated field; it starts empty and is shared with callers
	 * through getProps.
	 */
	private Map<String, String> props = new HashMap<String, String>();

	/**
	 * HashMap.put semantics apply: the last value written for a name wins.
	 */
	public void addProp(String property, String value) {
		props.put(property, value);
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
	public void setTotalUsed(String totalUsed) {
		this.totalUsed = totalUsed;
	}
}
