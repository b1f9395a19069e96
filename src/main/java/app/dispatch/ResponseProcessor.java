/*
 * Runs one request over the network and turns the outcome into a status. In sync mode the status
 * is returned as a Result; in async mode the result is written to the cache writer and sent
 * through the delivery. process checks the request, fetches the response and hands a valid one to
 * parseResponse, which maps each parse exception to a numeric code in request.config; buildResult
 * then chooses the outcome from that code. In async mode, a failed request that has not been
 * delivered yet and still has a retry pending is finished instead of having its failure reported.
 */
package app.dispatch;

import com.zenromex.login.network.volley.exception.DataIsErrException;
import com.zenromex.login.network.volley.exception.DataIsNullException;
import com.zenromex.login.network.volley.exception.DataNoUpdateException;
import com.zenromex.login.network.volley.exception.JsonCanNotParseException;
import com.zenromex.login.network.volley.exception.ParseException;
import com.zenromex.login.network.volley.exception.TokenLoseException;
import com.zenromex.login.network.volley.exception.VolleyException;

import app.cache.BaseBeanCache;
import app.cache.FileStringCache;
import app.core.Network;
import app.core.ResponseDelivery2;
import app.core.CacheWriter;
import app.dispatch.ApiResponse.DataSource;
import app.dispatch.ApiResponse.NetworkStatus;
import app.dispatch.NetworkResult.Result;
import app.model.Bean;
import app.model.RequestConfig;
import app.util.ErrorLogger;
import app.util.Logger2;
import app.util.NetworkUtils2;

/**
 * 网络请求结果处理类, 继承自BaseDispatcher<br>
 * 根据网络请求的返回结果对数据进行解析.<br>
 * ResponseDelivery回调监听<br>
 */

public class ResponseProcessor<T extends Bean> extends BaseDispatcher<T> {
    private final boolean mIsSync;
    private final Network mNetwork;

    public ResponseProcessor(ResponseDelivery2 mDelivery, Network network, boolean isSync) {
        // The base dispatcher is fixed to the NETWORK source.
        super(DataSource.NETWORK, mDelivery);
        mNetwork = network;
        mIsSync = isSync;
    }

    /**
     * File caches get the raw response data; bean caches get the parsed result.
     */
    private void deliverSuccess(ApiCall<T> request, ApiResponse response) {
        // Listeners that are neither FileStringCache nor BaseBeanCache receive nothing here.
        if (request == null || response == null) {
            return;
        }
        CacheWriter<?> cache = request.getListener();
        if (cache instanceof FileStringCache) {
            ((FileStringCache) cache).writeToCache(request, response.data);
        } else if (cache instanceof BaseBeanCache) {
            ((BaseBeanCache) cache).onResult(request, request.getResult());
        }
    }

    private Result<T> buildResult(ApiCall<T> request, ApiResponse response) {
        RequestConfig c = request.config;
        switch (c.code) {
            // parseResponse sets 259 when parsing produced a result. The cache writer is fed
            // first, and in async mode the single-argument deliverSuccess inherited from
            // BaseDispatcher runs afterwards.
            case 259:
                // 成功
                deliverSuccess(request, response);
                if (mIsSync) {
                    return new Result<T>(request.getResult(), c, NetworkStatus.SUCCESS);
                } else {
                    deliverSuccess(request);
                }
                break;
            // These codes come from parseResponse: 263 from JsonCanNotParseException, 257 from
            // ParseException and 264 from DataIsErrException, which also covers a null parsed
            // result.
            case 263:
            case 257:
            case 264:
                // 解析失败
                request.markError();
                if (mIsSync) {
                    return new Result<T>(null, c, NetworkStatus.RESULT_ERROR, request.getErrorMessage());
                } else {
                    if (request.isResponseDelivered() == false && request.isRetryPending()) {
                        request.finish();
                    } else {
                        deliverPreFailure(request, NetworkStatus.RESULT_ERROR);
                    }
                }
                break;
            case 265:
                // 数据没有更新
                if (mIsSync) {
                    return new Result<T>(null, c, NetworkStatus.RESULT_NOT_UPDATE);
                } else {
                    deliverPreFailure(request, NetworkStatus.RESULT_NOT_UPDATE);
                }
                break;
            // Every other code lands here as NETWORK_ERROR, for example 256 from
            // DataIsNullException or 272 from TokenLoseException.
            default:
                if (mIsSync) {
                    return new Result<T>(null, c, NetworkStatus.NETWORK_ERROR);
                } else {
                    if (!request.isResponseDelivered() && request.isRetryPending()) {
                        request.finish();
                    } else {
                        deliverPreFailure(request, NetworkStatus.NETWORK_ERROR);
                    }
                }
        }
        if (mIsSync) {
            return new Result<T>(null, c, NetworkStatus.UNKONW);
        }
        return null;
    }

