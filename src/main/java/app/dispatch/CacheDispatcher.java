/*
 * Turns a request's cached data into a result. processRequest checks for stop and validity, looks
 * up cached data according to the request's CacheReader type, and then dispatchByType either takes
 * a cached Bean as is or parses cached JSON through the request. A NullStringCache yields nothing,
 * a FileStringCache yields a JSON string, and a BaseBeanCache yields a Bean. returnResult chooses
 * between returning a Result to the caller and posting through the delivery while returning null.
 */
package app.dispatch;

import static app.dispatch.ApiResponse.DataSource.CACHE;

import app.cache.BaseBeanCache;
import app.cache.FileStringCache;
import app.cache.NullStringCache;
import app.dispatch.CacheResult.Result;
import app.dispatch.ApiResponse.CacheStatus;
import app.dispatch.ApiResponse.DataSource;
import app.model.Bean;
import app.network.ResponseDelivery;
import app.network.CacheReader;

/**
 * 缓存分配
 */
public class CacheDispatcher<T extends Bean> extends BaseDispatcher<T>{

    /**
     * When true, outcomes are returned as a Result and are not posted. checkValid still posts its
     * pre-failure in either mode.
     */
    private final boolean returnResult;


    public CacheDispatcher(ResponseDelivery delivery, boolean returnResult) {
        super(DataSource.CACHE, delivery);
        this.returnResult = returnResult;
    }

    /* 查找缓存  */
    private ApiResponse lookupResponse(ApiCall<?> request) {
        if (request == null || request.getCache() == null) {
            return new ApiResponse(CACHE);
        }
        CacheReader<?> cache = request.getCache();
        // Checked before the other cache types, so a NullStringCache never reaches a lookup.
        if (cache instanceof NullStringCache) {
            return new ApiResponse(CACHE);
        }
        if (cache instanceof FileStringCache) {
            FileStringCache fileStringCache = (FileStringCache) cache;
            // The raw string becomes the response's JSON and is parsed later in
            // handleParsedResult.
            String jsonData  = fileStringCache.get(request);
            return new ApiResponse(jsonData,    CACHE);
        }
        if (cache instanceof BaseBeanCache) {
            Object data = cache.get(request);
            // A non-Bean result from the cache falls through to the empty response.
            if (data instanceof Bean) {
                return new ApiResponse((Bean) data,     CACHE);
            }
        }
        return new ApiResponse(CACHE);
    }

    public Result<T> processRequest(ApiCall<T> request) {

        if (shouldStop(request)) {
            // A stopped request reports IGNORE, which sets it apart from the ERROR outcomes below.
            return returnResult ? new Result<>(null, request.info, CacheStatus.IGNORE) : null;
        }
        if (!checkValid(request)) {
            // The pre-failure has already been posted by checkValid, so only the Result is built
            // here.
            return returnResult ? new Result<>(null, request.info, CacheStatus.ERROR) : null;
        }
        ApiResponse response = lookupResponse(request);
        // Covers a missing cache, an empty lookup, and a response whose valid flag is false.
        if (!isResponseValid(request, response)) {
            if (returnResult) {
                return new Result<>(null, request.info, CacheStatus.ERROR);
            } else {
                deliverError(request, CacheStatus.ERROR);
            }
            return null;
        }

        return dispatchByType(request, response);
    }

    private Result<T> dispatchByType(ApiCall<T> request, ApiResponse response) {
        // Cache checks run in the same order as in lookupResponse, so a cache that is both
        // kinds takes the BaseBeanCache path.
        if (request.getCache() instanceof BaseBeanCache) {
            return handleDataResult(request, response);
        } else if (request.getCache() instanceof FileStringCache) {
            return handleParsedResult(request, response);
        } else {
            if (returnResult) {
                return new Result<>(null, request.info, CacheStatus.ERROR);
            } else {
                deliverError(request, CacheStatus.ERROR);
                return null;
            }
        }
    }

    private Result<T> handleDataResult(ApiCall<T> request, ApiResponse response) {
        T parsedContent = (T) response.bean; // 强制类型转换警告

        // A null or non-Bean cached value goes to the ERROR branch.
        if (parsedContent instanceof Bean) {
            // The result is stored and the request is marked as responded before the Result is
            // built or success is posted, so both read it through getResult.
            request.setResult(parsedContent);
            request.markResponded();
            if (returnResult) {
                return new Result<>(request.getResult(), request.info, CacheStatus.SUCCESS);
            } else {
                deliverSuccess(request);
                return null;
            }
        } else {
            if (returnResult) {
                return new Result<>(null, request.info, CacheStatus.ERROR);
            } else {
                deliverError(request, CacheStatus.ERROR);
                return null;
            }
        }
    }

    private Result<T> handleParsedResult(ApiCall<T> request, ApiResponse response) {
        // Parse exceptions are printed and swallowed. Success is decided only by whether getResult
        // holds a Bean afterwards.
        try {
            request.parseResponse(response,  CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (request.getResult() instanceof Bean) {
            request.markResponded();
            // On success, info carries the raw cached JSON and the request's path.
            request.info.message=response.json;
            request.info.path=request.getPath();
            if (returnResult) {
                return new Result<T>(request.getResult(), request.info, CacheStatus.SUCCESS);
            } else {
                deliverSuccess(request);
                return null;
            }
        } else {
            if (returnResult) {
                return new Result<T>(null, request.info, CacheStatus.ERROR);
            } else {
                deliverError(request, CacheStatus.ERROR);
                return null;
            }
        }
    }
}
