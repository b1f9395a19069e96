package app.dispatch;

import app.model.Bean;
import app.model.RequestConfig;

/**
 * The answer of a cache lookup that is returned rather than delivered.
 */
public class CacheResult {

    public static class Result<T extends Bean> {
        public final T data;
        public final RequestConfig config;
        public final ApiResponse.CacheStatus status;

        public Result(T data, RequestConfig config, ApiResponse.CacheStatus status) {
            this.data = data;
            this.config = config;
            this.status = status;
        }
    }
}
