package com.letv.business.flow.star;

import android.content.Context;
import android.text.TextUtils;

import com.letv.business.flow.star.StarFlowCallback.StarFollowType;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FollowStatusMapBean;
import com.letv.core.bean.ResultBean;
import com.letv.core.bean.StarInfoBean;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.StarFollowStatusParser;
import com.letv.core.parser.StarParser;
import com.letv.core.parser.StarSingleFollowStatusParser;

import java.util.List;

/**
 * Follows or unfollows stars and asks for their follow states, on the follow api; asks for a star's
 * page (the star and the blocks of his works).
 */
public class StarFlow {

    private static final String TAG_FOLLOW = "StarFlow_follow";
    private static final String TAG_FOLLOW_STATUS = "StarFlow_follow_status";
    private static final String TAG_STAR = "StarFlow_star";

    private Context context;

    public StarFlow(Context context) {
        this.context = context;
    }

    /**
     * @param status 1 follow, 0 unfollow
     */
    public void requestStarFollow(final StarFlowCallback callback, String starId, final int status) {
        String url = status == 0 ? MediaAssetApi.getInstance().getUserUnFollowUrl(starId, "follow")
                : MediaAssetApi.getInstance().getUserFollowUrl(starId, "follow");
        // a state asked before this change would answer the old state and undo it on the page
        Volley.getQueue().cancelWithTag(TAG_FOLLOW_STATUS);
        new LetvRequest<ResultBean>().setTag(TAG_FOLLOW).setUrl(url)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache())
                .setParser(new StarSingleFollowStatusParser())
                .setCallback(new SimpleResponse<ResultBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<ResultBean> request, ResultBean result, DataHull hull, NetworkResponseState state) {
                        if (callback == null) {
                            return;
                        }
                        if (state == NetworkResponseState.NETWORK_ERROR) {
                            callback.netError(StarFollowType.FOLLOW);
                        }
                        callback.onStarFollow(state == NetworkResponseState.SUCCESS && result != null && result.code == 200, status);
                    }
                }).add();
    }

    /** The star's page: onStarSuccess gets it, or null when it could not be had. */
    public void requestStarInfo(final StarFlowCallback callback, String leId) {
        new LetvRequest<StarInfoBean>().setTag(TAG_STAR).setUrl(MediaAssetApi.getInstance().getStarInfoUrl(leId))
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache())
                .setParser(new StarParser())
                .setCallback(new SimpleResponse<StarInfoBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<StarInfoBean> request, StarInfoBean result, DataHull hull, NetworkResponseState state) {
                        if (callback != null) {
                            callback.onStarSuccess(state == NetworkResponseState.SUCCESS ? result : null);
                        }
                    }
                }).add();
    }

    public void requestFollowStatus(final StarFlowCallback callback, List<String> starIds) {
        if (starIds == null || starIds.isEmpty()) {
            return;
        }
        String url = MediaAssetApi.getInstance().getUserFollowStatusUrl(TextUtils.join(",", starIds), "follow");
        new LetvRequest<FollowStatusMapBean>().setTag(TAG_FOLLOW_STATUS).setUrl(url)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache())
                .setParser(new StarFollowStatusParser())
                .setCallback(new SimpleResponse<FollowStatusMapBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<FollowStatusMapBean> request, FollowStatusMapBean result, DataHull hull, NetworkResponseState state) {
                        if (callback == null) {
                            return;
                        }
                        if (state == NetworkResponseState.SUCCESS && result != null) {
                            callback.onAskFollowStatusList(result);
                        } else if (state == NetworkResponseState.NETWORK_ERROR) {
                            callback.netError(StarFollowType.FOLLOW_STATUS);
                        }
                    }
                }).add();
    }
}
