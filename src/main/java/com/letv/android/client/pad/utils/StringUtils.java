package com.letv.android.client.pad.utils;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 去掉值为null的参数
	 */
	public static List<NameValuePair> stripNulls(NameValuePair... nameValuePairs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (nameValuePairs != null) {
			for (NameValuePair pair : nameValuePairs) {
				if (pair != null && pair.getValue() != null) {
					params.add(pair);
				}
			}
		}
		return params;
	}

	/**
	 * 超过长度的字符串截断并加省略号
	 */
	public static String splitString(String str, int length) {
		if (str == null || str.length() <= length) {
			return str;
		}
		return str.substring(0, length) + "...";
	}

	public static String MD5Helper(String str) {
		return MD5.toMd5(str);
	}
}
