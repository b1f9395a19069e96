/*
 * Parses a timeline response into Statuses: each element of the statuses array becomes a Statuse,
 * and the paging cursors and total count are read after the list.
 */
package com.weibo.parse;

import com.weibo.bean.Statuse;
import com.weibo.bean.Statuses;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *  微博状态列表解析器
 */
public class StatusesListParser extends BaseParser<Statuses> {
	@Override
	public Statuses parse(String json) {
		Statuses statuses = new Statuses();

		try {
			JSONObject obj = new JSONObject(json);

			JSONArray array = getArray(obj, "statuses");

			ArrayList<Statuse> statusesList = new ArrayList<Statuse>();
			for (int i = 0; i < array.length(); i++) {
				// A missing statuses key gives an empty array and therefore an empty list. Each
				// element is serialised back to text and parsed on its own.
				statusesList.add(new StatuseParser().parse(getObject(array, i).toString()));
			}
			statuses.setStatusesList(statusesList);
			statuses.setHasvisible(getBoolean(obj, "hasvisible"));  //是否有高级权限
			statuses.setPrevious_cursor(getInt(obj, "previous_cursor"));
			statuses.setNext_cursor(getInt(obj, "next_cursor"));
			// The cursors and the total default to 0 when absent.
			statuses.setTotal_number(getInt(obj, "total_number"));
		} catch (JSONException e) {
			statuses = null;
			e.printStackTrace();
		}

		return statuses;
	}
}
