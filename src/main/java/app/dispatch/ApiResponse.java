package app.dispatch;

import android.text.TextUtils;

import app.model.Bean;

/**
 * What one lookup of a request brought back, from the network or a cache: the response text or a
 * cached bean, and the states that the dispatchers deliver.
 */
public class ApiResponse {

    /** Where a response came from. */
    public enum DataSource {
        NETWORK, CACHE
    }

    /** The outcome of a cache lookup. */
    public enum CacheStatus {
        SUCCESS, ERROR, IGNORE
    }

    /** The outcome of a network request. */
    public enum NetworkStatus {
        SUCCESS, NETWORK_ERROR, NETWORK_NOT_AVAILABLE, RESULT_ERROR, RESULT_NOT_UPDATE, PRE_FAIL, IGNORE, UNKONW
    }

    public final DataSource source;
    /** The response text (json is the same text). */
    public final String data;
    public final String json;
    public final Bean bean;
    /** Whether there is anything to parse or deliver. */
    public final boolean valid;

    public ApiResponse(DataSource source) {
        this.source = source;
        this.data = null;
        this.json = null;
        this.bean = null;
        this.valid = false;
    }

    public ApiResponse(String data, DataSource source) {
        this.source = source;
        this.data = data;
        this.json = data;
        this.bean = null;
        this.valid = !TextUtils.isEmpty(data);
    }

    public ApiResponse(Bean bean, DataSource source) {
        this.source = source;
        this.data = null;
        this.json = null;
        this.bean = bean;
        this.valid = bean != null;
    }
}
