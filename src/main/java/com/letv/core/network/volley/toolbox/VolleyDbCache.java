package com.letv.core.network.volley.toolbox;

import com.letv.core.network.volley.listener.VolleyCache;

/** 
 * <P> 描述: 缓存接口 </P>
 */
public abstract class VolleyDbCache<T> implements VolleyCache<T> {
}
