package follow;

import android.content.Context;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FollowStatusMapBean;
import com.letv.core.bean.ResultBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.StarFollowStatusParser;
import com.letv.core.parser.StarSingleFollowStatusParser;

import followevent.FollowStatus;

/**
 * Follows or unfollows one user (an uploader) on the follow api and asks for the follow state.
 * Answers go to the callback; a state read by changeFollowState goes to every page on message 255.
 */
public class FollowManager {
    private final String TAG = "FollowManager_" + System.identityHashCode(this) + "_";

    private FollowCallback callback;
    private boolean followed;

    public FollowManager(FollowCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks whether the user is followed; the callback gets the answer.
     */
    public void queryFollowState(Context context, String userId) {
        requestState(userId, false);
    }

    /**
     * Follows the user; the callback gets whether the user is followed now.
     */
    public void follow(Context context, final String userId) {
        send(userId, true);
    }

    /**
     * Unfollows the user; the callback gets whether the user is followed now.
     */
    public void unfollow(Context context, final String userId) {
        send(userId, false);
    }

    private void send(String userId, final boolean follow) {
        Volley.getQueue().cancelWithTag(TAG + "follow");
        new LetvRequest<ResultBean>().setTag(TAG + "follow")
                .setUrl(follow ? MediaAssetApi.getInstance().getUserFollowUrl(userId, "follow")
                        : MediaAssetApi.getInstance().getUserUnFollowUrl(userId, "follow"))
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache())
                .setParser(new StarSingleFollowStatusParser())
                .setCallback(new SimpleResponse<ResultBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<ResultBean> request, ResultBean result, DataHull hull, NetworkResponseState state) {
                        if (state == NetworkResponseState.SUCCESS && result != null && result.code == 200) {
                            followed = follow;
                        }
                        if (callback != null) {
                            callback.onResult(followed);
                        }
                    }
                }).add();
    }

    /**
     * Posts the user's follow state on message 255 (FollowStatus).
     *
     * @param fromCache post the state last known here instead of asking the server
     */
    public void changeFollowState(Context context, String userId, boolean fromCache) {
        if (fromCache) {
            LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(255, new FollowStatus(userId, followed)));
        } else {
            requestState(userId, true);
        }
    }

    private void requestState(final String userId, final boolean post) {
        Volley.getQueue().cancelWithTag(TAG + "state");
        new LetvRequest<FollowStatusMapBean>().setTag(TAG + "state")
                .setUrl(MediaAssetApi.getInstance().getUserFollowStatusUrl(userId, "follow"))
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache())
                .setParser(new StarFollowStatusParser())
                .setCallback(new SimpleResponse<FollowStatusMapBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<FollowStatusMapBean> request, FollowStatusMapBean result, DataHull hull, NetworkResponseState state) {
                        if (state != NetworkResponseState.SUCCESS || result == null) {
                            return;
                        }
                        Integer status = result.get(userId);
                        followed = status != null && status == 1;
                        if (post) {
                            LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(255, new FollowStatus(userId, followed)));
                        } else if (callback != null) {
                            callback.onResult(followed);
                        }
                    }
                }).add();
    }

    public void release() {
        Volley.getQueue().cancelWithTag(TAG + "follow");
        Volley.getQueue().cancelWithTag(TAG + "state");
        callback = null;
    }
}
