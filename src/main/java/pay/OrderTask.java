/*
 * Places pay-center orders and reports the parsed OrderResultBean to an OrderResultListener.
 * requestOrder sends the bean given to setOrderRequest. requestTvodOrder builds its own bean from
 * its arguments plus the stored user id and name. Both send "3.7.6" to PayCenterApi.requestOrder,
 * use network-only requests without caching, and call onOrderResult when a trade number comes back
 * or onLoading when it does not. setCallback must come before either request.
 */
package pay;

import android.text.TextUtils;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.PayCenterApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.OrderRequestBean;
import com.letv.core.bean.OrderResultBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.OrderResultParser;
import com.letv.core.utils.LogInfo;

import paycallback.OrderResultListener;

public class OrderTask {

    private OrderRequestBean orderRequest;
    private OrderResultListener callback;

    public void requestOrder() {
        // Requires setOrderRequest first, since the URL is built from the orderRequest field.
        String url = PayCenterApi.getInstance().requestOrder(orderRequest, "3.7.6");
        LogInfo.log("orderlog", "request order url: " + url);
        new LetvRequest<OrderResultBean>(OrderResultBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(url).setCache(new VolleyNoCache()).setParser(new OrderResultParser()).setCallback(new SimpleResponse<OrderResultBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<OrderResultBean> request, OrderResultBean result, DataHull hulls, VolleyResponse.NetworkResponseState state) {
                LogInfo.log("orderlog", "request order onNetworkResponse == " + state);
                switch (state) {
                    case SUCCESS:
                        // Only null is rejected here, so an empty trade number still reaches
                        // onOrderResult; requestTvodOrder rejects empty ones too.
                        if (result.out_trade_no != null) {
                            callback.onOrderResult(result);
                        } else {
                            callback.onLoading();
                        }
                        break;
                    default:
                        // Any state other than SUCCESS also reports onLoading on this path.
                        callback.onLoading();
                        LogInfo.log("orderlog", "request order failed");
                        break;
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<OrderResultBean> request, String errorMsg) {
                super.onErrorReport(request, errorMsg);
            }
        }).add();
    }

    public void requestTvodOrder(String aid, String price, String productName, String description, String payPath) {
        // A local that shadows the field, so the bean set through setOrderRequest is left
        // unchanged.
        OrderRequestBean orderRequest = new OrderRequestBean();
        orderRequest.setProductName(productName);
        orderRequest.setProductDesc(description);
        orderRequest.setPrice(price);
        orderRequest.setPackageId(aid);
        orderRequest.setPackageType("1");
        orderRequest.setUid(PreferencesManager.getInstance().getUserId());
        orderRequest.setUserName(PreferencesManager.getInstance().getUserName());
        // The pay path gets a fixed suffix, so "home" becomes "home_030".
        orderRequest.setPaypath(payPath + "_030");
        new LetvRequest<OrderResultBean>(OrderResultBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(PayCenterApi.getInstance().requestOrder(orderRequest, "3.7.6")).setCache(new VolleyNoCache()).setParser(new OrderResultParser()).setCallback(new SimpleResponse<OrderResultBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<OrderResultBean> request, OrderResultBean result, DataHull hulls, VolleyResponse.NetworkResponseState state) {
                LogInfo.log("orderlog", "tvod pay url= " + request.getUrl());
                switch (state) {
                    case SUCCESS:
                        if (!TextUtils.isEmpty(result.out_trade_no)) {
                            callback.onOrderResult(result);
                        } else {
                            callback.onLoading();
                        }
                        break;
                    // On this path a failed state is only logged and the listener is not called.
                    default:
                        LogInfo.log("orderlog", "request tvod order failed");
                        break;
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<OrderResultBean> request, String errorMsg) {
                super.onErrorReport(request, errorMsg);
                // The error text is logged after SimpleResponse's own handling.
                LogInfo.log("orderlog", "request tvod order failed + errorInfo: " + errorMsg);
            }
        }).add();
    }

    public void setOrderRequest(OrderRequestBean orderRequest) {
        this.orderRequest = orderRequest;
    }

    public void setCallback(OrderResultListener callback) {
        this.callback = callback;
    }

}
