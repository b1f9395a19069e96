/*
 * Builds a list of favourite entries from a reply made of a header and a body. canParse stores
 * header.status in a field that getData and parse both read, so canParse must run first on the
 * same instance for each reply. parse requires code "0", a positive total and a non-empty list,
 * and hands each list element to a new ShortVideoLikeParser.
 */
package com.letv.core.parser;

import com.letv.core.bean.FavouriteBeanList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortVideoLikeListParser extends LetvMasterParser<FavouriteBeanList>{

	protected final String HEADER = "header";
	protected final String BODY = "body";
	protected final String STATUS = "status";

	protected final String CODE = "code";

	protected final String TOTAL = "total";
	protected final String DATA = "data";
	protected final String LIST = "list";

	/**
	 * Overwritten on every canParse call, so one instance cannot parse two replies at the same
	 * time.
	 */
	private int status;

	@Override
	protected boolean canParse(String data) {
		try {
			JSONObject object = new JSONObject(data);
			if (!object.has(HEADER)) return false;
			JSONObject header = object.getJSONObject(HEADER);
			status = this.getInt(header, STATUS);
			// Status 3 and any value other than 1 both reject the reply.
			if (status == 3) {
				return false;
			}else if (status == 1) {
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}
	@Override
	protected JSONObject getData(String data) throws Exception {
		if (status == 1) {
			JSONObject object = new JSONObject(data);
			JSONObject body = this.getJSONObject(object, BODY);
			return body;
		}
		return null;
	}

	@Override
	protected FavouriteBeanList parse(JSONObject object) throws Exception {
		FavouriteBeanList favouriteBeanList = new FavouriteBeanList();
		if (status == 1) {
			if(has(object, CODE)) {
				String code = getString(object, CODE);
				if("0".equals(code)) {
					if (has(object, DATA)) {
						JSONObject data = getJSONObject(object, DATA);
						if (data != null) {
							if (has(data, TOTAL)) {
								favouriteBeanList.total = getInt(data, TOTAL);
								if (favouriteBeanList.total > 0) {
									if (has(data, LIST)) {
										JSONArray list = getJSONArray(data, LIST);
										if (list != null && list.length() > 0) {
											for (int i = 0; i < list.length(); i++) {
												JSONObject listObj = list.getJSONObject(i);
												favouriteBeanList.add(new ShortVideoLikeParser().parse(listObj));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// When any check fails, the bean is still returned, with no entries.
		return favouriteBeanList;
	}
}
