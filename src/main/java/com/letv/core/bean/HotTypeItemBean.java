/*
 * Describes one channel entry with its name, page id, sort and display values, all kept as
 * strings.
 */
package com.letv.core.bean;

public class HotTypeItemBean implements LetvBaseBean {

	public String channel_name;
	public String page_id;
	public String sort;
	public String display;
}
