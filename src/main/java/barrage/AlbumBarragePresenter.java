/*
 * Bridges a barrage fragment and the playback side by implementing the album barrage callback,
 * which is invoked on seeks, play end, resume and barrage readiness. The constructor takes the
 * fragment's barrage view as the player control and creates a polling controller as the data
 * source. attachCallback has to run first, because several methods read the playback callback's
 * video id, duration and ids directly. Seeks and play end stop polling and clear the view, while
 * showing content or seeking to a non-zero time restarts polling with zero delay. Sending a
 * barrage and liking one each fire a network-only, uncached request whose result is only logged.
 */
package barrage;

import android.content.Context;
import android.text.TextUtils;

import com.letv.android.client.barrage.BarragePlayer;
import com.letv.android.client.barrage.BarrageProtocol;
import com.letv.android.client.barrage.BarrageHelper;
import com.letv.android.client.barrage.BarrageViewControl;
import com.letv.android.client.barrage.widget.BarrageFragment;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.BarrageBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.PlayVoteListBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.BarragePublishParse;
import com.letv.core.parser.PlayVoteParser;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;


public class AlbumBarragePresenter implements BarrageProtocol.AlbumBarrageCallback {
    private PlaybackCallback albumCallback;
    /**
     * Compared with the current video id in isBeforePlayDanmakuClose, and cleared there once it no
     * longer matches.
     */
    private String closeDanmakuVid;
    private Context context = BaseApplication.getInstance();
    /**
     * Limits the guide to one showing per cycle, until resetDanmakuShown clears it.
     */
    private boolean danmakuShown = false;
    private BarrageFragment fragment;
    private BarragePlayer playerControl;
    private BarrageBase barrageData;

    public AlbumBarragePresenter(BarrageFragment fragment) {
        this.fragment = fragment;
        // The fragment's barrage view must also implement BarragePlayer, or this cast throws
        // ClassCastException.
        playerControl = (BarragePlayer) fragment.getBarrageView();
        // Always starts as a polling controller, so the instanceof branches below take their
        // polling path for this instance.
        barrageData = new PollingBarrageController();
    }

    private void initBarrageData() {
        LogInfo.log("barrage", "PlayAlbumBarrage initBarrageData >> ");
        // A zero delay makes the first poll start at once after showing content or a seek, whereas
        // restartRequestStrategy derives its delay from the playback position.
        if (barrageData instanceof PollingBarrageController) {
            ((PollingBarrageController) barrageData).setDelayMillis(0L);
        }
        barrageData.startRequestStrategy();
    }

