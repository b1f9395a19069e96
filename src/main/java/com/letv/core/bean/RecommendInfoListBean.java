/*
 * List of RecommendBean entries; size is a separate field, not kept in step with size().
 */
package com.letv.core.bean;

import java.util.ArrayList;

/**
 * 搜索列表播放页推荐对象集合
 */
public class RecommendInfoListBean extends ArrayList<RecommendBean> implements LetvBaseBean {

	private static final long serialVersionUID = 1L;
	public int size;

}
