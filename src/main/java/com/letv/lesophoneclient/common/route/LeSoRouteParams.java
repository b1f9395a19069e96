/*
 * Plain mutable holder that the adapters fill from search and recommendation models and the route
 * methods read when building jump URIs; it has no behaviour of its own.
 */
package com.letv.lesophoneclient.common.route;

import com.letv.lesophoneclient.module.search.model.LiveInnerBean;
import com.letv.letvframework.servingBase.IdAndNameBean;

import java.util.List;

public class LeSoRouteParams {
	public String letv_original_id;
	public String video_id;
	public String album_id;
	public int data_type;
	public String src;
	public String sub_source;
	public String url;
	public String name;
	public String live_id;
	public String live_type;
	public String cName;
	public String eName;
	public String channelId;
	public String sourceId;
	public String search_live_type;
	public String state_id;
	/**
	 * Defaults to "9", so buildLetvScheme takes its actionType branch unless a caller empties it.
	 * wrapLiveData sets "0" for recordings.
	 */
	public String actionType = "9";
	public String extraPlayType;
	public String is_pay;
	public String zid;
	public String gid;
	public List<IdAndNameBean> website_id_list;
	public String eid;
	public String isTrigger;
	public String experimentId;
	public String ref;
	public List<IdAndNameBean> push_flag;
	public LiveInnerBean liveInnerBean;
}