    @Override
    public void onSendBarrage(final BarrageBean barrageBean) {
        String color = barrageBean.color;
        LogInfo.log("barrage", " PlayAlbumBarrage onSendBarrage colorStr >>>" + color + " uid " + PreferencesManager.getInstance().getUserId());
        // The start time is stamped from the current playback position before the colour check, so
        // the bean is changed even when the send is abandoned.
        barrageBean.start = String.valueOf(albumCallback.getDuration());
        // An empty colour aborts everything below: no publish request, no comment sync and no
        // onPlaybackStart.
        if (TextUtils.isEmpty(color)) {
            LogInfo.log("barrage", "onSendBarrage colorStr is null");
            return;
        }
        String url = MediaAssetApi.getInstance().createPublishBarrageParams(albumCallback.getVideoId(), albumCallback.getAlbumId(), albumCallback.getPlayCid(), color, barrageBean);
        LogInfo.log("barrage", "onSendBarrage URL : " + url);
        // Only the publish request depends on a video id; the comment sync and onPlaybackStart
        // below still run without one.
        if (!TextUtils.isEmpty(albumCallback.getVideoId())) {
            new LetvRequest<>(BarrageBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(url).setCache(new VolleyNoCache()).setParser(new BarragePublishParse()).setHttpMethod(VolleyRequest.HttpRequestMethod.GET).setCallback(new SimpleResponse<BarrageBean>() {
                @Override
                public void onNetworkResponse(VolleyRequest<BarrageBean> request, BarrageBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                    LogInfo.log("barrage", "PlayAlbumBarrage  add barrage == " + state);
                    // The result can be null on failure; only the code is logged and nothing is
                    // retried.
                    if (result != null) {
                        LogInfo.log("barrage", "PlayAlbumBarrage  add barrage code == " + result.code);
                    }
                }
            }).add();
        }
        // When the fragment syncs barrages to comments, the barrage text is handed to onPlayUrl.
        if (fragment.isSyncComment()) {
            LogInfo.log("barrage", " PlayAlbumBarrage comment syn >>>");
            String txt = barrageBean.txt;
            albumCallback.onPlayUrl(txt);
        }
        albumCallback.onPlaybackStart();
    }

    @Override
    public void attachCallback(PlaybackCallback callback) {
        this.albumCallback = callback;
        // The controller receives both the callback and the player control before start2, so that
        // polling can read the playback position and feed the view.
        barrageData.attach(callback, playerControl);
        barrageData.start2();
    }

    @Override
    public void onStartSeek() {
        LogInfo.log("barrage", "PlayAlbumBarrage Barrage startSeek >> ");
        // With barrage disabled, polling is neither stopped nor is the view cleared.
        if (!fragment.isBarrageEnabled()) {
            LogInfo.log("barrage", " PlayAlbumBarrage startSeek barrage is not open ");
            return;
        }
        // Polling stops before the view is cleared; onSeekTo is what restarts it.
        cancelCurrentTimer();
        if (fragment.getBarrageView() != null) {
            fragment.getBarrageView().clearBarrage();
        }
    }

    @Override
    public void onPlayEnd() {
        LogInfo.log("barrage", "PlayAlbumBarrage onPlayEnd >> ");
        cancelCurrentTimer();
        if (playerControl != null) {
            playerControl.clearBarrage();
        }
        // Resets the helper's remembered video id once playback ends.
        BarrageHelper.setLastVid("");
    }

    @Override
    public void showAlbumBarrageContent() {
        LogInfo.log("barrage", "PlayAlbumBarrage showAlbumBarrageContent >> ");
        // Calling this before attachCallback throws IllegalArgumentException instead of polling.
        if (albumCallback == null) {
            throw new IllegalArgumentException("PlayAlbumBarrage mAlbumBarrageCallBack == null !!!");
        } else if (!fragment.isBarrageEnabled()) {
            LogInfo.log("barrage", " PlayAlbumBarrage showAlbumBarrageContent is not open ");
        } else {
            initBarrageData();
        }
    }

    @Override
    public void onSeekTo(float time) {
        LogInfo.log("barrage", "PlayAlbumBarrage Barrage seekTo time >> " + time);
        // A seek to exactly 0.0 never restarts polling; any other time restarts it only while
        // barrage is enabled.
        if (time != 0.0f) {
            if (!fragment.isBarrageEnabled()) {
                LogInfo.log("barrage", " PlayAlbumBarrage seekTo barrage is not open ");
            } else {
                initBarrageData();
            }
        }
    }

    @Override
    public void onBarrageReady() {
        // The guide needs landscape, a guide that is not disabled, a helper count below 5 and no
        // showing yet this cycle; each showing bumps the count, so it stops after five.
        if (!UIsUtils.isLandscape(fragment.getActivity())) {
            return;
        }
        if (BarrageHelper.isGuideDisabled()) {
            return;
        }
        if (!danmakuShown && BarrageHelper.getGuideShowCount() < 5 && fragment != null) {
            LogInfo.log("barrage", "onDanmakuShown >>>>>>>>>>> count " + BarrageHelper.getGuideShowCount());
            BarrageHelper.increaseGuideShowCount();
            danmakuShown = true;
            fragment.getGuideController().showGuide();
        }
    }

    @Override
    public boolean onInterceptResume() {
        // Returns true only when barrage is open and not paused: it clears the need-resume flag
        // and resumes the view. When paused but open, the flag is cleared and false is returned;
        // when closed, nothing changes and false is returned.
        boolean paused = fragment.isBarragePaused();
        boolean isspvideo = false;
        if (paused || !fragment.isOpenBarrage()) {
            if (paused && fragment.isOpenBarrage() && fragment.isNeedResumeBarrage()) {
                fragment.setNeedResumeBarrage(false);
            }
        } else {
            if (fragment.isNeedResumeBarrage()) {
                fragment.setNeedResumeBarrage(false);
            }
            BarrageViewControl barrageView = fragment.getBarrageView();
            if (barrageView != null) {
                barrageView.resumeBarrage();
            }
            isspvideo = true;
        }
        LogInfo.log("barrage", ">>onInterceptResume isIntercept " + isspvideo);
        return isspvideo;
    }

    public void cancelCurrentTimer() {
        LogInfo.log("barrage", "PlayAlbumBarrage Barrage cancelCurrentTimer >> ");
        barrageData.stopRequestStrategy();
    }

    /**
     * Quits the polling controller's handler thread; other implementations are left untouched.
     */
    public void resetStrategy() {
        if (barrageData instanceof PollingBarrageController) {
            ((PollingBarrageController) barrageData).quitHandlerThread();
        }
    }

    /**
     * Returns true when no callback is attached, or when a stored id differs from the current
     * video. For example, stored "A" with current "B" returns true and clears the stored id, so
     * the next call returns false.
     */
    public boolean isBeforePlayDanmakuClose() {
        LogInfo.log("barrage", " isBeforePlayDanmakuClose closeDanmakuVid " + this.closeDanmakuVid + " onGetCurrentVid : " + (albumCallback == null ? "null" : albumCallback.getVideoId()));
        if (albumCallback == null) {
            return true;
        }
        if (!TextUtils.isEmpty(closeDanmakuVid) && !closeDanmakuVid.equals(albumCallback.getVideoId())) {
            closeDanmakuVid = null;
            return true;
        }
        return false;
    }

    public void onHandleAddZan(String voteId) {
        if (albumCallback != null) {
            // The playback position is truncated to int and divided by 300, then appended right
            // after the video id. For example, id "123" at 650 gives "2", so the key becomes
            // "0050003_1232_" plus the vote id.
            String vid = String.valueOf(((int) albumCallback.getDuration()) / 300);
            String url = LetvUrlMaker.getVoteUrl("0050003_" + albumCallback.getVideoId() + vid + "_" + voteId);
            LogInfo.log("barrage", "onHandleAddZan url : " + url);
            // Without an attached callback the like is dropped silently.
            new LetvRequest<PlayVoteListBean.PlayVoteResultBean>().setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache()).setUrl(url).setParser(new PlayVoteParser()).setCallback(new SimpleResponse<PlayVoteListBean.PlayVoteResultBean>() {
                @Override
                public void onNetworkResponse(VolleyRequest<PlayVoteListBean.PlayVoteResultBean> request, PlayVoteListBean.PlayVoteResultBean result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                    LogInfo.log("barrage", " onHandleAddZan onNetworkResponse result : " + result + " state : " + state);
                    if (state == VolleyResponse.NetworkResponseState.SUCCESS && result.code == 200) {
                        LogInfo.log("barrage", " onHandleAddZan onNetworkResponse success ");
                    }
                }
            }).add();
        }
    }

    public void restartRequestStrategy() {
        // Both the controller and the callback must exist; the delay comes from
        // getDelayTimeByPlayTime applied to the current playback position.
        if (barrageData != null && albumCallback != null) {
            LogInfo.log("barrage", " restartRequestStrategy >>>>>>>>>>");
            if (barrageData instanceof PollingBarrageController) {
                ((PollingBarrageController) barrageData).setDelayMillis(((PollingBarrageController) barrageData).getDelayTimeByPlayTime((long) this.albumCallback.getDuration()));
            }
            barrageData.startRequestStrategy();
        }
    }

    @Override
    public void resetDanmakuShown() {
        danmakuShown = false;
    }

    @Override
    public BarrageBase getBarrageData() {
        return barrageData;
    }

    public PlaybackCallback getCallback() {
        return albumCallback;
    }

    public void dispatchBarrageMessage() {
        // Posts message id 321 on the global message bus, with no payload.
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(321));
    }
}
