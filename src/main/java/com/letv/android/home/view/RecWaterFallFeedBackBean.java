/*
 * Holds a list of feedback entries, each pairing a display title with an integer value.
 */
package com.letv.android.home.view;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

public class RecWaterFallFeedBackBean {
	public ArrayList<FeedBackBean> feedBacks = new ArrayList<>();

	public static class FeedBackBean implements LetvBaseBean {
		public String title;
		public int enumValue;
	}
}
