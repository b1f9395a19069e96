/*
 * Parses the live-booking response. "result" is a list of days, and each day has its own "result"
 * list of events. Day strings go into mListdate and the events of each day into mRemenList, so
 * index i in both lists refers to the same day. A single LiveSportsParser with mFrom set to 2
 * parses every event.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveBookList;
import com.letv.core.bean.LiveRemenListBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播预约
 * 
 */
public class LiveBookParse extends LetvMobileParser<LiveBookList> {
	private final String DATE = "date";
	private final String RESULT = "result";

	public LiveBookParse() {
	}

	@Override
	protected LiveBookList parse(JSONObject obj) throws Exception {
		LiveBookList list = null;
		if (null == obj) {
			return list;
		}
		JSONArray bookArray = null;
		if (obj.has(RESULT)) {
			bookArray = obj.getJSONArray(RESULT);
		}
		// A missing or empty top-level result gives null rather than an empty LiveBookList.
		if (bookArray == null || bookArray.length() == 0) {
			return null;
		}
		list = new LiveBookList();
		int size = bookArray.length();
		// One parser instance, with mFrom set to 2, serves every event of every day.
		LiveSportsParser sportsParser = new LiveSportsParser();
		sportsParser.mFrom = 2;
		for (int i = 0; i < size; i++) {
			JSONObject dateObj = bookArray.getJSONObject(i);
			if (dateObj == null) {
				continue;
			}
			// optString gives an empty string when a day has no "date" key, so the day is still
			// listed.
			String date = dateObj.optString(DATE);
			// The date is added before its results are checked, so a date with no results gets an
			// empty entry in mRemenList and the two lists keep the same length.
			list.mListdate.add(date);
			// result
			JSONArray resultArray = null;
			if (dateObj.has(RESULT)) {
				resultArray = dateObj.getJSONArray(RESULT);
			}
			if (resultArray == null || resultArray.length() == 0) {
				list.mRemenList.add(new LiveRemenListBean());
				continue;
			}
			LiveRemenListBean beans = new LiveRemenListBean();
			int resultSize = resultArray.length();
			for (int j = 0; j < resultSize; j++) {
				JSONObject resultObj = resultArray.getJSONObject(j);
				if (resultObj == null) {
					continue;
				}
				// Events the sports parser returns as null are dropped, so a day's bean can hold
				// fewer items than its array.
				LiveRemenListBean.LiveRemenBaseBean base = sportsParser.parse(resultObj);
				if (base != null) {
					beans.add(base);
				}
			}
			list.mRemenList.add(beans);
		}
		return list;
	}
}
