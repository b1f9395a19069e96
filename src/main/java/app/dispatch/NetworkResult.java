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
        public final ApiResponse.RequestOptions2 status;
        public final String message;

        public Result(T data, RequestConfig config, ApiResponse.RequestOptions2 status) {
            this(data, config, status, null);
        }

        public Result(T data, RequestConfig config, ApiResponse.RequestOptions2 status, String message) {
            this.data = data;
            this.config = config;
            this.status = status;
            this.message = message;
        }
    }
}
