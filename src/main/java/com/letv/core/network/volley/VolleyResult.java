package com.letv.core.network.volley;

import com.letv.core.bean.DataHull;

/**
 * Result of a synchronous fetch ({@link VolleyRequest#syncFetch()}).
 */
public class VolleyResult<T> {

    public T result;
    public DataHull dataHull;
    public VolleyResponse.NetworkResponseState networkState = VolleyResponse.NetworkResponseState.IGNORE;
    public VolleyResponse.CacheResponseState cacheState = VolleyResponse.CacheResponseState.IGNORE;
    public String errorInfo = "";

    public VolleyResult(T result, DataHull dataHull) {
        this.result = result;
        this.dataHull = dataHull;
    }

    public static class VolleyNetworkResult<T> extends VolleyResult<T> {

        public VolleyNetworkResult(T result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
            this(result, dataHull, state, "");
        }

        public VolleyNetworkResult(T result, DataHull dataHull, VolleyResponse.NetworkResponseState state, String errorInfo) {
            super(result, dataHull);
            this.networkState = state;
            this.errorInfo = errorInfo;
        }
    }

    public static class VolleyCacheResult<T> extends VolleyResult<T> {

        public VolleyCacheResult(T result, DataHull dataHull, VolleyResponse.CacheResponseState state) {
            super(result, dataHull);
            this.cacheState = state;
        }
    }
}
