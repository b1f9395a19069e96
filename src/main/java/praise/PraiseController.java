package praise;

import android.content.Context;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.CommentLikeBean;
import com.letv.core.bean.DataHull;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;

import bus.PraiseData;

/**
 * Praises a video, or takes the praise back, on the like api (a like that is not a comment's),
 * and posts the new state on the message bus (message 256, PraiseData) for every page that
 * shows the video.
 */
public class PraiseController {
    private static final String TAG = "PraiseController_praise";

    /**
     * @param praised the video is praised now: the tap takes the praise back
     */
    public void praise(Context context, long vid, final boolean praised) {
        final String id = String.valueOf(vid);
        final boolean like = !praised;
        Volley.getQueue().cancelWithTag(TAG);
        new LetvRequest<CommentLikeBean>(CommentLikeBean.class).setTag(TAG)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(MediaAssetApi.getInstance().getLikeCommentUrl(like))
                .addPostParams(MediaAssetApi.getInstance().getLikeCommentUrlParams(0, id, like, false))
                .setNeedCheckToken(true).setCache(new VolleyNoCache())
                .setCallback(new SimpleResponse<CommentLikeBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<CommentLikeBean> request, CommentLikeBean result, DataHull hull, NetworkResponseState state) {
                        if (state == NetworkResponseState.SUCCESS) {
                            LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(256, new PraiseData(id, like)));
                        }
                    }
                }).add();
    }

    /** Drops a praise request still under way. */
    public void release() {
        Volley.getQueue().cancelWithTag(TAG);
    }
}
