package com.letv.core.parser;

import com.letv.core.bean.FavouriteBeanList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a FavouriteBeanList from a reply that has a header and a body. canParse stores
 * header.status in the status field, and both getData and parse depend on it, so all three calls
 * must run in that order on one instance. Each item is mapped by FavouriteParser.
 */
public class FavouriteListParser extends LetvMasterParser<FavouriteBeanList> {

	protected final String HEADER = "header";
	protected final String BODY = "body";
	protected final String STATUS = "status";
	protected final String CODE = "code";
	protected final String TOTAL = "total";
	protected final String DATA = "data";
	protected final String ITEMS = "items";
	
	/**
	 * Set by canParse; only the value 1 lets getData and parse produce data.
	 */
	private int status;

	@Override
	protected boolean canParse(String data) {
		try {
			JSONObject object = new JSONObject(data);
			// A missing header or a status of 3 returns false at once, and any status other than 1
			// also ends in false below.
			if (!object.has(HEADER)){
				return false;
			}
			status = getInt(object.getJSONObject(HEADER), STATUS);
			if (status == 3){
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		if (status == 1){
			return true;
		}
		return false;
	}

	@Override
	protected JSONObject getData(String data) throws Exception {
		
		// With any other status getData returns null instead of the body.
		if (status == 1){
			JSONObject body = new JSONObject(data);
			return getJSONObject(body, BODY);
		}
		return null;
	}

	@Override
	protected FavouriteBeanList parse(JSONObject data) throws Exception {
		FavouriteBeanList beanList = new FavouriteBeanList();
		// code must be the string "200". Items are read only when data.total is above 0: a total
		// of 0 gives an empty list that keeps its total.
		if (status == 1 && has(data, CODE) && ("200".equals(getString(data, CODE))) && has(data, DATA)){
			JSONObject dataObj = getJSONObject(data, DATA);
			if (dataObj != null && has(dataObj, TOTAL)){
				beanList.total = getInt(dataObj, TOTAL);
				if (beanList.total > 0 && has(dataObj, ITEMS)){
					JSONArray items = getJSONArray(dataObj, ITEMS);
					if (items != null && items.length() > 0){
						for (int i=0; i<items.length(); i++){
							JSONObject object = items.getJSONObject(i);
							// A fresh FavouriteParser is called directly through parse, so its
							// canParse and getData steps do not run.
							FavouriteParser parser = new FavouriteParser();
							beanList.add(parser.parse(object));
						}
					}
				}
			}
		}
		return beanList;
	}

}
