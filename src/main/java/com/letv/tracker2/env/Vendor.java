/*
 * Holds a vendor name and version and decides whether the required vendor data is present.
 */
package com.letv.tracker2.env;

import com.letv.tracker2.msg.bean.Version;

public class Vendor {
	private String name;
	private Version version;

	public Vendor() {
		version = new Version();
	}
	
	public boolean hasRequiredFields() {
		// A name is always required. The version is checked only when the name is "LETV"; any
		// other name passes on the name alone.
		return name!=null && (!name.equals("LETV") || version.hasRequiredFields());
	}

	public String getName() {
		return name;
	}
	public Version getVersion() {
		return version;
	}
	public void setName(String name) {
		// Upper-cases the name so "letv" still matches "LETV" above; a null name throws
		// NullPointerException.
		this.name = name.toUpperCase();
	}
}
