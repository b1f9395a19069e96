/*
 * Maps the three ways playback can be invoked to the string codes 0, 1 and 2.
 */
package com.letv.tracker2.enums;

public enum InvokePlayType {
	
	DirectPlay_0("0"),
	ContinuePlay_1("1"),
	SwitchStream_2("2");
	
	private String id;
    InvokePlayType(String id) {
    	this.id = id;
    }
    public String getId() {
    	return id;
    }

}
