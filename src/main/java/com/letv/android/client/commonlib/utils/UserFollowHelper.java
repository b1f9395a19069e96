/*
 * Tracks whether the current user follows one given user and sends Volley requests to check that
 * status, toggle it and fetch a fan count. Each request type has its own tag and cancels its
 * earlier request of the same type first. release cancels every request whose tag starts with
 * "UserFollowHelper". Results reach the FollowListener, and the cached followed flag is updated by
 * the check and toggle responses. A toggle made while logged out starts a login and sets
 * loginPending; the caller then calls resumeFollow to retry the toggle once.
 */
package com.letv.android.client.commonlib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.letv.android.client.commonlib.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FollowStatusMapBean;
import com.letv.core.bean.ResultBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyRequestQueue;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.StarFollowStatusParser;
import com.letv.core.parser.StarSingleFollowStatusParser;
import com.letv.core.parser.UserFansNumParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.syrenex.LoginParams;

public class UserFollowHelper {
    /**
     * Set to null by release; every callback checks for null before using it, so responses that
     * arrive late are ignored.
     */
    private FollowListener listener;
    /**
     * The last known follow status; toggleFollow always requests its opposite.
     */
    private boolean followed = false;
    /**
     * Set only when toggleFollow starts a login, and cleared by the next resumeFollow.
     */
    private boolean loginPending = false;

