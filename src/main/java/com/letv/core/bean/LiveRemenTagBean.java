/*
 * Tag entry in the LiveRemenListBean family that adds a tag code and name, both printed by
 * toString.
 */
package com.letv.core.bean;

public class LiveRemenTagBean extends LiveRemenListBean.LiveRemenBaseBean {

	private static final long serialVersionUID = 1L;

	public String tagCode;
	public String tagName;
	
	@Override
	public String toString() {
	    return "LiveRemenTagBean [tagCode=" + tagCode + ", tagName=" + tagName + "]";
	}   
	
}
