/*
 * Turns a LetvHttpBaseUrlBuilder into a LetvDataHull. requestData checks the request and
 * dispatches on its type. The GET path hands the built URL to the inherited string-based doGet;
 * the POST path also passes the built parameter text to doPost. An IOException never escapes: it
 * comes back as a hull with a dataType code set and sourceData left unset, and the failure is
 * logged.
 */
package com.letv.httpcoresdk.http.impl;

import com.letv.httpcoresdk.http.LetvHttpHandler;
import com.letv.httpcoresdk.http.LetvHttpLog;
import com.letv.httpcoresdk.http.bean.LetvDataHull;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;

public class LetvHttpClient extends LetvHttpHandler {

	private LetvDataHull doGet(LetvHttpBaseUrlBuilder request, Proxy proxy, int connectTimeout, int readTimeout,
	        boolean isRetryConnect, HashMap<String, String> headers, String encoding) {
		LetvDataHull rs = new LetvDataHull();
		try {
			// url and getUrl hold the same buildUrl result, which is also stored as requestUrl;
			// the POST path does not record the URL.
			String url = null, getUrl = url = request.buildUrl(), finalResponse = null;
			finalResponse = doGet(getUrl, proxy, connectTimeout, readTimeout, isRetryConnect, headers, encoding);
			LetvHttpLog.i("<-- GET response: " + finalResponse);
			rs.sourceData = finalResponse;
			rs.requestUrl = url;
		} catch (IOException e) {
			// 连接失败
			rs.dataType = 258;
			LetvHttpLog.w("connected is fail, error: " + e);
		}
		return rs;
	}

	private LetvDataHull doPost(LetvHttpBaseUrlBuilder request, Proxy proxy, int connectTimeout, int readTimeout,
	        boolean isRetryConnect, HashMap<String, String> headers, String encoding) {
		LetvDataHull rs = new LetvDataHull();
		try {
			String url = request.buildUrl(), finalResponse = null;
			finalResponse = doPost(url, request.buildParameter().toString(), proxy, connectTimeout, readTimeout,
			        isRetryConnect, headers, encoding);
			LetvHttpLog.i("<-- POST response: " + finalResponse);
			rs.sourceData = finalResponse;
		} catch (IOException e) {
			// 连接失败
			rs.dataType = 258;
			LetvHttpLog.w("connected is fail, error: " + e);
		}
		return rs;
	}

	public LetvDataHull requestData(LetvHttpBaseUrlBuilder request, Proxy proxy, int connectTimeout, int readTimeout,
	        boolean isRetryConnect, HashMap<String, String> headers, String encoding) {
		if (request == null) {
			LetvDataHull rs = new LetvDataHull();
			// 参数为空
			rs.dataType = 260;
			LetvHttpLog.w("Parameter is null");
			return rs;
		}
		LetvDataHull response = null;
		// An unknown type returns early, so requestType is stamped only on hulls from the GET and
		// POST paths, failure hulls included.
		switch (request.type) {
		case LetvHttpBaseUrlBuilder.Type.POST:
			response = doPost(request, proxy, connectTimeout, readTimeout, isRetryConnect, headers, encoding);
			break;
		case LetvHttpBaseUrlBuilder.Type.GET:
			response = doGet(request, proxy, connectTimeout, readTimeout, isRetryConnect, headers, encoding);
			break;
		default:
			response = new LetvDataHull();
			// 请求方式错误
			response.dataType = 261;
			LetvHttpLog.w("RequestMethod is error");
			return response;
		}
		response.requestType = request.type;
		return response;
	}
}
