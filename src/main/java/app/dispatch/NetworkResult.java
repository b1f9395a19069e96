package app.dispatch;

import app.model.Bean;
import app.model.RequestConfig;

/**
 * The answer of a network request that is returned rather than delivered (a synchronous request).
 */
public class NetworkResult {

    public static class Result<T extends Bean> {
        public final T data;
        public final RequestConfig config;
        public final ApiResponse.NetworkStatus status;
        public final String message;

        public Result(T data, RequestConfig config, ApiResponse.NetworkStatus status) {
            this(data, config, status, null);
        }

        public Result(T data, RequestConfig config, ApiResponse.NetworkStatus status, String message) {
            this.data = data;
            this.config = config;
            this.status = status;
            this.message = message;
        }
    }
}
