/*
 * Asks the Hong Kong pay center for an order and passes the resulting trade number and token to an
 * OrderActionCallback. requestAlbumOrder builds its URL from its arguments, while requestVipOrder
 * uses the bean given to setOrderRequest. Both then go through one network-only request.
 * setCallback must be called before either request, because the response handler calls the
 * callback directly.
 */
package pay;

import android.text.TextUtils;

import com.letv.core.api.HongKongPayCenterApi;
import com.letv.core.api.LetvRequest;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.HongKongOrderRequestBean;
import com.letv.core.bean.HongKongOrderResultBean;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.HongKongOrderResultParser;
import com.letv.core.utils.LogInfo;

import paycallback.OrderActionCallback;

public class HongKongOrderTask {

    /**
     * Read only by requestVipOrder.
     */
    private HongKongOrderRequestBean hongKongOrderRequest;
    private OrderActionCallback callback;

    /**
     * NETWORK_ONLY with VolleyNoCache makes every call fetch from the network; add() queues the
     * request, so results arrive later through the callback.
     */
    private void requestHongKongOrder(String url) {
        new LetvRequest<HongKongOrderResultBean>(HongKongOrderResultBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(url).setCache(new VolleyNoCache()).setParser(new HongKongOrderResultParser()).setCallback(new SimpleResponse<HongKongOrderResultBean>() {

            @Override
            public void onNetworkResponse(VolleyRequest<HongKongOrderResultBean> request, HongKongOrderResultBean result, DataHull hulls, VolleyResponse.NetworkResponseState state) {
                LogInfo.log("orderlog", "request hongkong order onNetworkResponse == " + state);
                LogInfo.log("orderlog", "hongkong pay url= " + request.getUrl());
                switch (state) {
                    case SUCCESS:
                        // An empty trade number leads to onRetry; any state other than SUCCESS is
                        // only logged, so the callback hears nothing in that case.
                        if (!TextUtils.isEmpty(result.out_trade_no)) {
                            callback.onResult(result.out_trade_no, result.token);
                        } else {
                            callback.onRetry();
                        }
                        break;
                    default:
                        LogInfo.log("orderlog", "request hongkong order failed");
                        break;
                }
            }

            // Only hands the error to SimpleResponse's own handling.
            @Override
            public void onErrorReport(VolleyRequest<HongKongOrderResultBean> request, String errorMsg) {
                super.onErrorReport(request, errorMsg);
            }
        }).add();
    }

    public void requestAlbumOrder(String albumId, String albumPrice, String pid, String name, String description) {
        String url = HongKongPayCenterApi.getInstance().requestHongKongAlbumOrder(albumId, albumPrice, pid, name, description);
        requestHongKongOrder(url);
    }

    public void requestVipOrder() {
        String url = HongKongPayCenterApi.getInstance().requestHongKongVipOrder(hongKongOrderRequest);
        requestHongKongOrder(url);
    }

    public void setOrderRequest(HongKongOrderRequestBean orderRequest) {
        this.hongKongOrderRequest = orderRequest;
    }

    public void setCallback(OrderActionCallback callback) {
        this.callback = callback;
    }

}
