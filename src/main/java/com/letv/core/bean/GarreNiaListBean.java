/*
 * Carries a response code and a list of hot videos.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class GarreNiaListBean implements LetvBaseBean{

	private static final long serialVersionUID = -493393127208275423L;
	
	public int code;
	
	public List<HotVideoBean> videoList;//广场列表数据
	
	public List<HotVideoBean> getVideoList(){
		// When the field is null, a new empty list is returned but not stored, so items added to
		// it are lost.
		return videoList!=null ? videoList : new ArrayList<HotVideoBean>();
	}

}
