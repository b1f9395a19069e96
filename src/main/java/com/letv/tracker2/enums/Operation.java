/*
 * Maps user gestures to string ids; DoubleClick reports "double_click".
 */
package com.letv.tracker2.enums;

public enum Operation {

	Click("click"),
	Slide("slide"),
	Drag("drag"),
	DoubleClick("double_click");
	
	private String id;
	
	Operation(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
}
