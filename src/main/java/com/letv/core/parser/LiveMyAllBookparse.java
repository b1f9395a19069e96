/*
 * Parses the user's bookings into a LiveMyAllBookBean. The constructor flag chooses whether
 * "noEndList" or "endList" under "result" is read, and only that list is filled. Each item holds a
 * "channel_type" and a "data" object. Type "1" is parsed as a channel and type "2" as a sports
 * event, so the resulting list holds two kinds of bean.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.LiveMyAllBookBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveMyAllBookparse extends LetvMobileParser<LiveMyAllBookBean> {
	private static final String RESULT = "result";
	private static final String NO_END_LIST = "noEndList";
	private static final String END_LIST = "endList";
	private static final String DATA = "data";
	private static final String CHANNEL_TYPE = "channel_type";

	/**
	 * Set once in the constructor. It chooses mNoEndList when true and mEndList when false.
	 */
	private boolean mIsbook = false;

	public LiveMyAllBookparse(boolean isbook) {
		mIsbook = isbook;
	}

	/**
	 * Returns null when the key is missing or the array is empty. Items with no "data", or with a
	 * channel_type other than "1" or "2", are skipped, so the list can be shorter than the array.
	 */
	private List getListBean(JSONObject obj, String key) throws Exception {
		if (obj != null && obj.has(key)) {
			JSONArray array = obj.getJSONArray(key);
			if (array != null && array.length() > 0) {
				// Both parsers are created on each call, and the sports parser is given mFrom 2.
				LiveSportsParser sportsParser = new LiveSportsParser();
				sportsParser.mFrom = 2;
				LiveBeanLeChannelParser channelParser = new LiveBeanLeChannelParser();
				List list = new ArrayList<Object>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject itemObj = array.getJSONObject(i);
					if (itemObj != null) {
						// TextUtils.equals accepts a null channelType and then simply matches
						// neither case.
						String channelType = getString(itemObj, CHANNEL_TYPE);
						if (itemObj.has(DATA)) {
							JSONObject dataObj = itemObj.getJSONObject(DATA);

							if (TextUtils.equals(channelType, "1")) {
								// 频道
								list.add(channelParser.parse(dataObj));
							} else if (TextUtils.equals(channelType, "2")) {
								// 赛事
								list.add(sportsParser.parse(dataObj));
							}
						}
					}
				}
				return list;
			}
		}
		return null;
	}

	@Override
	protected LiveMyAllBookBean parse(JSONObject obj) throws Exception {

		if (obj == null) {
			return null;
		}
		LiveMyAllBookBean list = null;
		// Without "result" the method returns null; with it, a bean is returned even when the
		// chosen list stays empty.
		if (obj.has(RESULT)) {
			JSONObject result = obj.getJSONObject(RESULT);
			list = new LiveMyAllBookBean();
			if (mIsbook) {
				// getListBean returns null for a missing or empty list, which leaves the list
				// empty.
				List noEndList = getListBean(result, NO_END_LIST);
				if (noEndList != null) {
					list.mNoEndList.addAll(noEndList);
				}
			} else {
				List endList = getListBean(result, END_LIST);
				if (endList != null) {
					list.mEndList.addAll(endList);
				}
			}
		}
		return list;

	}

}
