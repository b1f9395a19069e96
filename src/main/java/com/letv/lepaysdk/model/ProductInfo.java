/*
 * Builds ProductInfo objects from JSON text by reflection: every declared field is set from the
 * JSON value under the field's own name via optString, so a missing key yields "". Empty text and
 * any parse or reflection failure give null.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductInfo {
	private String product_count;
	private String product_url;
	
	public static final ProductInfo fromJson(String text)
	{if(TextUtils.isEmpty(text)) return null;
		
		try {
			JSONObject jo=new JSONObject(text);
			ProductInfo productInfo = new ProductInfo();
			// getDeclaredFields includes private fields, hence setAccessible. Each field must be a
			// String, or set throws and the whole call returns null.
			for (Field field : ProductInfo.class.getDeclaredFields()) {
	               field.setAccessible(true);
	               field.set(productInfo, jo.optString(field.getName()));
	           }
			return productInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static final List<ProductInfo> listFromJson(String text)
	{if(TextUtils.isEmpty(text)) return null;
		
		try {
			JSONArray jos=new JSONArray(text);
			List<ProductInfo> list=new ArrayList<ProductInfo>();
			// One element that is not an object makes getJSONObject throw, and the whole result
			// becomes null rather than a partial list; "[]" yields an empty list.
			for(int i=0;i<jos.length();i++){
				JSONObject jo=jos.getJSONObject(i);
			ProductInfo productInfo = new ProductInfo();
			for (Field field : ProductInfo.class.getDeclaredFields()) {
	               field.setAccessible(true);
	               field.set(productInfo, jo.optString(field.getName()));
	           }
			list.add(productInfo);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public String getProduct_count() {
		return product_count;
	}
	public String getProduct_url() {
		return product_url;
	}
	public void setProduct_count(String product_count) {
		this.product_count = product_count;
	}
	public void setProduct_url(String product_url) {
		this.product_url = product_url;
	}
}
