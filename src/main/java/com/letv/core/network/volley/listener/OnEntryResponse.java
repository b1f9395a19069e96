package com.letv.core.network.volley.listener;

import com.letv.core.bean.DataHull;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;

/** 
 * <P> 描述: 请求结果——响应、成功或失败 </P>
 */
public interface OnEntryResponse<T> {
	
	/** 
	 * <P> 描述: 网络请求回调 </P>
	 */
	public void onNetworkResponse(VolleyRequest<T> request, T response, DataHull mDataHull,
                                  final VolleyResponse.NetworkResponseState state);
	
	/** 
	 * <P> 描述: 缓存请求回调 </P>
	 */
	public void onCacheResponse(VolleyRequest<T> request, T response, DataHull mDataHull,
                                final VolleyResponse.CacheResponseState state);
	
	/** 
	 * <P> 描述: 错误回调 </P>
	 */
	public void onErrorReport(VolleyRequest<T> request, String msg);
	
}
