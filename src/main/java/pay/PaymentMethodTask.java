/*
 * Loads payment methods for a month type and device, first from disk cache and then from the
 * network, and forwards both responses to the caller's SimpleResponse. The network URL is only
 * known after the cache callback, because it carries the cached data's markId.
 */
package pay;

import android.content.Context;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.PayCenterApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.PaymentMethodBean;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.parser.PaymentMethodParser;
import com.letv.core.utils.LogInfo;

public class PaymentMethodTask {

    public static void requestPaymentMethods(Context context, int mMonthType, String deviceId, SimpleResponse<PaymentMethodBean> callback) {
        // Built with an empty mark for the log line only; the request itself gets its URL in
        // onCacheResponse.
        String url = PayCenterApi.getInstance().requestPayKind(mMonthType + "", deviceId, "");
        LogInfo.log("paykind", "getOrderPackageTask url == " + url);
        // 请求地址在缓存回调中设置
        new LetvRequest<PaymentMethodBean>(PaymentMethodBean.class).setRequestType(VolleyRequest.RequestManner.CACHE_THEN_NETROWK).setAlwaysCallbackNetworkResponse(true).setCache(new VolleyDiskCache("GetPayKindTask_" + (42 == mMonthType ? 42 : 0))).setParser(new PaymentMethodParser()).setCallback(new SimpleResponse<PaymentMethodBean>() {
            @Override
            public void onCacheResponse(VolleyRequest<PaymentMethodBean> request, PaymentMethodBean result, DataHull hulls, VolleyResponse.CacheResponseState state) {
                LogInfo.log("paykind", "getOrderPackageTask onCacheResponse == " + state);
                // A null callback is allowed; the URL is still set below.
                if (callback != null) {
                    callback.onCacheResponse(request, result, hulls, state);
                }
                // Setting the URL here, after the cache read, is what gives the network phase a
                // URL that includes the cached markId.
                String url = PayCenterApi.getInstance().requestPayKind(mMonthType + "", deviceId, hulls.markId);
                request.setUrl(url);
            }

            @Override
            public void onNetworkResponse(VolleyRequest<PaymentMethodBean> request, PaymentMethodBean result, DataHull hulls, VolleyResponse.NetworkResponseState state) {
                LogInfo.log("paykind", "getOrderPackageTask onNetworkResponse == " + state);
                if (callback != null) {
                    callback.onNetworkResponse(request, result, hulls, state);
                }
            }

        }).add();
    }
}
