/*
 * Fetches the barrage list for a video over the network and broadcasts the parsed result on the
 * RxBus as a BarrageListEvent, so subscribers receive the data without holding a reference to the
 * requester. Each request is queued under TAG, which lets cancelRequests drop every pending
 * request this class issued in one call.
 */
package app.barrage;

import com.letv.andriod.client.barrage.post.lib.bean.parser.BarragePostListBeanParser;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;

import content.model.BarrageResponse;

public class BarrageRequester {
    private static final String TAG = "a";

    /**
     * Event carrying the parsed response; data is whatever the parser produced for a successful
     * request.
     */
    public static class BarrageListEvent {
        public BarrageResponse data;

        public BarrageListEvent(BarrageResponse data) {
            this.data = data;
        }
    }

    public void requestBarrageList(String vid, String pid, String bid) {
        LogInfo.log(TAG, "开始请求数据");
        String url = LetvUrlMaker.getBarragePostUrl(vid, pid, bid);
        // The request skips any cache (NETWORK_ONLY) and is tagged with TAG so that cancelRequests
        // can find it in the shared queue.
        new LetvRequest<BarrageResponse>().setUrl(url).setTag(TAG)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setParser(new BarragePostListBeanParser())
                .setCallback(new SimpleResponse<BarrageResponse>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<BarrageResponse> request, BarrageResponse response, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, response, hull, state);
                        // Only a SUCCESS state publishes an event; every other state is only
                        // logged, and subscribers receive nothing.
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            LogInfo.log(TAG, "请求数据成功");
                            RxBus.getInstance().send(new BarrageListEvent(response));
                        } else {
                            LogInfo.log(TAG, "请求数据失败state:" + state);
                        }
                    }
                }).add();
    }

    public void cancelRequests() {
        Volley.getQueue().cancelWithTag(TAG);
    }
}