    private ApiResponse fetchNetworkResponse(ApiCall<T> request) {
        if (request == null) {
            return new ApiResponse(DataSource.NETWORK);
        }
        long start = 0;
        ApiResponse response = null;
        long end = 0;
        try {
            start = System.currentTimeMillis();
            // The response comes from mNetwork.get; a VolleyException yields an empty response with
            // code 258.
            response = mNetwork.get(request);
            end = System.currentTimeMillis();
        } catch (VolleyException e) {
            e.printStackTrace();
            response = new ApiResponse(DataSource.NETWORK);
            request.markError();
            setError(request, 258, e);
        }
        //拼装log设置
        String url = request.getUrl();
        // The URL goes into header slot 0 and the elapsed time into slot 2; for example, start
        // 1000 and end 1250 give "250". After an exception, end stays 0 and slot 2 is left empty.
        request.config.setHeader(0, url);
        if (start != 0 && end != 0) {
            long useTime = end - start;
            request.config.setHeader(2, useTime + "");
        } else {
            request.config.setHeader(2, "");
        }
        return response;
    }

    private void setError(ApiCall<T> request, int code, Exception e) {
        // Without an exception nothing is recorded, not even the code.
        if (request == null || e == null) {
            return;
        }
        request.config.code = code;
        ErrorLogger.log(code, e.getMessage(), request.getUrl(), request.config.message);
    }

    private Result<T> parseResponse(ApiCall<T> request, ApiResponse response) {
        RequestConfig c = request.config;
        try {
            // Parsing fills the request's result; a null result is turned into DataIsErrException
            // so that it is reported as code 264.
            request.processResponse(response, DataSource.NETWORK);// 解析请求返回的数据
            c.message = response.data;
            if (request.getResult() == null) {
                throw new DataIsErrException();
            }
            c.code = 259;
        } catch (ParseException e) {
            e.printStackTrace();
            setError(request, 257, e);
        } catch (DataIsNullException e) {
            e.printStackTrace();
            setError(request, 256, e);
        } catch (JsonCanNotParseException e) {
            e.printStackTrace();
            // Only the JSON failure copies the request's retry count into the config.
            request.config.retries = request.getRetries();
            setError(request, 263, e);
        } catch (DataIsErrException e) {
            e.printStackTrace();
            setError(request, 264, e);
        } catch (DataNoUpdateException e) {
            e.printStackTrace();
            setError(request, 265, e);
        } catch (TokenLoseException e) {
            e.printStackTrace();
            // TokenLoseException sets 272 directly, so unlike the other failures it is not passed
            // to ErrorLogger.
            c.code = 272;
        }
        request.config.host = request.getHost();
        request.config.path = request.getPath();
        return buildResult(request, response);
    }

    public Result<T> process(ApiCall<T> request) {
        Logger2.log("NetworkRequestData", "VolleyNetworkResult  mIsSync = " + mIsSync);
        // In sync mode, stopped requests return IGNORE and invalid ones return PRE_FAIL; in async
        // mode both return null.
        if (super.shouldStop(request)) {
            if (mIsSync) {
                return new Result<T>(null, request.config, NetworkStatus.IGNORE);
            }
            return null;
        }

        if (super.checkValid(request) == false) {
            if (mIsSync) {
                return new Result<T>(null, request.config, NetworkStatus.PRE_FAIL);
            }
            return null;
        }
        NetworkStatus failStatus;

        ApiResponse response;
        // With no network the fetch is skipped and an empty response is checked instead, so the
        // failure is reported as NETWORK_NOT_AVAILABLE rather than NETWORK_ERROR.
        if (!NetworkUtils2.isNetworkAvailable()) {
            response = new ApiResponse(DataSource.NETWORK);
            failStatus = NetworkStatus.NETWORK_NOT_AVAILABLE;
        } else {
            response = fetchNetworkResponse(request);
            failStatus = NetworkStatus.NETWORK_ERROR;
        }
        if (this.isResponseValid(request, response)) {
            Logger2.log("NetworkRequestData", "VolleyNetworkResult response = " + response.data);
            return this.parseResponse(request, response);
        } else {
            if (mIsSync) {
                // A sync caller gets the failure status with the request's error message, or an
                // empty string when there is none.
                return new Result<T>(null, request.config, failStatus, request.hasErrorMessage() ? request.getErrorMessage() : "");
            }
            if (!request.isResponseDelivered() && request.isRetryPending()) {
                request.finish();
            } else {
                deliverPreFailure(request, failStatus);
            }
        }
        return null;
    }

}
