package com.letv.core.network.volley.listener;

import com.letv.core.network.volley.VolleyRequest;

/** 
 * <P> 描述: 缓存接口 </P>
 */
public interface VolleyCache<T> {

    /**
     * <P> 描述: 增加缓存对象.</b></p>
     */
    public void add(VolleyRequest<?> request, T data);

    /**
     * <P> 描述: 获得缓存对象.</b></p>
     */
    public T get(VolleyRequest<?> request);
}
