/*
 * Static helpers that turn request parameters into a form body or URL text. Each one walks the
 * pairs in order, drops any with an empty name or value, trims the rest, URL-encodes them as UTF-8
 * (except getSimpleQueryUrl) and joins them, then cuts the one trailing separator. The path and
 * query variants built from lists also keep only the first pair for a name. Most URL variants pass
 * the result through LetvUtils.genLangResRequestUrl, and every method returns null on empty input
 * or on an exception.
 */
package com.letv.core.network.volley.toolbox;

import android.text.TextUtils;

import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class ParameterBuilder {

	private static final String LOG_TAG_LETVHTTP = "LetvHttp";
	private static final String ENCODING = "UTF-8";

	/**
	 * getByteArrayParams.<br>
	 * <b>描述: </b><br>
	 * param的获取方法，拼装请求参数
	 * 返回传递给Http请求包体的参数字节
	 */
	public static byte[] getByteArrayParams(Map<String, String> params){
		if (BaseTypeUtils.isMapEmpty(params)) {
			return null;
		}
		StringBuilder postParamsBuilder = new StringBuilder();
		String postParamBuilder;
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				// The emptiness test runs before trim, so a whitespace-only value still goes out
				// as an empty value: {a:" 1 ", b:" "} gives "a=1&b=".
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
					continue;

				key = key.trim();
				value = value.trim();
				postParamsBuilder.append(URLEncoder.encode(key, ENCODING))
				.append('=').append(URLEncoder.encode(value, ENCODING))
				.append('&');
			}

			// Only the final '&' is removed. When every entry was skipped the builder is empty, so
			// the method returns an empty byte array rather than null.
			postParamBuilder = postParamsBuilder.toString();
			// 去掉末尾的'&'
			if (!TextUtils.isEmpty(postParamBuilder)
					&& postParamBuilder.length() > 0) {
				postParamBuilder = postParamBuilder.substring(0,
						postParamBuilder.length() - 1);

				return postParamBuilder.getBytes(ENCODING);
			}
			return postParamsBuilder.toString().getBytes(ENCODING);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 拼装请求URL
	 * 在这个方法中支持多语言统一调整
	 */
	public static String getPathUrl(List<BasicNameValuePair> list, String pathUrl, String parameters) {
		// Same as the four-argument form with isEncode set to true.
		return getPathUrl(list, pathUrl, parameters, true);
	}

	/**
	 * Builds path segments: pairs [(id,5),(id,6),(t,x)] with pathUrl "/v" give "/v/id/5/t/x",
	 * since the repeated id is skipped. That path goes to genLangResRequestUrl with 1 and
	 * isEncode, and parameters is appended afterwards, so it is not passed through that call.
	 */
	public static String getPathUrl(List<BasicNameValuePair> list, String pathUrl, String parameters, boolean isEncode) {
		if (BaseTypeUtils.isListEmpty(list)) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		try {
			String key;
			String value;
			List<String> containedList = new ArrayList<String>();
			for (BasicNameValuePair pair : list) {
				key = pair.getName();
				value = pair.getValue();
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
					continue;
				}
				if (containedList.contains(key)) {
					continue;
				}
				key = key.trim();
				value = value.trim();
				containedList.add(key);

				builder.append("/").append(URLEncoder.encode(key, ENCODING))
						.append("/").append(URLEncoder.encode(value, ENCODING));
			}

			String params = builder.toString();
			pathUrl = LetvUtils.genLangResRequestUrl(pathUrl + params, 1, isEncode);

			parameters = BaseTypeUtils.ensureStringValidate(parameters);
			pathUrl += parameters;
			return pathUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 拼装请求URL
	 * 在这个方法中支持多语言统一调整
	 */
	public static String getQueryUrl(List<BasicNameValuePair> param, String pathUrl) {
		if (BaseTypeUtils.isListEmpty(param) || TextUtils.isEmpty(pathUrl)) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		try {
			// '?' is added unless pathUrl already ends with it. If every pair is then skipped, the
			// lone '?' is the character the trailing cut removes, so pathUrl only goes through
			// genLangResRequestUrl.
			if (!pathUrl.endsWith("?")) {
				builder.append("?");
			}

			String key;
			String value;
			List<String> containedList = new ArrayList<String>();
			for (BasicNameValuePair pair : param) {
				key = pair.getName();
				value = pair.getValue();
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
					continue;
				}
				if (containedList.contains(key)) {
					continue;
				}
				key = key.trim();
				value = value.trim();
				containedList.add(key);

				builder.append(URLEncoder.encode(key, ENCODING)).append("=").append(URLEncoder.encode(value, ENCODING)).append("&");
			}

			String params = builder.toString();
			if (TextUtils.isEmpty(params)) {
				return null;
			}
			params = params.substring(0, params.length() - 1);

			pathUrl += params;
			pathUrl = LetvUtils.genLangResRequestUrl(pathUrl, 0);
			return pathUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public static String getQueryUrlNoGenlang(LinkedHashMap<String, String> param, String pathUrl) {
		if (BaseTypeUtils.isMapEmpty(param) || TextUtils.isEmpty(pathUrl)) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		try {
			// Picks the separator from the existing URL: "/p" gets '?', "/p?x=1" gets '&' so {a:1}
			// yields "/p?x=1&a=1", and a URL already ending in '?' gets none. Unlike getQueryUrl,
			// the result skips genLangResRequestUrl.
			if (!pathUrl.endsWith("?")) {
				if(pathUrl.contains("?")){
					builder.append("&");
				}else{
					builder.append("?");
				}
			}

			for (String key : param.keySet()) {
				String value = param.get(key);
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
					continue;
				}
				key = key.trim();
				value = value.trim();
				builder.append(URLEncoder.encode(key, ENCODING)).append("=")
				.append(URLEncoder.encode(value, ENCODING)).append("&");
			}

			String params = builder.toString();
			if (TextUtils.isEmpty(params)) {
				return null;
			}
			params = params.substring(0, params.length() - 1);

			pathUrl += params;
			return pathUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getSimpleQueryUrl(List<BasicNameValuePair> param) {
		if (BaseTypeUtils.isListEmpty(param)) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		try {
			String key;
			String value;
			List<String> containedList = new ArrayList<String>();
			for (BasicNameValuePair pair : param) {
				key = pair.getName();
				value = pair.getValue();
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
					continue;
				}
				if (containedList.contains(key)) {
					continue;
				}
				key = key.trim();
				value = value.trim();
				containedList.add(key);

				// Names and values are appended raw, with no URL encoding and no leading '?', so
				// [(a,1),(b,2)] yields "a=1&b=2".
				builder.append(key).append("=").append(value).append("&");
			}

			String params = builder.toString();
			if (TextUtils.isEmpty(params)) {
				return null;
			}
			return params.substring(0, params.length() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 拼装请求URL
	 * 在这个方法中支持多语言统一调整
	 */
	public static String getQueryUrl(LinkedHashMap<String, String> param, String pathUrl) {
		// Map version of getQueryUrl: same '?' handling and genLangResRequestUrl step, but no
		// first-wins filter.
		if (BaseTypeUtils.isMapEmpty(param) || TextUtils.isEmpty(pathUrl)) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		try {
			if (!pathUrl.endsWith("?")) {
				builder.append("?");
			}

			for (String key : param.keySet()) {
				String value = param.get(key);
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
					continue;
				}
				key = key.trim();
				value = value.trim();
				builder.append(URLEncoder.encode(key, ENCODING)).append("=")
					.append(URLEncoder.encode(value, ENCODING)).append("&");
			}

			String params = builder.toString();
			if (TextUtils.isEmpty(params)) {
				return null;
			}
			params = params.substring(0, params.length() - 1);

			pathUrl += params;
			pathUrl = LetvUtils.genLangResRequestUrl(pathUrl, 0);
			return pathUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
