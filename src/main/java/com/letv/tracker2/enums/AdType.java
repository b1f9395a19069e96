/*
 * Maps three ad categories to the numeric string codes that getId returns.
 */
package com.letv.tracker2.enums;

public enum AdType {

	NoAd_0("0"),
	JointAd_1("1"),
	NoJointAd_2("2");

	private String id;
    AdType(String id) {
    	this.id = id;
    }
    public String getId() {
    	return id;
    }

}
