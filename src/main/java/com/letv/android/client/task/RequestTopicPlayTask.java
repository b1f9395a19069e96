/*
 * Fetches a topic's detail list and, when it is non-empty, dispatches a message-bus request to
 * open the album player on that topic, with a loading dialog shown meanwhile. requestTopicPlayTask
 * resets mPlayDispatched, shows the dialog and sends a request backed by a disk cache. A non-empty
 * cache hit dispatches play and sets the flag, so the later network callback returns early.
 * Otherwise the network callback dismisses the dialog and either dispatches play or shows a toast
 * chosen by the response state. showDialog and cancelDialog share the loadingDialog field.
 */
package com.letv.android.client.task;

import android.app.Activity;
import android.content.Context;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.view.LoadingDialog;
import com.letv.android.client.pad.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.TopicDetailInfoListBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.parser.TopicInfoListParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;

/**
 * 请求专题播放
 */
public class RequestTopicPlayTask {

    /**
     * Created by showDialog only when the context is a live Activity; it stays null otherwise,
     * which cancelDialog tolerates.
     */
    private LoadingDialog loadingDialog = null;
    private Context mContext;
    /**
     * The topic id as passed in; it is turned into a long with BaseTypeUtils.stol each time play
     * is dispatched.
     */
    private String mZid;
    private boolean mNonCopyright;
    /**
     * Defaults to empty, so the two-argument constructor passes an empty string rather than null
     * to createTopic.
     */
    private String mNonCopyrightUrl = "";
    /**
     * Read by the network callback so that one request does not open the player twice when both
     * the cache and the network return data.
     */
    private boolean mPlayDispatched;

    public RequestTopicPlayTask(Context context, String vid) {
        mContext = context;
        mZid = vid;
    }

    public RequestTopicPlayTask(Context context, String vid, boolean noncopyright, String noncopyrightUrl) {
        this.mContext = context;
        this.mZid = vid;
        this.mNonCopyright = noncopyright;
        this.mNonCopyrightUrl = noncopyrightUrl;
    }

    /**
     * Dismisses only a dialog that exists and is showing; any exception from dismiss is printed
     * and swallowed, so callers can call this from any branch.
     */
    public void cancelDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestTopicPlayTask() {

        // Reset on every call so that a cache hit from an earlier request does not suppress this
        // request's network result.
        mPlayDispatched = false;
        showDialog();
        MediaAssetApi.getInstance().getTopicDeatil(mZid, null);
        LetvRequest<TopicDetailInfoListBean> request =
                new LetvRequest<TopicDetailInfoListBean>(TopicDetailInfoListBean.class);
        // Cache is read first, then the network; the play message is dispatched once, on a
        // non-empty cache hit or else on a non-empty network success.
        request.setUrl(MediaAssetApi.getInstance().getTopicDeatil(mZid, null))
                .setRequestType(VolleyRequest.RequestManner.CACHE_THEN_NETROWK)
                .setParser(new TopicInfoListParser())
                .setCache(new VolleyDiskCache("MyrequestTopicPlayTask"))
                .setCallback(new SimpleResponse<TopicDetailInfoListBean>() {

                    @Override
                    public void onErrorReport(VolleyRequest<TopicDetailInfoListBean> request, String errInfo) {
                        super.onErrorReport(request, errInfo);
                        // Failures are also sent to statistics under code 02004 with the error
                        // text, after the default handling in super.
                        StatisticsUtils.statisticsErrorInfo(mContext, "02004", null, errInfo,
                                null, null, null, null, null, null);
                    }

                    @Override
                    public void onCacheResponse(VolleyRequest<TopicDetailInfoListBean> request,
                            TopicDetailInfoListBean result, DataHull hull,
                            VolleyResponse.CacheResponseState responseState) {
                        // A failed or empty cache read does nothing here, leaving the dialog up
                        // and the decision to the network response.
                        if (responseState == VolleyResponse.CacheResponseState.SUCCESS && result != null
                                && result.list.size() > 0) {
                            cancelDialog();
                            // The flag is set before dispatching so that the network callback,
                            // which comes later, skips its own handling.
                            mPlayDispatched = true;
                            // Message id 1 carries an AlbumPlayActivityConfig built with the same
                            // createTopic arguments as the network path.
                            LeMessageManager.getInstance().dispatchMessage(
                                    new LeMessage(
                                            1,
                                            new AlbumPlayActivityConfig(mContext)
                                                    .createTopic(BaseTypeUtils.stol(mZid), 1,
                                                            mNonCopyright, mNonCopyrightUrl, false)));
                        }
                    }

                    @Override
                    public void onNetworkResponse(VolleyRequest<TopicDetailInfoListBean> request,
                            TopicDetailInfoListBean result, DataHull hull,
                            VolleyResponse.NetworkResponseState responseState) {

                        // The dialog is shown when the request starts, and each branch below
                        // dismisses it; an unmatched state leaves it showing.
                        if (mPlayDispatched) {
                            // A cache hit has already dismissed the dialog and opened the player,
                            // so any network outcome, errors included, is ignored.
                            return;
                        }

                        // A success with an empty or null result still dismisses the dialog, but
                        // shows the topic info toast instead of playing.
                        if (responseState == VolleyResponse.NetworkResponseState.SUCCESS) {
                            cancelDialog();

                            if (result != null && result.list.size() > 0) {
                                LeMessageManager.getInstance().dispatchMessage(
                                        new LeMessage(
                                                1,
                                                new AlbumPlayActivityConfig(mContext)
                                                        .createTopic(BaseTypeUtils.stol(mZid), 1,
                                                                mNonCopyright, mNonCopyrightUrl, false)));
                            } else {
                                // An empty topic list is reported with the same toast as the
                                // not-updated state.
                                UIsUtils.showToast(R.string.topic_player_info);
                            }

                        } else if (responseState == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE) {

                            // No network and a result error both show the net_error string taken
                            // from the pay SDK resources.
                            cancelDialog();
                            UIsUtils.showToast(com.letv.lepaysdk.R.string.net_error);
                        } else if (responseState == VolleyResponse.NetworkResponseState.RESULT_ERROR) {

                            cancelDialog();
                            UIsUtils.showToast(com.letv.lepaysdk.R.string.net_error);
                        } else if (responseState == VolleyResponse.NetworkResponseState.RESULT_NOT_UPDATE) {

                            // A not-updated response is treated like an empty list: no play, only
                            // the topic info toast.
                            cancelDialog();
                            UIsUtils.showToast(R.string.topic_player_info);
                        } else if (responseState == VolleyResponse.NetworkResponseState.NETWORK_ERROR) {
                            // A network error uses the app's own net_no string rather than
                            // net_error.
                            cancelDialog();
                            UIsUtils.showToast(R.string.net_no);
                        }

                    }

                }).add();
    }

    /**
     * A new dialog is made only when none is showing and the context is an Activity that is
     * neither finishing nor restricted, since a dialog needs a live Activity window; a Throwable
     * from creating or showing it is printed and the request goes on without a dialog.
     */
    public void showDialog() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (mContext instanceof Activity && !((Activity) mContext).isFinishing()
                    && !mContext.isRestricted()) {
                try {
                    loadingDialog = new LoadingDialog(mContext, com.letv.lepaysdk.R.string.dialog_loading);
                    // Cancelable, so the user can close it with back; nothing here cancels the
                    // request when that happens.
                    loadingDialog.setCancelable(true);
                    loadingDialog.show();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