    public void checkFollowStatus(final String userId) {
        Volley.getQueue().cancelWithTag("UserFollowHelper_check_follow");

        String followStatusUrl = MediaAssetApi.getInstance().getUserFollowStatusUrl(userId, "follow");
        new LetvRequest<FollowStatusMapBean>()
                .setTag("UserFollowHelper_check_follow")
                .setUrl(followStatusUrl)
                .setParser(new StarFollowStatusParser())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCache(new VolleyNoCache())
                .setCallback(new SimpleResponse<FollowStatusMapBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<FollowStatusMapBean> request, FollowStatusMapBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        LogInfo.log("UserFollowHelper", "request check follow state=", state);
                        // Only a map with exactly one entry is read, and a status of 1 means
                        // followed. In any other case followed keeps its old value, and the
                        // listener still receives that old value.
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result.size() == 1) {
                            int status = result.get(result.keySet().iterator().next());
                            followed = (status == 1);
                        }
                        if (listener != null) {
                            listener.onCheckResult(userId, followed);
                        }
                    }
                }).add();
    }

    /**
     * The prefix match covers the check, follow and fan-count tags.
     */
    public void release() {
        Volley.getQueue().cancelAll(new VolleyRequestQueue.RequestFilter() {
            @Override
            public boolean apply(VolleyRequest<?> request) {
                return request != null && !TextUtils.isEmpty(request.getTag()) && request.getTag().startsWith("UserFollowHelper");
            }
        });
        listener = null;
    }

    public void toggleFollow(final Context context, final String userId, boolean fromResume) {
        // The statistic is sent only for a tap by the user, not for a retry after login. Its value
        // is 2 when the user currently follows and 1 otherwise.
        if (!fromResume) {
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.upgcHomePage, "0", "upgc02", null, followed ? 2 : 1, null);
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // With no network the toggle reports failure for the intended action, shows the failure
        // toast and leaves followed unchanged.
        if (!NetworkUtils.isNetworkAvailable()) {
            showFollowToast(!followed, false);
            if (listener != null) {
                listener.onFollowResult(userId, !followed, false);
            }
            return;
        }
        // Sets loginPending before dispatching the login message so that resumeFollow can finish
        // the toggle later.
        if (!PreferencesManager.getInstance().isLogin()) {
            loginPending = true;
            LoginParams loginParams = new LoginParams(16, "", 12003);
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904, loginParams));
            ToastUtils.showToast(TipUtils.getTipMessage("5000013", R.string.upgc_follow_login_toast));
            return;
        }
        sendFollowRequest(userId);
    }

    private void sendFollowRequest(final String userId) {
        Volley.getQueue().cancelWithTag("UserFollowHelper_follow");
        // The intended action is captured here, so the callback acts on it even if followed
        // changes before the response arrives.
        final boolean follow = !followed;

        String url;
        if (follow) {
            url = MediaAssetApi.getInstance().getUserFollowUrl(userId, "follow");
        } else {
            url = MediaAssetApi.getInstance().getUserUnFollowUrl(userId, "follow");
        }
        LogInfo.log("Le_HotFeed", "关注url:" + url);

        new LetvRequest<ResultBean>()
                .setTag("UserFollowHelper_follow")
                .setUrl(url)
                .setParser(new StarSingleFollowStatusParser())
                .setCache(new VolleyNoCache())
                .setCallback(new SimpleResponse<ResultBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<ResultBean> request, ResultBean bean, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        LogInfo.log("UserFollowHelper", "request follow state=", state);
                        // Success needs a SUCCESS state, a non-null bean and a code of 200.
                        boolean success = (state == VolleyResponse.NetworkResponseState.SUCCESS && bean != null && bean.code == 200);
                        // Following and succeeding gives true, following and failing gives false,
                        // unfollowing and succeeding gives false, and unfollowing and failing
                        // gives true. In every case followed ends up matching the server's likely
                        // status.
                        if (follow) {
                            followed = success;
                        } else {
                            followed = !success;
                        }
                        showFollowToast(follow, success);
                        if (listener != null) {
                            listener.onFollowResult(userId, follow, success);
                        }
                    }
                }).add();
    }

    /**
     * Picks the tip code and fallback string from the action and the outcome. There are four
     * cases, for example unfollow plus failure gives "5000014".
     */
    private void showFollowToast(boolean follow, boolean success) {
        String tipsCode;
        int foolbackMsg;
        if (follow) {
            tipsCode = success ? "5000010" : "5000012";
            foolbackMsg = success ? R.string.toast_follow_success : R.string.toast_follow_failed;
        } else {
            tipsCode = success ? "5000011" : "5000014";
            foolbackMsg = success ? R.string.toast_unfollow_success : R.string.toast_unfollow_failed;
        }
        ToastUtils.showToast(TipUtils.getTipMessage(tipsCode, foolbackMsg));
    }

    public void fetchFansNumber(final String userId) {
        Volley.getQueue().cancelWithTag("UserFollowHelper_fans_number");

        String url = MediaAssetApi.getInstance().getUserFansUrl(userId);
        new LetvRequest<String>()
                .setTag("UserFollowHelper_fans_number")
                .setUrl(url)
                .setParser(new UserFansNumParser())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCache(new VolleyNoCache())
                .setCallback(new SimpleResponse<String>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<String> request, String fansNum, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        LogInfo.log("UserFollowHelper", "request getFansNumber state=", state);
                        // A failed request or an empty body reports 0 fans. Otherwise the body is
                        // parsed by BaseTypeUtils.stoi.
                        int num = 0;
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && !TextUtils.isEmpty(fansNum)) {
                            num = BaseTypeUtils.stoi(fansNum);
                        }
                        if (listener != null) {
                            listener.onFansNumber(userId, num);
                        }
                    }
                }).add();
    }

    /**
     * Does nothing unless a toggle started a login. It clears the flag before anything else, so
     * each login leads to at most one retry. The retry passes fromResume as true, so no second
     * statistic is sent.
     */
    public void resumeFollow(Context context, String userId) {
        if (!loginPending) {
            return;
        }
        loginPending = false;
        boolean isLogin = PreferencesManager.getInstance().isLogin();
        if (isLogin) {
            toggleFollow(context, userId, true);
        } else {
            ToastUtils.showToast(TipUtils.getTipMessage("5000015", R.string.toast_follow_failed_no_login));
        }
    }

    /**
     * The listener may be null. Callbacks then do nothing, but followed is still updated.
     */
    public UserFollowHelper(FollowListener listener) {
        this.listener = listener;
    }

    public boolean isFollowed() {
        return followed;
    }

    public interface FollowListener {
        void onFansNumber(String userId, int fansNum);

        void onFollowResult(String userId, boolean isToFollow, boolean isSuccess);

        void onCheckResult(String userId, boolean isFollowed);
    }

    /**
     * Provides an empty onFansNumber only, so subclasses must still implement onFollowResult and
     * onCheckResult.
     */
    public static abstract class FollowListenerAdapter implements FollowListener {

        @Override
        public void onFansNumber(String userId, int fansNum) {
        }
    }
}
