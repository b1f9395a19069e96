/*
 * Parses a list by delegating each element to a sub-parser given at construction and collecting
 * the results into a Group. An array input is walked directly. An object input is treated as a set
 * of named arrays whose items are all appended to one group, with an optional "type" key stored as
 * the group type.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.Group;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupParser<T extends BaseType> extends AbstractParser<Group<BaseType>> {

	@SuppressWarnings("unused")
	private final static boolean DEBUG = true;

	/**
	 * Sub-parser applied to every element; the same instance is reused for each item.
	 */
	private Parser<? extends BaseType> mSubParser;

	public GroupParser(Parser<? extends BaseType> subParser) {
		mSubParser = subParser;
	}

	@Override
	public Group<BaseType> parse(JSONObject json) throws JSONException {
		Group<BaseType> group = new Group<BaseType>();
		Iterator<String> iterator = json.keys();
		while (iterator.hasNext()) {
			String key = iterator.next();
			// Every key other than "type" must map to an array, or parsing stops with
			// JSONException; items from several arrays are merged into a single group.
			if (key.equals("type")) {
				group.setmType(json.getString(key));
			} else {
				Object obj = json.get(key);
				if (obj instanceof JSONArray) {
					this.parse(group, (JSONArray) obj);
				} else {
					throw new JSONException("Could not parse data.");
				}
			}

		}
		return group;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Group parse(JSONArray array) throws JSONException {
		Group<BaseType> group = new Group<BaseType>();
		this.parse(group, array);
		return group;
	}

	@SuppressWarnings("unchecked")
	private void parse(Group group, JSONArray array) throws JSONException {
		BaseType item;
		int m = array.length();
		for (int i = 0; i < m; ++i) {
			Object element = array.get(i);
			// Nested arrays go to the sub-parser's array overload, and any other element is cast
			// to JSONObject and goes to the object overload.
			if (element instanceof JSONArray) {
				item = mSubParser.parse((JSONArray) element);
			} else {
				item = mSubParser.parse((JSONObject) element);
			}
			group.add(item);
		}
	}

}
