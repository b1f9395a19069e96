/*
 * Turns a request-parameter object into a GET or POST call on the inherited handler and wraps the
 * result in a LetvDataHull. requestData checks the parameter, switches on its type code and calls
 * the matching private helper. Each helper calls encodeUrl exactly once and stores the fetched
 * data in sourceData. A null parameter, an unknown type code or an IOException during the call
 * each return a hull with no source data and a numeric dataType (260, 261 or 258), alongside the
 * matching logged message.
 */
package com.letv.component.core.http.impl;

import com.letv.component.core.http.LetvHttpHandler;
import com.letv.component.core.http.LetvHttpLog;
import com.letv.component.core.http.bean.LetvDataHull;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;

/**
 * 网络请求客户端，按参数对象的请求方式分发GET、POST请求。
 */
public class LetvHttpClient extends LetvHttpHandler {
    /**
     * GET方式请求
     * @param parameter：请求的参数对象
     * @param proxy：网络请求代理
     * @param connectTimeout：网络请求超时时间
     * @param readTimeout：读取超时时间
     * @param useCaches：是否使用缓存
     * @param addHeader:请求的header
     * @param addProperty:请求的附加属性
     * @return 返回请求的数据对象
     */
	private LetvDataHull doGet(LetvHttpBaseParameter parameter, Proxy proxy,
			int connectTimeout, int readTimeout, boolean useCaches,HashMap<String,String> addHeader,String addProperty) {
		LetvDataHull mDataHull = new LetvDataHull();
		try {
			// The GET address is domain, then baseUrl, then the encoded text; for a GET-type
			// LetvHttpParameter, domain "d", baseUrl "/a" and params k=v give "d/a?k=v".
			mDataHull.sourceData = doGet(parameter.domain + parameter.baseUrl + parameter.encodeUrl().toString(), proxy,
					connectTimeout, readTimeout, useCaches,addHeader,addProperty);
		} catch (IOException e) {
			e.printStackTrace();
			// sourceData is left at its default here, so callers must read dataType to tell a
			// failed connection from a real response.
			mDataHull.dataType = 258;
			LetvHttpLog.Err("connected is fail");
		}
		return mDataHull;
	}
	
	/**
     * POST方式请求
     * @param parameter：请求的参数对象
     * @param proxy：网络请求代理
     * @param connectTimeout：网络请求超时时间
     * @param readTimeout：读取超时时间
     * @param useCaches：是否使用缓存
     * @return 返回请求的数据对象
     */
	private LetvDataHull doPost(LetvHttpBaseParameter parameter, Proxy proxy,
			int connectTimeout, int readTimeout, boolean useCaches,HashMap<String,String> addHeader,String addProperty) {
		LetvDataHull mDataHull = new LetvDataHull();
		try {
			// encodeUrl is evaluated before the handler runs; for LetvHttpMultiParameter this call
			// is what fills the buffer that getHttpBodyBytes returns, and the parameter object
			// itself is passed along as well.
			mDataHull.sourceData = doPost(parameter.domain+parameter.baseUrl, parameter.encodeUrl().toString(), proxy,
					connectTimeout, readTimeout, useCaches,addHeader,addProperty,parameter);
		} catch (IOException e) {
			e.printStackTrace();
			mDataHull.dataType = 258;
			LetvHttpLog.Err("connected is fail");
		}
		return mDataHull;
	}
	
	/**
     * 网络请求接口
     * @param parameter：请求的参数对象
     * @param connectTimeout：网络请求超时时间
     * @param readTimeout：读取超时时间
     * @param useCaches：是否使用缓存
     * @param addHeader:请求的header
     * @param addProperty:请求的附加属性
     * @return 返回请求的数据对象
     */
	public LetvDataHull requestData(LetvHttpBaseParameter parameter, Proxy proxy,
			int connectTimeout, int readTimeout, boolean useCaches, HashMap<String,String> addHeader,String addProperty) {
		if (parameter == null) {
			LetvDataHull mDataHull = new LetvDataHull();
			mDataHull.dataType = 260;
			LetvHttpLog.Err("Parameter is null");
			return mDataHull;
		}
		// Only the Type.GET and Type.POST values are dispatched; any other int falls through to
		// default.
		switch (parameter.type) {
		case LetvHttpBaseParameter.Type.GET:
			return doGet(parameter, proxy, connectTimeout, readTimeout, useCaches,addHeader,addProperty);
		case LetvHttpBaseParameter.Type.POST:
			return doPost(parameter, proxy, connectTimeout, readTimeout,
					useCaches,addHeader,addProperty);
		default:
			LetvDataHull mDataHull = new LetvDataHull();
			mDataHull.dataType = 261;
			LetvHttpLog.Err("RequestMethod is error");
			return mDataHull;
		}
	}

}
