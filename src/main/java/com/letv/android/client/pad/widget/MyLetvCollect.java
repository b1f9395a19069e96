package com.letv.android.client.pad.widget;

/**
 * 我的收藏页面的状态
 */
public class MyLetvCollect {

	public enum MYLETVCOLLECT_STATE {
		/** 浏览 */
		STATE_NORMAL,
		/** 编辑（可删除） */
		STATE_EDIT
	}
}
