/*
 * Provides the shared steps for dispatching an ApiCall's outcome. A request is first checked for
 * cancellation, then for validity, and each outcome is posted to a ResponseDelivery and logged
 * under the "api_result" tag. The DataSource given to the constructor fixes the source label used
 * in those logs, and it is handed to postResponse on success. CacheDispatcher calls shouldStop,
 * then checkValid, then one of the deliver methods.
 */
package app.dispatch;

import app.dispatch.ApiResponse.CacheStatus;
import app.dispatch.ApiResponse.DataSource;
import app.dispatch.ApiResponse.NetworkStatus;
import app.log.Logger;
import app.model.Bean;
import app.network.ResponseDelivery;

import java.util.Objects;

/**
 * Http请求分发的基类实现
 */
public class BaseDispatcher<T extends Bean> {

    /**
     * Computed once in the constructor: NETWORK maps to "network", and every other DataSource maps
     * to "cache".
     */
    private final String sourceName;
    private final DataSource responseSupplier;

    private final ResponseDelivery responseDelivery;


    public BaseDispatcher(DataSource responseSupplier, ResponseDelivery responseDelivery) {
        this.responseSupplier = responseSupplier;
        this.responseDelivery = responseDelivery;

        // The checks run after the fields are assigned, but a null argument still makes
        // construction fail with a NullPointerException carrying these messages.
        Objects.requireNonNull(responseSupplier, "ResponseSupplier in BaseDispatcher is Null");
        Objects.requireNonNull(responseDelivery, "ResponseDelivery in BaseDispatcher is Null");

        sourceName = (responseSupplier == DataSource.NETWORK
                ? "network" : "cache");
    }

    /** 检查是否应该停止当前请求 */
    boolean shouldStop(ApiCall<?> request) {
        if (request == null) return true;
        // A null request means stop without anything being finished. A canceled request is
        // finished here, so the caller only has to return.
        if (request.isCanceled()) {
            request.finish();
            return true;
        }
        return false;
    }

    /** 检查请求是否有效 */
    boolean checkValid(ApiCall<?> request) {
        if (request == null) return false;
        // An invalid request gets a PRE_FAIL pre-failure posted and is then finished, so the
        // caller must not deliver anything for it again.
        if (!request.isValid()) {
            deliverPreFailure(request, NetworkStatus.PRE_FAIL);
            request.finish();
            return false;
        }
        return true;
    }

    /** 传递错误响应 */
    void deliverError(ApiCall<?> request, CacheStatus status) {
        // A null request is ignored silently, and nothing is posted or logged.
        if (request == null) return;
        responseDelivery.postError(request, status);
        Logger.log("api_result", "from " + sourceName + " error:" + request.getLogInfo());
    }

    /** 传递预失败响应 */
    void deliverPreFailure(ApiCall<?> request, NetworkStatus status) {
        if (request == null) return;
        responseDelivery.postPreFailure(request, status);
        // The log text says "error" for pre-failures too, so these lines match the ones written by
        // deliverError.
        Logger.log("api_result", "from " + sourceName + " error:" + request.getLogInfo());
    }

    /** 传递成功响应 */
    void deliverSuccess(ApiCall<?> request) {
        if (request == null) return;
        responseDelivery.postResponse(request, responseSupplier);
        Logger.log("api_result", "from " + sourceName + " success:" + request.getLogInfo());
    }

    /** 判断响应是否有效 */
    boolean isResponseValid(ApiCall<?> request, ApiResponse response) {
        // Returns false when either argument is null, and otherwise returns the response's own
        // valid flag.
        return !(request == null || response == null) && response.valid;
    }
}
