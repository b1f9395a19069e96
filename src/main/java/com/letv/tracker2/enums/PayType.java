/*
 * Maps free, trial and paid content to the string codes 0, 1 and 2.
 */
package com.letv.tracker2.enums;

public enum PayType {
	
	Free_0("0"),
	Paytry_1("1"),
	Pay_2("2");
	
	private String id;
    PayType(String id) {
    	this.id = id;
    }
    public String getId() {
    	return id;
    }

}
