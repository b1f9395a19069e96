package com.letv.core.network.volley.listener;

import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;

/** 
 * <P> 描述:  响应投递者接口：用于请求结果回调 </P>
 */
public interface ResponseDelivery {

	/**
	 * Delivers a request's result. The two postError overloads are told apart by the state type:
	 * network failures versus cache failures.
	 */
	public void postResponse(VolleyRequest<?> request, VolleyResponse.ResponseSupplier respSupplier);
	
	/**
     * Posts an error for the given request.
     */
	public void postError(VolleyRequest<?> request, VolleyResponse.NetworkResponseState state);
	
	/**
     * Posts an cache error for the given request.
     */
	public void postError(VolleyRequest<?> request, VolleyResponse.CacheResponseState state);

}
