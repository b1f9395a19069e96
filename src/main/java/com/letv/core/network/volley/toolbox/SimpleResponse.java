/*
 * No-op implementation of OnEntryResponse: the network, cache and error callbacks all ignore their
 * arguments, so it can be passed where no result handling is needed, or extended to override only
 * the callbacks of interest.
 */
package com.letv.core.network.volley.toolbox;

import com.letv.core.bean.DataHull;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.listener.OnEntryResponse;

/** 
 * <P> 描述: 默认请求Response </P>
 */
public class SimpleResponse<T> implements OnEntryResponse<T> {

	@Override
	public void onNetworkResponse(VolleyRequest<T> request, T response, DataHull mDataHull,
                                  VolleyResponse.NetworkResponseState state) {

	}

	@Override
	public void onCacheResponse(VolleyRequest<T> request, T response, DataHull mDataHull,
                                VolleyResponse.CacheResponseState state) {
		
	}

	@Override
	public void onErrorReport(VolleyRequest<T> request, String msg) {
		
	}

}
