/*
 * Holds CPU description values (brand, model, architecture, max frequency, core count) plus a list
 * of per-core entries. Each scalar field is stored exactly as given, with no validation.
 */
package com.letv.tracker2.env;

import java.util.ArrayList;
import java.util.List;

public class Cpu {
	private String brand;
	private String model;
	private int coreNum;
	/**
	 * Starts as an empty list; only addCore, which is private, appends to it.
	 */
	private List<CpuCore> core = new ArrayList<CpuCore>();
	private String archit;
	private String maxfreq;
	
	private void addCore(CpuCore core) {
		this.core.add(core);
	}
	public String getArchit() {
		return archit;
	}
	public String getBrand() {
		return brand;
	}
	/**
	 * Returns the live list, so a caller that changes it changes this Cpu's cores.
	 */
	public List<CpuCore> getCore() {
		return core;
	}
	public int getCoreNum() {
		return coreNum;
	}
	public String getMaxfreq() {
		return maxfreq;
	}
	public String getModel() {
		return model;
	}
	public void setArchit(String architecture) {
		this.archit = architecture;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	/**
	 * The count is stored on its own and is not derived from or checked against the size of the
	 * core list.
	 */
	public void setCoreNum(int coreNum) {
		this.coreNum = coreNum;
	}
	public void setMaxfreq(String maxFreq) {
		this.maxfreq = maxFreq;
	}
	public void setModel(String model) {
		this.model = model;
	}
}
