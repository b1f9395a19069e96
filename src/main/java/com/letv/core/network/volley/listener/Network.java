package com.letv.core.network.volley.listener;

import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.exception.VolleyException;

/** 
 * <P> 描述: 网络请求接口 </P>
 */
public interface Network {

	
	/**
	 * 执行网络请求.<br>
	 */
	public VolleyResponse performRequest(VolleyRequest<?> request) throws VolleyException;

}
