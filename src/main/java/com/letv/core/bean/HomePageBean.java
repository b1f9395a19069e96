/*
 * Holds home page data: fastjson fills the focus and block lists from the JSON keys of the same
 * name, and the other block fields, search words and flags are set separately.
 */
package com.letv.core.bean;

import android.util.SparseArray;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class HomePageBean implements LetvBaseBean {

	private static final long serialVersionUID = 1L;
	@JSONField(name = "focus")
	public List<HomeMetaData> focus = new ArrayList<HomeMetaData>();
	@JSONField(name = "block")
	public List<HomeBlock> block = new ArrayList<HomeBlock>();
	public ArrayList<String> searchWords; // 热词
	public boolean hasFocusVideo; // 是否其中含有视频data
	public HomeBlock focusBlock;
	public HomeBlock mServiceBlock; // 运营分组 服务部分
	public HomeBlock recommend;//tv推荐 模块
	public HomeBlock adInfo;
	/**
	 * Blocks are keyed by int. Like focus and block, this starts empty rather than null.
	 */
	public SparseArray<HomeBlock> unSortBlock = new SparseArray<HomeBlock>();
	/** 标记有没有广告数据 */
	public boolean mHasAd = false;
	/**推荐瀑布流数据*/
	public boolean hasRecWaterFallData = false;
	
}
