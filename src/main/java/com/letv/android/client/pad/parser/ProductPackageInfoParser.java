/*
 * Implements the single-object parse for a product package response: it reads the body object when
 * present, and the value handed back is null for every input.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.ProductPackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductPackageInfoParser extends AbstractParser {

	@Override
	public BaseType parse(JSONObject rootJson) throws JSONException {
		ProductPackageInfo productPackageInfo = new ProductPackageInfo();
		if (rootJson.has("body")) {
			// getJSONObject throws JSONException if body holds something other than an object.
			JSONObject jsonObject = rootJson.getJSONObject("body");
			if (jsonObject.has("")) {
				
			}
		}
		return null;
	}

}
