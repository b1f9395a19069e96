/*
 * Holds a search query and two id strings in public fields that the constructor fills once.
 */
package com.letv.lesophoneclient.module.search.model;

import bean.BaseBean;

public class StarAllReportBean implements BaseBean{

	public String query;
	public String gid;
	public String eid;
	
	public StarAllReportBean(String query, String gid, String eid) {
		super();
		this.query = query;
		this.gid = gid;
		this.eid = eid;
	}
	
	
	
}
