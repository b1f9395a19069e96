package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.Group;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析器，T是数据类的实例 
 */
public interface Parser<T extends BaseType> {
	
	/**
	 * 解析一个完整数据类
	 * @param object
	 * @return
	 * @throws JSONException
	 */
	public T parse(JSONObject object) throws JSONException;
	
	/**
	 * 解析一个集合数据，自己实例化出来对应的集合
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public Group<T> parse(JSONArray json) throws JSONException;
	
}
