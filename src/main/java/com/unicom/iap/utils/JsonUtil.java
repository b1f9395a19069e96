/*
 * Wraps fastjson serialization and parsing, printing any exception and returning null instead of
 * throwing, so every caller must handle a null result.
 */
package com.unicom.iap.utils;

import com.alibaba.fastjson.JSON;

public final class JsonUtil {

	public static String toJson(Object o) {
		String r = null;
		try {
			r = JSON.toJSONString(o);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	public static Object fromJson(String json, Class<?> class1) {
		Object o = null;
		try {
			o = JSON.parseObject(json, class1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}

}
