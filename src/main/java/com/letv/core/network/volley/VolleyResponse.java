package com.letv.core.network.volley;

import android.text.TextUtils;

/**
 * What one step of a request brought back: the raw text (network or disk cache) or an entry (db
 * cache), with the supplier that gave it.
 */
public class VolleyResponse {

    /** 响应来源 */
    public enum ResponseSupplier {
        NETWORK, CACHE
    }

    /** 网络请求结果状态 */
    public enum NetworkResponseState {
        IGNORE, SUCCESS, NETWORK_NOT_AVAILABLE, NETWORK_ERROR, RESULT_ERROR, RESULT_NOT_UPDATE, PRE_FAIL, UNKONW
    }

    /** 缓存请求结果状态 */
    public enum CacheResponseState {
        IGNORE, SUCCESS, ERROR
    }

    public final String data;
    public final Object entry;
    public final boolean success;
    public final ResponseSupplier supplier;

    public VolleyResponse(ResponseSupplier supplier) {
        this.data = null;
        this.entry = null;
        this.success = false;
        this.supplier = supplier;
    }

    public VolleyResponse(String data, ResponseSupplier supplier) {
        this.data = data;
        this.entry = null;
        this.success = !TextUtils.isEmpty(data);
        this.supplier = supplier;
    }

    public VolleyResponse(Object entry, ResponseSupplier supplier) {
        this.data = null;
        this.entry = entry;
        this.success = entry != null;
        this.supplier = supplier;
    }
}
