/*
 * Shows a full-screen vertical video feed that pages one item at a time, either as a paged
 * collection (isMcnActivity) or as a general feed, and keeps one named player moving into
 * whichever cell the list settles on. Network callbacks feed pages into videoList through
 * prependVideoData, appendMoreData or mergeRefreshData, which push the list to both adapters and
 * may call playVideoAt. Playback state is shared through currentPosition, currentVid,
 * minPage/maxPage and the isRefreshing/isLoadingMore guards. onCreateView must build loadLayout
 * before onViewCreated wires views, scroll listeners, the first load, RxBus and the network
 * receiver; player events arriving over RxBus then drive danmaku, progress and auto-advance.
 */
package com.letv.android.client.feed.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.player.DrameMexView;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.commonlib.messagemodel.ShareWindowProtocol;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.feed.R;
import com.letv.android.client.feed.adapter.CollectionPopViewAdapter;
import com.letv.android.client.feed.adapter.HotScrollAdapter;
import com.letv.android.client.feed.bean.McnVideoListBean;
import com.letv.android.client.feed.parser.McnRecVideoInfoParser;
import com.letv.android.client.feed.parser.McnVideoParser;
import com.letv.android.client.feed.view.HotScrollFeedHeader;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.recommenddatareport.RecommendDataReportUtils;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.core.view.LeTouchRelativeLayout;
import com.letv.lesophoneclient.utils.TimeUtil;
import com.letv.mobile.core.utils.HandlerUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.danmaku.CachedLayoutRenderer;
import danmakucontext.BarrageContext;
import danmakuparser.DanmakuParser;
import danmakuview.DanmakuDrawer;
import danmakuview.IDanmakuView;
import model.BarrageDanmakuList;
import model.BarrageItem;
import model.BarrageTimer;
import render.BaseBarrageRenderer;

import app.event.DurationText;
import app.event.TypedText;

import app.syrenex.PanelHost;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import stats.StatisticsReporter;

import util.DebugLog2;

public class HotScrollFragment extends LetvBaseFragment implements PanelHost, View.OnClickListener {
    /**
     * Pull layout around the main list. Every network callback finishes both this one and
     * popRefreshLayout, whichever of the two started the request.
     */
    protected SmartRefreshLayout refreshLayout;
    /**
     * Pull layout around the popup list. Its pull-down calls refreshData3(true, false) and its
     * load-more calls loadMoreData(true), so popup refreshes prepend data without starting
     * playback.
     */
    protected SmartRefreshLayout popRefreshLayout;
    /**
     * Named player instance for playerTag. getPlayer creates it lazily, the scroll listeners
     * replace it on each page change, and releasePlayer sets it back to null.
     */
    private   AlbumPlayManager player;
    private   HotScrollAdapter adapter;
    protected CollectionPopViewAdapter popAdapter;
    protected LinearLayoutManager layoutManager;
    protected LinearLayoutManager popLayoutManager;
    /**
     * One-page-per-fling snapping. The scroll listeners ask it for the settled view to find the
     * adapter index the user landed on.
     */
    private   PagerSnapHelper     snapHelper;
    /**
     * Last connection type read from NetworkUtils. Requests are skipped while it is 0, and the
     * receiver compares against it so that an unchanged type shows no toast.
     */
    protected int                   networkType = 0;
    protected boolean               isNetworkAbnormal = false;
    protected RecyclerView          recyclerView;
    public    RelativeLayout        popView;
    public    RelativeLayout        popButton;
    protected RecyclerView          popRecyclerView;
    protected LeTouchRelativeLayout closePopView;
    protected RelativeLayout        shareButton;
    protected RelativeLayout        playWholeButton;
    public    RelativeLayout        popLayout;
    protected TextView              collectionTitleView;
    public    View                  topView;
    protected TextView              popHeaderTitle;

    protected PublicLoadLayout      loadLayout;
    protected ShareWindowProtocol   shareProtocol;
    protected CompositeSubscription subscriptions;
    protected boolean  isPaused = false;
    /**
     * Cleared the first time the fragment becomes visible with a non-empty list. While it stays
     * true, each visibility change retries playAt(0) instead of resuming the player.
     */
    protected boolean  isFirstVisible = true;
    /**
     * Set once any refresh response reports page 1. After that a refresh has nothing earlier to
     * fetch, so refreshData3 only closes the indicators.
     */
    protected boolean  isFirstPageLoaded = false;
    public    boolean  isMcnActivity = false;
    public    boolean  isFromBottomTab = false;
    /**
     * Vid of the item now playing. getRealPosition searches videoList for it. The value -1 is set
     * when the settled cell is not a video, and it makes getRealPosition return the last index.
     */
    public    long     currentVid = 0L;
    /**
     * Read from the fragment arguments with -1 as the fallback when a key is missing. An albumId
     * of -1 blocks every load and refresh request.
     */
    protected long albumId;
    /**
     * Vid to resume on the first collection load. mergeRefreshData searches the fetched list for
     * it, and initialSeek becomes the adapter's start position for that item.
     */
    protected long initialVid;
    protected long initialSeek;
    /**
     * Adapter index of the page that last settled, or -1 before any has. Items prepended by the
     * popup shift the list without updating this, so it can point at a different item than
     * getRealPosition, which searches by vid.
     */
    private   int  currentPosition = -1;
    /**
     * In collection mode, the lowest and highest page numbers held in videoList. A pull-down asks
     * for minPage - 1, clamped to 1, and load-more asks for maxPage + 1.
     */
    protected int minPage = 1;
    protected int maxPage = 1;
    protected ArrayList<McnVideoListBean.McnVideoBean> videoList = new ArrayList<>();
    /**
     * Instance name used with AlbumPlayManager and matched against the tag of each RxBus event.
     * The code checks for "Fragment", "Fragment_Tab" and "Activity"; adjustLayoutForMode switches
     * it to "Activity" in collection mode.
     */
    public        String playerTag = "Fragment";
    /**
     * Re-entry guards. They are set before a request is sent and cleared in its callback, or on
     * the offline path, so overlapping pulls or load-mores are dropped.
     */
    protected boolean  isRefreshing = false;
    protected boolean  isLoadingMore = false;
    public    boolean  isHidden;
    protected boolean  isPullRefreshing = false;
    /**
     * Stops repeated taps on "play whole" from sending several info requests. Every early return
     * and every network response clears it again.
     */
    protected boolean  isPlayWholeRequesting = false;
    /**
     * Last value given to setUserVisibleHint. Auto-play after a refresh, resume in handleResume
     * and the attach listener's progress bar toggling all require it.
     */
    public    boolean  isUserVisible;
    /**
     * Vid from a push event, or -1 when none is pending. While it is set, the load layout's retry
     * runs refreshFromPush instead of the normal first load. The push response resets it.
     */
    public    long     pushVid = -1L;


    //================== 弹幕的东西
    public IDanmakuView danmakuView;
    protected BarrageContext danmakuContext;
    protected DanmakuParser danmakuParser;

    /**
     * Opens the collection popup, scrolls it to currentPosition and rebinds it. It then reports
     * the click with one of two statistics codes, chosen by isFromBottomTab.
     */
    private View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (popView != null) {
                popView.setVisibility(View.VISIBLE);
                if (popAdapter != null && popRecyclerView != null) {
                    popRecyclerView.scrollToPosition(getCurrentPosition2());
                    popAdapter.notifyDataSetChanged();
                }
            }
            if (isFromBottomTab) {
                StatisticsReporter.report("合集播放页-合集入口点击", "174", "17", "f02", -1, "底导短带长合集页合集入口");
            } else {
                StatisticsReporter.report("合集播放页-合集入口点击", "172", "17", "f02", -1, "合集入口");
            }
        }
    };

    /**
     * Playback position captured when the fragment is hidden. When it is shown again, a non-zero
     * value goes to the adapter as playPosition so the replay continues from there.
     */
    public long savedPosition = 0L;
    /**
     * "Whole video" overlay of the playing cell. Each page change hides the previous one and
     * adopts the new cell's overlay, hidden as well. setPlayerMargins shows it once the player
     * reports state 0.
     */
    private LeTouchRelativeLayout coverLayout;
    /**
     * Container that currently holds the player view. releasePlayer empties it before the player
     * is destroyed.
     */
    private RelativeLayout lastPlayerViewParent;
    /**
     * True while the attached cell is a recommendation card, meaning its recAlbumBean is set,
     * rather than a video. onSeekStart then does not show the drag overlay.
     */
    protected boolean isLastNonVideo;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    public String getTagName() {
        return "leiting104";
    }

    @Override
    public void setOrientation(int orientation) {
    }

    /**
     * Built on the main thread in initProgressTimer, so what-100 messages refresh the mini
     * progress bar on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    public class PlayHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 100) {
                updateProgress();
            }
        }
    }

    /**
     * Serves as a repeating one-second tick. Each tick asks onTimerTick to queue a progress
     * refresh, and onFinish does nothing.
     */
    public class ProgressTimer extends CountDownTimer {

        public ProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            onTimerTick();
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Attached to miniProgressBar. It forwards value changes to the drag overlay and start/stop
     * tracking to the seek handlers.
     */
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int process, boolean isUser) {
            updateDragProgress(seekBar, process, isUser);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            onSeekStart(seekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            onSeekStop(seekBar);
        }
    }

    protected PlayHandler handler;
    protected CountDownTimer countDownTimer;

    protected RelativeLayout miniBarContainer;
    protected SeekBar miniProgressBar;
    protected SeekBarListener seekBarListener;
    protected RelativeLayout dragLayout;
    protected TextView dragTimeText;
    protected SeekBar dragSeekBar;
    /**
     * Duration of the current video in whole seconds, also used as the max of both seek bars.
     */
    protected int totalDuration;

    @SuppressLint("ClickableViewAccessibility")
    protected void initProgressBar() {
        // 拿到控件
        miniProgressBar = (SeekBar) loadLayout.findViewById(R.id.hs_mini_bar);
        dragLayout = (RelativeLayout) loadLayout.findViewById(R.id.hs_drag_layout);
        dragTimeText = (TextView) loadLayout.findViewById(R.id.hs_drag_tv);
        dragSeekBar = (SeekBar) loadLayout.findViewById(R.id.hs_drag_bar);
        seekBarListener = new SeekBarListener();
        miniProgressBar.setOnSeekBarChangeListener(seekBarListener);
        miniBarContainer = (RelativeLayout) loadLayout.findViewById(R.id.hs_mini_bar_container);
        miniBarContainer.setOnTouchListener(new DragTouchListener());
        initProgressTimer();
        adjustLayoutForMode();
    }

    /**
     * Cancels any earlier timer before starting a new one, so repeated calls do not double the
     * tick rate. A fresh handler replaces the previous one.
     */
    protected void initProgressTimer() {
        this.handler = new PlayHandler();

        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // Integer.MAX_VALUE milliseconds is about 24.8 days, which makes the timer effectively
        // endless. onDestroy cancels it.
        this.countDownTimer = new ProgressTimer(2147483647L, 1000L);
        this.countDownTimer.start();
    }

    /**
     * Collection mode collapses the top spacer, removes the refresh margins, renames the player to
     * "Activity" and raises the mini bar and drag overlay 83dp. Otherwise the spacer is status-bar
     * high for "Fragment_Tab" or 88dp plus the status bar, and the popup button is hidden.
     * Example: with a 72px status bar at density 3, normalH = 264 + 72 = 336px.
     */
    protected void adjustLayoutForMode() {
        int statusH = UIsUtils.getStatusBarHeight();
        int normalH = UIsUtils.dipToPx(88) + statusH;

        if (this.isMcnActivity) {
            this.topView.getLayoutParams().height = 0;
            UIsUtils.setMargins(this.refreshLayout, 0, 0, 0, 0);
            // Changed before any player exists, so every later getPlayer and scroll-listener
            // player in collection mode uses the "Activity" instance.
            this.playerTag = "Activity";
            UIsUtils.setMargins(this.miniBarContainer, 0, 0, 0, UIsUtils.dipToPx(83));
            UIsUtils.setMargins(this.dragLayout, 0, 0, 0, UIsUtils.dipToPx(83));
        } else {
            if (this.playerTag.equals("Fragment_Tab")) {
                this.topView.getLayoutParams().height = statusH;
            } else {
                this.topView.getLayoutParams().height = normalH;
            }
            this.popButton.setVisibility(View.GONE);
        }
    }

    /**
     * The field is set to null because an RxJava 1 CompositeSubscription that has been
     * unsubscribed immediately unsubscribes anything added to it. subscribeRxBus must build a new
     * one.
     */
    protected void unsubscribeRxBus() {
        LogInfo.log("RxBus", this.getClass().getSimpleName() + "取消注册RxBus");
        if (this.subscriptions != null && this.subscriptions.hasSubscriptions()) {
            this.subscriptions.unsubscribe();
        }

        this.subscriptions = null;
    }

    /**
     * Launches the full-length title for the item holding currentVid. It proceeds only when
     * LetvUtils.checkClickEvent allows it, the network is up and no request is in flight. isShare
     * only decides whether the click is reported.
     */
    public void playWholeVideo(boolean isShare) {
        if (LetvUtils.checkClickEvent()) {
            if (!NetworkUtils.isNetworkAvailable()) {
                UIsUtils.showToast(TipUtils.getTipMessage("500003", com.letv.android.client.album.R.string.network_unavailable));
            } else if (!this.isPlayWholeRequesting) {
                this.isPlayWholeRequesting = true;
                String pageId;
                String name;
                if (this.isFromBottomTab) {
                    pageId = "174";
                    name = "底导短带长合集页带长剧集";
                } else {
                    pageId = "172";
                    name = "带长剧集";
                }
                if (isShare) {
                    StatisticsReporter.report("合集播放页-合辑浮层-观看完整版点击", pageId, "17", "f01", -1, name);
                }

                // Uses the vid lookup rather than currentPosition, so items prepended by the popup
                // do not make it launch the wrong entry.
                int realPos = getRealPosition();
                LogInfo.log("leiting0811", "点击看完整版 realPos ： " + realPos + "当前currentPosition : " + getCurrentPosition2());

                if (BaseTypeUtils.isListEmpty(this.videoList) || realPos < 0 || realPos >= this.videoList.size()) {
                    this.isPlayWholeRequesting = false;
                    return;
                }

                if (null == this.videoList.get(realPos)) {
                    this.isPlayWholeRequesting = false;
                    return;
                }

                // A recommendation card already carries its album, so that album opens straight
                // away by pid with no request. Every launch in this method passes 41 as the third
                // argument.
                if (this.videoList.get(realPos).recAlbumBean != null) {
                    this.isPlayWholeRequesting = false;
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(this.mContext).create(this.videoList.get(realPos).recAlbumBean.pid, 0L, 41,
                            0L)));
                } else {
                    McnVideoListBean.McnVideoBean param = this.videoList.get(realPos);
                    // Plain videos need their linked title looked up first. The request is tagged
                    // so that onDestroy can cancel it.
                    new LetvRequest().setUrl(LetvUrlMaker.getRecVidInfo(param.vid))
                            .setParser(new McnRecVideoInfoParser())
                            .setTag("MCN__REQUEST_TAG_REC_VID_INFO")
                            .setPriority(VolleyRequest.RequestPriority.HIGH)
                            .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                            .setCallback(new SimpleResponse<McnVideoListBean.McnVideoBean>() {
                                @Override
                                public void onNetworkResponse(VolleyRequest<McnVideoListBean.McnVideoBean> request, McnVideoListBean.McnVideoBean cartoonBean, DataHull dataHull,
                                                              VolleyResponse.NetworkResponseState state) {
                                    super.onNetworkResponse(request, cartoonBean, dataHull, state);
                                    LogInfo.log("leiting104", "playWholeVideo ", state, ",request=", request, "result=", cartoonBean);
                                    // Cleared on every response state, so a failed lookup does not
                                    // block the next tap.
                                    isPlayWholeRequesting = false;
                                    if (state == VolleyResponse.NetworkResponseState.SUCCESS && cartoonBean != null) {
                                        // Paid titles: VIP users continue the linked vid at the
                                        // computed offset. Other users open the album by recVidPid
                                        // from the start when recVidCid is 2, and the vid from the
                                        // start otherwise. Free titles always continue at the
                                        // computed offset.
                                        if (cartoonBean.recVidPay == 1) {
                                            if (PreferencesManager.getInstance().isVip()) {
                                                LogInfo.log("leiting104", "合集页 - 会员点击-会员剧，从短视频跳转片起播！！！");
                                                long seek = 0;
                                                if (getPlayer() != null) {
                                                    // Seek in milliseconds is the short clip's position
                                                    // plus the jump offset (seconds × 1000) minus 2000.
                                                    // Example: position 30000, jump 120 gives 30000 +
                                                    // 120000 - 2000 = 148000. getPlayer creates a player
                                                    // if none exists, in which case playProgress must
                                                    // still be present.
                                                    seek = getPlayer().getCurrentPlayer().playProgress.position +
                                                            (cartoonBean.recVidJumpDuration) * 1000 - 2000;
                                                }
                                                LeMessageManager.getInstance()
                                                        .dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(mContext).create(0L, +cartoonBean.recVid, 41, seek)));
                                            } else if (cartoonBean.recVidCid == 2) {
                                                LogInfo.log("leiting104", "合集页 - 非会员点击-会员剧-电视剧，查找是否有播放记录");
                                                LeMessageManager.getInstance()
                                                        .dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(mContext).create(cartoonBean.recVidPid, 0L, 41, 0L)));
                                            } else {
                                                LogInfo.log("leiting104", "合集页 - 非会员点击-会员剧-电影，查找是否有播放记录");
                                                LeMessageManager.getInstance()
                                                        .dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(mContext).create(0L, +cartoonBean.recVid, 41, 0L)));
                                            }
                                        } else {
                                            LogInfo.log("leiting104", "合集页 - 非会员剧，查找是否有播放记录");
                                            long seek = 0;
                                            if (getPlayer() != null) {
                                                seek = getPlayer().getCurrentPlayer().playProgress.position +
                                                        (cartoonBean.recVidJumpDuration) * 1000 - 2000;
                                            }
                                            LeMessageManager.getInstance()
                                                    .dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(mContext).create(0L, +cartoonBean.recVid, 41, seek)));
                                        }
                                    }
                                }
                            })
                            .add();
                }
            }
        }
    }

    /**
     * Returns the existing instance or creates the one named by playerTag, in the scroll play
     * mode. mContext must be the host activity's base class for the cast to work. Calling it when
     * no player exists creates one.
     */
    public final AlbumPlayManager getPlayer() {
        if (this.player == null) {
            AlbumPlayManager.initInstanceByName((LetvBaseActivity) this.mContext, this.playerTag);
            this.player = AlbumPlayManager.getInstanceByName(this.playerTag);
            this.player.playMode = AlbumPlayManager.PlayMode.Scroll_Up_Down;
        }

        return this.player;
    }

    /**
     * Does nothing when the list is empty. It shows the offline toast when there is no network.
     * Otherwise it shares the item holding currentVid.
     */
    public void shareCollection() {
        if (!NetworkUtils.isNetworkAvailable()) {
            UIsUtils.showToast(TipUtils.getTipMessage("500003", com.letv.android.client.album.R.string.network_unavailable));
        } else if (!BaseTypeUtils.isListEmpty(this.videoList)) {
            // Fetched through message 103 once and then reused. If the response fails the validity
            // check, the field stays null and the share stops silently.
            if (this.shareProtocol == null) {
                LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(this.mContext, new LeMessage(103));
                if (LeResponseMessage.checkResponseMessageValidity(message, ShareWindowProtocol.class)) {
                    this.shareProtocol = (ShareWindowProtocol) message.getData();
                }
            }
            if (this.shareProtocol == null)
                return;

            // Shares the item that holds the current vid. An index of -1 or one past the end shows the
            // no-data toast instead.
            if (getRealPosition() != -1 && getRealPosition() < videoList.size()) {
                McnVideoListBean.McnVideoBean video = BaseTypeUtils.getElementFromList(videoList, getRealPosition());

                if (video == null) {
                    return;
                }
                // Maps the feed item onto the share bean: the album title as name, the item title
                // as subtitle and the 16:9 picture as the 320x200 image slot.
                VideoBean videoBean = new VideoBean();
                videoBean.vid = video.vid;
                videoBean.nameCn = video.albumTitle;
                videoBean.subTitle = video.title;
                videoBean.pic320_200 = video.pic169;

                ShareConfig.McnAlbumParam param = new ShareConfig.McnAlbumParam(20, videoBean);
                this.shareProtocol.share(this.loadLayout, param);
            } else {
                ToastUtils.showToast(R.string.share_notice_no_data);
            }
        }
    }

    /**
     * Handles a pull-down on either list (isLoading false) or the first load and retry (isLoading
     * true). The response goes to prependVideoData for the popup, with no playback, and to
     * mergeRefreshData for the main list, which may start playback.
     */
    protected void refreshData3(final boolean isPopView, boolean isLoading) {
        int localPos;
        // A main-list pull in collection mode with realPos > 0 means earlier items are already in
        // the list, fetched through the popup. So instead of a request, it plays the item above
        // the current one after 200 ms. Example: realPos 5 plays index 4. This branch runs before
        // the isRefreshing guard.
        if (!isPopView && isMcnActivity && (localPos = getRealPosition()) > 0) {
            LogInfo.log("leiting0811", "合集弹窗刷新过顶部数据，不需要再请求 realPos : " + localPos);
            loadLayout.finish();
            isRefreshing = false;
            refreshLayout.finishRefresh(0);
            popRefreshLayout.finishRefresh();
            final int finalLocalPos = localPos;
            HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVideoAt(finalLocalPos - 1);
                }
            }, 200);
            return;
        }
        if (isRefreshing) {
            return;
        }

        isRefreshing = true;
        this.networkType = NetworkUtils.getNetworkType();
        // Needs a connection and an albumId other than -1. Otherwise the else branch shows the
        // network error and releases the guard.
        if (this.networkType != 0 && this.albumId != -1) {
            int requestPage = 1;
            long targetVid = -1;

            if (isFirstPageLoaded) {
                LogInfo.log("leiting0811", "refreshDatas 第一页数据已经有了，不用再刷新了");
                loadLayout.finish();
                isRefreshing = false;
                refreshLayout.finishRefresh();
                popRefreshLayout.finishRefresh();
                return;
            }
            // The first load asks with page -1 and the initial vid instead of a page number. A
            // pull asks for the page before minPage: minPage 3 asks for 2, while minPage 1 gives
            // 0, which is clamped to 1.
            if (isLoading) {
                loadLayout.loading(true);
                targetVid = initialVid;
                requestPage = -1;
            } else {
                requestPage = minPage - 1;
                requestPage = requestPage < 1 ? 1 : requestPage;
            }
            LogInfo.log("leiting0811", "顶部刷新请求第 page ： " + requestPage);
            // Only collection mode sends the page and vid. The general feed always calls the
            // short-video endpoint with -1, whatever the page.
            new LetvRequest().setUrl(this.isMcnActivity ? LetvUrlMaker.getMcnAlbum(albumId, targetVid, requestPage) : LetvUrlMaker.getScollUpDownShortVideos(-1L))
                    .setParser(new McnVideoParser())
                    .setTag(getRequestTag())
                    .setPriority(VolleyRequest.RequestPriority.HIGH)
                    .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                    .setCallback(new SimpleResponse<McnVideoListBean>() {
                        @Override
                        public void onNetworkResponse(VolleyRequest<McnVideoListBean> request, McnVideoListBean result, DataHull dataHullx, VolleyResponse.NetworkResponseState state) {
                            super.onNetworkResponse(request, result, dataHullx, state);
                            LogInfo.log("leiting104", "refreshDatas ", state, ",request=", request, "result=", result);
                            // Indicators and the guard are reset before the state is examined, so
                            // every outcome, including errors, releases the loading UI.
                            loadLayout.finish();
                            isRefreshing = false;
                            refreshLayout.finishRefresh(0);
                            popRefreshLayout.finishRefresh();
                            if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                                // A success with no items counts as a data error, the same as
                                // RESULT_ERROR. Network failures show the network error view
                                // instead.
                                if (result != null && !BaseTypeUtils.isListEmpty(result.mList)) {
                                    if (result.page == 1) {
                                        isFirstPageLoaded = true;
                                    }
                                    if (isPopView) {
                                        prependVideoData(result, result.mList);
                                    } else {
                                        mergeRefreshData(result, result.mList, isLoading);
                                    }
                                } else {
                                    loadLayout.dataError(false);
                                }
                            } else if (state == VolleyResponse.NetworkResponseState.RESULT_ERROR) {
                                loadLayout.dataError(false);
                            } else if (state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE || state == VolleyResponse.NetworkResponseState.NETWORK_ERROR) {
                                loadLayout.netError(false);
                            }

                        }
                    })
                    .add();
        } else {
            ToastUtils.showToast("网络异常，请检查网络！");
            loadLayout.netError(false);
            refreshLayout.finishRefresh();
            popRefreshLayout.finishRefresh();
            isRefreshing = false;
        }
    }

    /**
     * Loads the feed around a pushed vid. The only callers pass true, which mergeRefreshData takes
     * as isLoading: in the general feed the refreshed list then starts at index 0.
     */
    protected void refreshFromPush(boolean isPopView) {
        if (isRefreshing) {
            return;
        }

        isRefreshing = true;
        this.networkType = NetworkUtils.getNetworkType();
        if (this.networkType != 0 && this.albumId != -1) {
            new LetvRequest().setUrl(LetvUrlMaker.getScollUpDownShortVideos(pushVid))
                    .setParser(new McnVideoParser())
                    .setTag(getRequestTag())
                    .setPriority(VolleyRequest.RequestPriority.HIGH)
                    .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                    .setCallback(new SimpleResponse<McnVideoListBean>() {
                        @Override
                        public void onNetworkResponse(VolleyRequest<McnVideoListBean> request, McnVideoListBean result, DataHull dataHullx, VolleyResponse.NetworkResponseState state) {
                            super.onNetworkResponse(request, result, dataHullx, state);
                            LogInfo.log("leiting104", "refreshDatas ", state, ",request=", request, "result=", result);
                            loadLayout.finish();
                            isRefreshing = false;
                            refreshLayout.finishRefresh(0);
                            popRefreshLayout.finishRefresh();
                            // Cleared on every response, so the next retry from the load layout
                            // falls back to the normal first load.
                            pushVid = -1;
                            if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                                if (result != null && !BaseTypeUtils.isListEmpty(result.mList)) {
                                    mergeRefreshData(result, result.mList, isPopView);
                                } else {
                                    loadLayout.dataError(false);
                                }
                            } else if (state == VolleyResponse.NetworkResponseState.RESULT_ERROR) {
                                loadLayout.dataError(false);
                            } else if (state == VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE || state == VolleyResponse.NetworkResponseState.NETWORK_ERROR) {
                                loadLayout.netError(false);
                            }

                        }
                    })
                    .add();
        } else {
            ToastUtils.showToast("网络异常，请检查网络！");
            loadLayout.netError(false);
            refreshLayout.finishRefresh();
            popRefreshLayout.finishRefresh();
            isRefreshing = false;
        }
    }

    /**
     * Requests maxPage + 1, or in the general feed the next short-video batch. Only a SUCCESS with
     * a non-null result is appended. Other states just release the guard and the footers. fromPush
     * is true only for the popup's load-more.
     */
    protected void loadMoreData(boolean fromPush) {
        if (isLoadingMore)
            return;
        isLoadingMore = true;
        this.networkType = NetworkUtils.getNetworkType();

        if (this.networkType != 0 && this.albumId != -1) {
            int requestPage = maxPage + 1;
            LogInfo.log("leiting0811", "底部加载更多请求第 page ： " + requestPage);
            new LetvRequest().setUrl(this.isMcnActivity ? LetvUrlMaker.getMcnAlbum(albumId, -1L, requestPage) : LetvUrlMaker.getScollUpDownShortVideos(-1L))
                    .setParser(new McnVideoParser())
                    .setTag(isMcnActivity ? "MCN_ALBUM_REQUEST_TAG_ACTIVITY" : "MCN_ALBUM_REQUEST_TAG")
                    .setPriority(VolleyRequest.RequestPriority.HIGH)
                    .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                    .setCallback(new SimpleResponse<McnVideoListBean>() {
                        @Override
                        public void onNetworkResponse(VolleyRequest<McnVideoListBean> request, McnVideoListBean result, DataHull dataHullx, VolleyResponse.NetworkResponseState state) {
                            super.onNetworkResponse(request, result, dataHullx, state);
                            LogInfo.log("leiting104", "loadMoreDatas", state, ",request=", request, "result=", result);
                            isLoadingMore = false;
                            refreshLayout.finishLoadMore();
                            popRefreshLayout.finishLoadMore();
                            // After a main-list load-more, whether pulled or triggered by
                            // auto-advance, the list is scrolled 60dp toward the top 600 ms later.
                            // The popup's load-more skips this.
                            if (!fromPush) {
                                HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (recyclerView != null) {
                                            int yOffset = 0 - UIsUtils.dipToPx(60);
                                            recyclerView.smoothScrollBy(0, yOffset);
                                        }
                                    }
                                }, 600);
                            }

                            if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                                if (result != null) {
                                    appendMoreData(result, result.mList);
                                }
                            }

                        }
                    })
                    .add();
        } else {
            ToastUtils.showToast("网络异常，请检查网络！");
            loadLayout.netError(false);
            refreshLayout.finishLoadMore();
            popRefreshLayout.finishLoadMore();
            isLoadingMore = false;
        }
    }

    /**
     * Used for popup pulls. It puts the page in front of videoList and lowers minPage, but changes
     * neither playback nor currentPosition. That gap between currentPosition and the vid-based
     * index is what the collection scroll listener later corrects for.
     */
    protected void prependVideoData(McnVideoListBean result, ArrayList<McnVideoListBean.McnVideoBean> mList) {
        if (mList != null && mList.size() != 0) {
            if (result.page <= minPage) {
                minPage = result.page;
            }

            // Shifts every existing item up by mList.size(). Example: 10 new items move the
            // playing index from 2 to 12.
            videoList.addAll(0, mList);

            McnVideoListBean.McnVideoBean bean;

            if (getVideoAdapter() != null) {
                LogInfo.log("leiting104", "合集里面顶部刷新，videoAdapter不不不不需要notifyDataSetChanged" );
                // setNewData is called here without a notifyDataSetChanged, unlike
                // mergeRefreshData.
                getVideoAdapter().setNewData(videoList);
            }
            if (isMcnActivity) {
                // The title comes from the first item of the combined list, which the prepend has
                // just replaced.
                bean = videoList.get(0);
                if (bean != null) {
                    collectionTitleView.setText(bean.albumTitle);
                    popHeaderTitle.setText(bean.albumTitle);
                }

                if (popButton != null) {
                    popButton.setVisibility(View.VISIBLE);
                }

                if (popAdapter != null) {
                    popAdapter.setData(videoList);
                }

                // Opens the popup automatically only once per install, by checking and then
                // setting a stored preference flag. The same check appears in mergeRefreshData.
                if (popView != null && !PreferencesManager.getInstance().getMCNPopped()) {
                    PreferencesManager.getInstance().setMCNPopped(true);
                    popView.setVisibility(View.VISIBLE);
                }

                // A last-page flag of 1 turns off load-more on both pull layouts.
                if(result.isLastPage == 1){
                    refreshLayout.setEnableLoadMore(false);
                    popRefreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            loadLayout.dataError(false);
        }
    }

    /**
     * Appends a load-more page. In collection mode it also raises maxPage and refreshes the titles
     * and the popup. An empty page only marks the main pull layout as having no more data; the
     * popup layout is not marked.
     */
    protected void appendMoreData(McnVideoListBean result, ArrayList<McnVideoListBean.McnVideoBean> mList) {
        if (mList != null && mList.size() != 0) {
            videoList.addAll(mList);
            McnVideoListBean.McnVideoBean bean;

            if (getVideoAdapter() != null) {
                LogInfo.log("leiting104", "加载更多 setNewData");
                getVideoAdapter().setNewData(videoList);
            }

            if (isMcnActivity) {
                LogInfo.log("leiting104", "加载更多 这是第" + result.page + "页");

                // Only raises maxPage, so a late response for an older page cannot lower it.
                if (result.page >= maxPage) {
                    maxPage = result.page;
                }

                bean = videoList.get(0);
                if (bean != null) {
                    collectionTitleView.setText(bean.albumTitle);
                    popHeaderTitle.setText(bean.albumTitle);
                }

                if (popButton != null) {
                    popButton.setVisibility(View.VISIBLE);
                }

                if (popAdapter != null) {
                    popAdapter.setData(videoList);
                }

                if(result.isLastPage == 1){
                    refreshLayout.setEnableLoadMore(false);
                    popRefreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Prepends a refresh or first-load page, rebinds the main list and, when the user can see it,
     * picks what to play. In collection mode the page numbers are kept in step: a page at or below
     * minPage lowers minPage. On a first load with a higher page, both bounds jump to it, e.g.
     * page 4 gives minPage = maxPage = 4.
     */
    protected void mergeRefreshData(McnVideoListBean result, ArrayList<McnVideoListBean.McnVideoBean> mList, boolean isLoading) {
        if (mList != null && mList.size() != 0) {
            McnVideoListBean.McnVideoBean bean;
            if (isMcnActivity) {
                if (result.page <= minPage) {
                    minPage = result.page;
                } else if (isLoading) {
                    minPage = result.page;
                    maxPage = result.page;
                }
                videoList.addAll(0, mList);
            } else {
                videoList.addAll(0, mList);
            }

            if (getVideoAdapter() != null) {
                LogInfo.log("leiting104", "外面刷新需要先 notifyDataSetChanged");
                getVideoAdapter().setNewData(videoList);
                getVideoAdapter().notifyDataSetChanged();
            }

            if (isUserVisible) {
                LogInfo.log("leiting104", "下拉刷新得到数据，播放第一个！！！！");
                int targetPos;
                if (isMcnActivity) {
                    // First load: plays the item whose vid matches initialVid and hands
                    // initialSeek to the adapter so it starts mid-clip. If no item matches, index
                    // 0 plays. When initialVid is -1, nothing is started here.
                    if (isLoading) {
                        if (initialVid != -1) {
                            targetPos = -1;
                            for (int i = 0; i < videoList.size(); i++) {
                                if (videoList.get(i).vid == initialVid) {
                                    targetPos = i;
                                    if (getVideoAdapter() != null) {
                                        getVideoAdapter().isFirstEntry = true;
                                        getVideoAdapter().playPosition = initialSeek;
                                    }
                                    playVideoAt(targetPos);
                                    break;
                                }
                            }
                            if (targetPos == -1) {
                                LogInfo.log("leiting104", "合集页--数据中没有之前播放的vid，播放放第一个");
                                playVideoAt(0);
                            }
                        }
                    } else {
                        // After a manual pull, the last of the new items sits directly above the
                        // one that was first before. Example: 10 new items puts it at index 9,
                        // which is played.
                        targetPos = mList.size() - 1;
                        LogInfo.log("leiting104", "合集页--用户手动顶部刷新播放上次刷新前上一条");
                        playVideoAt(targetPos);
                    }
                } else {
                    // The general feed plays index 0 on a first load or push, and the item above
                    // the old top after a manual pull.
                    if (!isLoading) {
                        LogInfo.log("leiting104", "用户手动顶部刷新播放上次刷新前上一条");
                        targetPos = mList.size() - 1;
                    } else {
                        targetPos = 0;
                    }
                    playVideoAt(targetPos);
                }
            }

            if (isMcnActivity) {
                bean = videoList.get(0);
                if (bean != null) {
                    collectionTitleView.setText(bean.albumTitle);
                    popHeaderTitle.setText(bean.albumTitle);
                }
                if (popButton != null) {
                    popButton.setVisibility(View.VISIBLE);
                }

                if (popAdapter != null) {
                    popAdapter.setData(videoList);
                }

                if (popView != null && !PreferencesManager.getInstance().getMCNPopped()) {
                    PreferencesManager.getInstance().setMCNPopped(true);
                    popView.setVisibility(View.VISIBLE);
                }
                if(result.isLastPage == 1){
                    refreshLayout.setEnableLoadMore(false);
                    popRefreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            loadLayout.dataError(false);
        }
    }

    /**
     * Releases the current player and danmaku view first, so the old cell's player view is
     * detached. It then records the target in the adapter's goToPlayPos, scrolls there and rebinds
     * every row. position must be a valid index into videoList.
     */
    public void playVideoAt(int position) {
        LogInfo.log("leiting104", "playCurPosiongVideo --> " + position);
        releasePlayer("用户选中播放");
        releaseDanmaku();
        if (layoutManager != null && getVideoAdapter() != null) {
            // 合集末尾的正片推荐项不作为播放位置
            if (videoList.get(position).recAlbumBean == null) {
                getVideoAdapter().goToPlayPos = position;
            }
            layoutManager.scrollToPosition(position);
            getVideoAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Finds the index of currentVid by a linear scan and returns the first match, or -1 when the
     * list is empty or the vid is absent. The value -1 stands for a non-video card and maps to the
     * last index. Example: 12 items and currentVid -1 give 11.
     */
    public int getRealPosition() {
        int realPos = -1;
        if (!BaseTypeUtils.isListEmpty(videoList)) {
            //如果是-1的话，把当前的videoList的最后一个作为realPosition
            if (currentVid == -1) {
                realPos = videoList.size() - 1;
            } else {
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).vid == currentVid) {
                        realPos = i;
                        break;
                    }
                }
            }
        }
        return realPos;
    }

    /**
     * Tag shared by the refresh and push requests. The push handler and onDestroy cancel by this
     * tag, so it must stay stable for a given mode and playerTag.
     */
    public String getRequestTag() {
        return isMcnActivity ? "MCN_REC_REQUEST_TAG_ACTIVITY" : playerTag.equals("Fragment_Tab")
                ? "MCN_REC_TAB_REQUEST_TAG" : "MCN_REC_REQUEST_TAG";
    }

    protected void initAdapter() {
        adapter = new HotScrollAdapter(getActivity(), this, isMcnActivity);
        recyclerView.setAdapter(adapter);
    }

    /**
     * danmakuView must already point at the current cell's view, which the scroll listeners
     * assign. Otherwise startBarrage only logs.
     */
    public void showDanmaku() {
        LogInfo.log("leiting104", "showDanmukuOne --> ");
        this.initDanmaku();
        this.startBarrage();
    }

    /**
     * Builds a new barrage context for every play. The parser returns an empty list, so only items
     * added later by addDanmakuForPosition appear. Type 1, the type those items are created with,
     * is limited to 4 lines; overlap is enabled for types 1 and 5.
     */
    public void initDanmaku() {
        LogInfo.log("leiting104", "DanmakuDanmakuEngine initDanmaku");
        this.danmakuContext = BarrageContext.create();
        if(danmakuContext == null){
            LogInfo.log("leiting104"," initBarrage mDanmakuContext == null ");
        }
        this.danmakuParser = new DanmakuParser() {
            @Override
            public BarrageDanmakuList parse() {
                return new BarrageDanmakuList();
            }
        };

        HashMap<Integer, Integer> types = new HashMap<Integer, Integer>();
        types.put(1, 4);

        HashMap<Integer, Boolean> maps = new HashMap<Integer, Boolean>();
        maps.put(1, true);
        maps.put(5, true);

        this.danmakuContext.setDanmakuStyle(2, 3.0F).setMergingEnabled(false).setMaximumVisibleSize(40).setScaleX(2.0F).setScaleY(1.2F).setLayoutHost(new CachedLayoutRenderer(), this.danmakuListener).setMaximumLines(types).setOverlappingEnabled(maps);
    }

    /**
     * Registers a callback that starts the view only after prepare reports onPrepared. prepare is
     * skipped when the context is null, so the view then never starts.
     */
    public void startBarrage() {
        LogInfo.log("leiting104", "startBarrage mDanmakuContext : " + this.danmakuContext + ",mDanmakuView : " + this.danmakuView);
        if (this.danmakuParser != null && this.danmakuView != null) {
            this.danmakuView.showFps(false);
            this.danmakuView.enableDrawingCache(false);
            this.danmakuView.setCallback(new DanmakuDrawer.Callback() {
                @Override
                public void onTimerUpdate(BarrageTimer times) {
                }

                @Override
                public void onPrepared() {
                    LogInfo.log("leiting104", "startBarrage prepared start isHardwareAccelerated >>  ");
                    if (null != danmakuView)
                        danmakuView.start();
                }

                @Override
                public void onDanmakuShown(BarrageItem danmaku) {
                }

                @Override
                public void onDrawingFinished() {
                }
            });
            if(danmakuContext != null){
                this.danmakuView.prepare(this.danmakuParser, this.danmakuContext);
            }
        } else {
            LogInfo.log(" startDanmaku mParser == null or mDanmakuView == null");
        }
    }

    /**
     * Runs when the player reports state 0 over RxBus. It uses currentPosition, not the vid
     * lookup.
     */
    public void addCurrentDanmaku() {
        addDanmakuForPosition(getCurrentPosition2());
    }

    /**
     * Adds one barrage item per watch-focus entry of the item at position. Each item's time is the
     * entry's offset in seconds plus the view's current time. Example: an entry at 5 s with the
     * view at 2000 ms is shown at 7000 ms. If the factory or view is null, the remaining entries
     * are abandoned. watchFocusList must not be null.
     */
    protected void addDanmakuForPosition(int position) {
        LogInfo.log("leiting104", "addDanmaku " + position);
        long currentTime = danmakuView != null ? danmakuView.getCurrentTime() : 0L;
        McnVideoListBean.McnVideoBean currentPlayingVideo = BaseTypeUtils.getElementFromList(videoList, position);

        if (currentPlayingVideo != null) {
            for (int i = 0; i < currentPlayingVideo.watchFocusList.size(); i++) {
                McnVideoListBean.WatchFocusBean watchFocusBean = BaseTypeUtils.getElementFromList(currentPlayingVideo.watchFocusList, i);
                BarrageItem danmaku = danmakuContext.danmakuFactory.createDanmaku(1);
                if (danmaku == null || danmakuView == null) {
                    LogInfo.log("leiting104", "addDanmaku 时部分条件为空返回！！！！danmaku : " + danmaku + " ,mDanmakuView : " + danmakuView);
                    return;
                }

                if(watchFocusBean != null){
                    danmaku.text = watchFocusBean.txt;
                    danmaku.padding = UIsUtils.dipToPx(6);
                    danmaku.priority = 0;
                    danmaku.time = watchFocusBean.time * 1000 + currentTime;
                    // Scales the size with display density: density 3.0 gives (3.0 - 0.6) × 14 =
                    // 33.6.
                    danmaku.textSize = (danmakuParser.getDisplayer().getDensity() - 0.6F) * 14.0F;
                    danmaku.textColor = -1;
                    this.danmakuView.addDanmaku(danmaku);
                }
            }
        }

    }

    /**
     * Sets the reference to null after release, so startBarrage and addDanmakuForPosition do
     * nothing until a new cell's view is assigned.
     */
    public void releaseDanmaku() {
        LogInfo.log("leiting104", "releaseDanmuku");
        if (this.danmakuView != null) {
            this.danmakuView.release();
            this.danmakuView = null;
        }
    }

    /**
     * Layout callbacks for the barrage renderer: clearSpannedText blanks Spanned text, and
     * checkSpannedText takes no action.
     */
    protected BaseBarrageRenderer.LayoutListener danmakuListener = new BaseBarrageRenderer.LayoutListener() {
        @Override
        public void checkSpannedText(BarrageItem danmaku, boolean showed) {
            if (danmaku.text instanceof Spanned) {
            }

        }

        @Override
        public void clearSpannedText(BarrageItem danmaku) {
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }

        }
    };


    /**
     * Reacts only to connectivity broadcasts whose type differs from networkType. Type 0 shows a
     * network-error toast, types 2 to 4 show a mobile-data warning and type 1 only logs. The
     * request methods also update networkType, so a change they read first produces no toast here.
     */
    private   BroadcastReceiver   networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()))
                return;
            int connectStatus = NetworkUtils.getNetworkType();
            if (networkType == connectStatus) {
                return;
            }
            networkType = connectStatus;
            switch (connectStatus) {
                case 0:
                    LogInfo.log("leiting104", "网络异常，请检查网络!");
                    if (isNetworkAbnormal) {
                    }
                    ToastUtils.showToast("网络异常，请检查网络!");
                    break;
                case 1:
                    LogInfo.log("leiting104", "切换WIFI网络");
                    break;
                case 2:
                case 3:
                case 4:
                    LogInfo.log("leiting104", "切换手机网络");
                    ToastUtils.showToast("当前处于移动网络环境，请注意流量!");
                    if (isNetworkAbnormal) {
                    }
                    break;
            }
        }
    };

    /**
     * Records the current type first, so the first broadcast with an unchanged type is ignored.
     * The receiver is registered on the activity and unregistered in onDestroy. Failures are only
     * printed.
     */
    private void registerNetworkReceiver() {
        try {
            this.networkType = NetworkUtils.getNetworkType();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            getActivity().registerReceiver(this.networkReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the drag overlay for videos only, not for a recommendation card. It then reports the
     * drag with codes for collection or tab-feed mode.
     */
    protected void onSeekStart(SeekBar seekBar) {
        DebugLog2.log("sguotao", "onStartTrackingTouch....");
        if (!isLastNonVideo && dragLayout.getVisibility() == View.GONE) {
            dragLayout.setVisibility(View.VISIBLE);
        }

        if (isMcnActivity) {
            String pageId = "172";
            String name = "进度";
            if (isFromBottomTab) {
                pageId = "174";
                name = "底导短带长合集页进度";
            }
            StatisticsReporter.report("合集播放页-进度拖拽", pageId, "0", "f03", -1, name);
        } else {
            String pageId = "171";
            String name = "进度";
            if (playerTag.equals("Fragment_Tab")) {
                pageId = "173";
                name = "底导进度";
            }
            StatisticsReporter.report("负一屏-进度拖拽", pageId, "0", "f03", -1, name);
        }
    }

    protected void onSeekStop(SeekBar seekBar) {
        DebugLog2.log("sguotao", "onStopTrackingTouch....");
        if (dragLayout.getVisibility() == View.VISIBLE) {
            dragLayout.setVisibility(View.GONE);
        }
        // The seek bars count in whole seconds because updateProgress sets max to duration / 1000.
        // Multiplying by 1000 turns the value back into milliseconds, so progress 75 becomes
        // 75000 ms; the play fragment's seekTo takes seconds.
        int p = seekBar.getProgress() * 1000;
        // Drops the queued what-100 refresh, which would otherwise reset the bar from the player's
        // position within the next second.
        if (this.handler != null) {
            this.handler.removeMessages(100);
        }
        if (this.player != null && this.player.albumFragment != null) {
            this.player.albumFragment.seekTo(p / 1000);
        }
    }

    /**
     * Keeps the popup list on currentPosition, but only while the popup is showing.
     */
    public void scrollToCurrentPosition() {
        if (popView != null && popView.getVisibility() == View.VISIBLE) {
            if (popAdapter != null && popRecyclerView != null) {
                popRecyclerView.scrollToPosition(getCurrentPosition2());
                popAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Mirrors user drags onto the drag overlay bar and text, shown as elapsed over total through
     * TimeUtil.formatDuration. Changes made by code, such as updateProgress, are ignored.
     */
    protected void updateDragProgress(SeekBar seekBar, int process, boolean isUser) {
        if (isUser) {
            this.dragSeekBar.setProgress(process);
            this.dragSeekBar.setMax(this.totalDuration);
            String duration = TimeUtil.formatDuration(process);
            String totalDuration = TimeUtil.formatDuration(this.totalDuration);
            String s = duration + " / " + totalDuration;
            this.dragTimeText.setText(Html.fromHtml(s));
        }
    }

    /**
     * Converts the player's millisecond values to whole seconds for the bar. Example: duration
     * 95400 gives max 95, and position 30999 gives progress 30.
     */
    protected void updateProgress() {
        if (this.player != null && this.player.getCurrentPlayer() != null && this.player.getCurrentPlayer().playProgress != null) {
            this.totalDuration = (int) this.player.getCurrentPlayer().playProgress.duration / 1000;
            int current = (int) this.player.getCurrentPlayer().playProgress.position / 1000;
            this.miniProgressBar.setProgress(current);
            this.miniProgressBar.setSecondaryProgress(0);
            this.miniProgressBar.setMax(this.totalDuration);
        }
    }

    /**
     * Each tick queues a what-100 message one second later instead of refreshing directly, and
     * only while a player with progress exists. So the bar trails the player by up to a second.
     */
    protected void onTimerTick() {
        if (this.player != null && this.player.getCurrentPlayer() != null && this.player.getCurrentPlayer().playProgress != null && this.handler != null) {
            Message msg = Message.obtain();
            msg.what = 100;
            this.handler.sendMessageDelayed(msg, 1000L);
        }
    }

    /**
     * Attaches the page-change listener for the current mode. In collection mode it also attaches
     * a child-attach listener that toggles the mini bar. snapHelper and layoutManager must already
     * exist, which is why initViews runs first.
     */
    protected void initScrollListeners() {

        if (this.isMcnActivity) {
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    // State 0 is SCROLL_STATE_IDLE. The view the snap helper settled on gives the
                    // adapter index the user landed on, originalPos.
                    if (newState == 0) {
                        final View tmpView = snapHelper.findSnapView(layoutManager);
                        int originalPos = rv.getChildAdapterPosition(tmpView);
                        int realPos = getRealPosition();
                        LogInfo.log("leiting0811", "停止滚动 realPos  --> " + realPos + ", originalPos --> " + originalPos + ", getCurrentPosition() --> " + getCurrentPosition2());
                        if (getCurrentPosition2() != originalPos) {
                            // realPos greater than currentPosition means the popup prepended items
                            // that this list has not caught up with. The next item is then picked
                            // relative to realPos, +1 when moving down and -1 when moving up, kept
                            // at 0 or above and wrapped to 0 past the end. Example: current 2 with
                            // 10 prepended gives realPos 12; a move to 3 plays 13.
                            if (realPos != getCurrentPosition2() && realPos > getCurrentPosition2()) {
                                if (realPos == -1) {
                                    LogInfo.log("leiting0811", "万一没找到，直接播放第0条");
                                    playVideoAt(originalPos);
                                    return;
                                }

                                LogInfo.log("leiting0811", "合集弹窗刷新过数据，但外面videoAdapter没有notify");
                                int nextPosition = 0;
                                if (getCurrentPosition2() < originalPos) {
                                    nextPosition = realPos + 1;
                                } else {
                                    nextPosition = realPos - 1;
                                }

                                nextPosition = nextPosition < 0 ? 0 : nextPosition;
                                final int finalPosition = nextPosition < videoList.size() ? nextPosition : 0;
                                playVideoAt(finalPosition);
                                return;
                            }

                            if (realPos < getCurrentPosition2()) {
                                LogInfo.log("leiting0811", "realPos如果比currentPosition小，说明顶部刷新到新数据里面有与当前播放重复的，这是错误情况");
                            } else {
                                LogInfo.log("leiting0811", "realPos 与 getCurrentPosition() 相同，当时mList数据源没有新增变化");
                            }

                            // Normal page change: it releases the old player, records the new
                            // index and mounts a freshly inflated player view at index 0 of the
                            // cell's video container.
                            releasePlayer("用户滑动到下一条视频");
                            releaseDanmaku();
                            currentPosition = originalPos;
                            LogInfo.log("leiting0811", "合集弹窗没有刷新过数据，位置是相同的 getCurrentPosition() ： " + getCurrentPosition2());
                            RecyclerView.ViewHolder holder = rv.getChildViewHolder(tmpView);
                            if (holder != null && holder instanceof HotScrollAdapter.VideoViewHolder) {
                                McnVideoListBean.McnVideoBean albumPlayBean = videoList.get(originalPos);
                                HotScrollAdapter.VideoViewHolder videoHolder = (HotScrollAdapter.VideoViewHolder) holder;
                                RelativeLayout playerViewParent = videoHolder.hotFeedVideoLayout;
                                LogInfo.log("leiting0811", "初始化播放器父容器 playerViewParent is: " + playerViewParent);
                                lastPlayerViewParent = playerViewParent;

                                // coverLayout must already be set, through setCoverLayout or an
                                // earlier page change, because it is hidden here without a null
                                // check.
                                coverLayout.setVisibility(View.GONE);
                                coverLayout = videoHolder.goToWholeVideo;
                                videoHolder.goToWholeVideo.setVisibility(View.GONE);

                                danmakuView = videoHolder.danmakuView;

                                AlbumPlayManager.initInstanceByName((LetvBaseActivity) mContext, playerTag);
                                player = AlbumPlayManager.getInstanceByName(playerTag);
                                player.playMode = AlbumPlayManager.PlayMode.Scroll_Up_Down;

                                DrameMexView playerView = (DrameMexView) LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.album_player_view, null);
                                playerView.setPlayer(player);
                                playerViewParent.addView(playerView, 0, createPlayerLayoutParams());
                                LogInfo.log("leiting0811", "播放器 mPlayer is: " + String.valueOf(player));
                                playerViewParent.setVisibility(View.VISIBLE);
                                // The same vid intent is passed to handleIntent and then to
                                // startPlay with auto-start on. currentVid is updated only after
                                // playback starts.
                                player.handleIntent(createPlayIntent(albumPlayBean.vid));
                                player.setAutoStart(true);
                                player.onResumePlayer();
                                player.startPlay(createPlayIntent(albumPlayBean.vid), false);
                                currentVid = albumPlayBean.vid;
                                showDanmaku();

                                RecommendDataReportUtils.exposureReport(mContext, true, albumPlayBean.globalId, String.valueOf(albumPlayBean.vid), String.valueOf(albumPlayBean.aid),
                                        albumPlayBean.recId, albumPlayBean.recSources, albumPlayBean.expVarId, String.valueOf(albumPlayBean.cid), albumPlayBean.area);
                            } else {
                                // A non-video cell sets currentVid to -1, so getRealPosition then
                                // resolves to the last index, where the recommendation card sits.
                                currentVid = -1;
                            }
                        }

                        // Runs on every idle, even without a page change. The mini bar is shown
                        // only for a video item at index 1 or later; index 0 and recommendation
                        // cards hide it.
                        boolean needShowProgressBar = false;
                        if(originalPos > 0 && originalPos < videoList.size()){
                            McnVideoListBean.McnVideoBean bean = videoList.get(originalPos);
                            if(bean.recAlbumBean == null){
                                needShowProgressBar = true;
                            }
                        }

                        if(needShowProgressBar){
                            if(miniProgressBar.getVisibility() == View.GONE){
                                miniProgressBar.setVisibility(View.VISIBLE);
                            }
                        }else{
                            if(miniProgressBar.getVisibility() == View.VISIBLE){
                                miniProgressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {

                }
            });
        } else {
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    // General-feed version: there are no prepend corrections and no recommendation
                    // handling. currentPosition is updated on every idle, and currentVid only when
                    // a video cell is mounted.
                    if (newState == 0) {
                        View tmpView = HotScrollFragment.this.snapHelper.findSnapView(HotScrollFragment.this.layoutManager);
                        int position = rv.getChildAdapterPosition(tmpView);
                        LogInfo.log("leiting104", "停止滚动 getCurrentPosition()  --> " + getCurrentPosition2() + ", position --> " + position);
                        if (HotScrollFragment.this.getCurrentPosition2() != position) {
                            HotScrollFragment.this.releasePlayer("用户滑动到下一条视频");
                            HotScrollFragment.this.releaseDanmaku();
                            final RecyclerView.ViewHolder holder = rv.getChildViewHolder(tmpView);
                            if (holder != null && holder instanceof HotScrollAdapter.VideoViewHolder) {
                                McnVideoListBean.McnVideoBean albumPlayBean = videoList.get(position);

                                HotScrollAdapter.VideoViewHolder videoHolder = (HotScrollAdapter.VideoViewHolder) holder;

                                RelativeLayout playerViewParent = videoHolder.hotFeedVideoLayout;
                                LogInfo.log("leiting104", "初始化播放器父容器 playerViewParent is: " + playerViewParent);
                                lastPlayerViewParent = playerViewParent;

                                coverLayout.setVisibility(View.GONE);
                                coverLayout = videoHolder.goToWholeVideo;
                                videoHolder.goToWholeVideo.setVisibility(View.GONE);
                                danmakuView = videoHolder.danmakuView;

                                AlbumPlayManager.initInstanceByName((LetvBaseActivity) mContext, playerTag);
                                player = AlbumPlayManager.getInstanceByName(playerTag);
                                player.playMode = AlbumPlayManager.PlayMode.Scroll_Up_Down;

                                DrameMexView playerView = (DrameMexView) LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.album_player_view, null);
                                playerView.setPlayer(player);
                                playerViewParent.addView(playerView, 0, createPlayerLayoutParams());
                                LogInfo.log("leiting104", "播放器 mPlayer is: " + String.valueOf(player));
                                playerViewParent.setVisibility(View.VISIBLE);
                                player.handleIntent(createPlayIntent(videoList.get(position).vid));
                                player.setAutoStart(true);
                                player.onResumePlayer();
                                player.startPlay(createPlayIntent(videoList.get(position).vid), false);
                                currentVid = albumPlayBean.vid;
                                showDanmaku();

                                RecommendDataReportUtils.exposureReport(mContext, true, albumPlayBean.globalId, String.valueOf(albumPlayBean.vid), String.valueOf(albumPlayBean.aid),
                                        albumPlayBean.recId, albumPlayBean.recSources, albumPlayBean.expVarId, String.valueOf(albumPlayBean.cid), albumPlayBean.area);
                            }
                        }

                        currentPosition = position;
                    }
                }

                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {

                }
            });
        }

        if (this.isMcnActivity) {
            // Runs when a cell enters the window, for the incoming page while paging. For a
            // visible fragment it sets isLastNonVideo and the mini bar from the cell's item, and
            // reports an exposure when the cell is a recommendation card.
            this.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(final View view) {
                    if (isUserVisible) {
                        int position = recyclerView.getChildAdapterPosition(view);
                        DebugLog2.log("sguotao", "onChildViewAttachedToWindow..." + position);
                        if(videoList.get(position).recAlbumBean == null){
                            //非最后一条数据，进度条显示
                            isLastNonVideo = false;
                            if (miniProgressBar.getVisibility() == View.GONE) {
                                DebugLog2.log("sguotao", "显示进度条1");
                                miniProgressBar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //隐藏进度条
                            DebugLog2.log("sguotao", "最后一条非视频数据，隐藏进度条");
                            isLastNonVideo = true;
                            if (miniProgressBar.getVisibility() == View.VISIBLE) {
                                DebugLog2.log("sguotao", "隐藏进度条1");
                                miniProgressBar.setVisibility(View.GONE);
                            }

                            String pageId = getPageId();
                            StatisticsReporter.report("正片页曝光 " + pageId, pageId, "19", "f05", -1, "");
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    DebugLog2.log("sguotao", "onChildViewDetachedFromWindow..." + recyclerView.getChildAdapterPosition(view));
                }
            });
        }
    }

    /**
     * Creates the snap helper and a vertical, non-reversed layout. Both must exist before
     * initScrollListeners and playVideoAt use them.
     */
    protected void initLayoutManager() {
        this.snapHelper = new PagerSnapHelper();
        this.snapHelper.attachToRecyclerView(this.recyclerView);
        this.layoutManager = new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        // Arguments are read only when "mcn_is_activity" is present. Otherwise the fields keep
        // their defaults, with albumId 0 instead of -1, so general-feed requests are not blocked.
        if (getArguments() != null && getArguments().containsKey("mcn_is_activity")) {
            this.isMcnActivity = getArguments().getBoolean("mcn_is_activity");
            this.isFromBottomTab = getArguments().getBoolean("is_from_bottom_tab");
            this.albumId = getArguments().getLong("aid", -1);
            this.initialVid = getArguments().getLong("vid", -1);
            this.initialSeek = getArguments().getLong("seek", -1);
        }

        this.topView = this.loadLayout.findViewById(R.id.top_view_for_hot);

        this.popView = (RelativeLayout) this.loadLayout.findViewById(R.id.pop);
        this.popLayout = (RelativeLayout) this.loadLayout.findViewById(R.id.pop_layout);
        this.shareButton = (RelativeLayout) this.loadLayout.findViewById(R.id.share_btn);
        this.playWholeButton = (RelativeLayout) this.loadLayout.findViewById(R.id.play_whole_btn);
        this.popButton = (RelativeLayout) this.loadLayout.findViewById(R.id.pop_btn);
        this.closePopView = (LeTouchRelativeLayout) this.loadLayout.findViewById(R.id.close_pop);
        this.popButton = (RelativeLayout) this.loadLayout.findViewById(R.id.pop_btn);
        this.collectionTitleView = (TextView) this.loadLayout.findViewById(R.id.collection_title_in_activity);
        this.popHeaderTitle = (TextView) this.loadLayout.findViewById(R.id.pop_header_title);
        this.recyclerView = (RecyclerView) this.loadLayout.findViewById(R.id.list_view);
        this.refreshLayout = (SmartRefreshLayout) this.loadLayout.findViewById(R.id.hs_refreshLayout);
        this.popRefreshLayout = (SmartRefreshLayout) this.loadLayout.findViewById(R.id.pop_refreshLayout);
        this.refreshLayout.setRefreshHeader(new HotScrollFeedHeader(this.mContext));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(this.mContext));
        // A main-list pull is a refresh that may replay, and its load-more passes false so the
        // list is nudged afterwards. The popup's pull prepends without playing, and its load-more
        // skips the nudge.
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isPullRefreshing = true;
                refreshData3(false, false);
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData(false);
            }
        });

        this.popRefreshLayout.setRefreshHeader(new HotScrollFeedHeader(this.mContext));
        this.popRefreshLayout.setRefreshFooter(new ClassicsFooter(this.mContext));
        this.popRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData3(true, false);
            }
        });
        this.popRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData(true);
            }
        });

        this.popRecyclerView = (RecyclerView) this.loadLayout.findViewById(R.id.pop_list_view);

        popButton.setOnClickListener(getPopClickListener());

        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popView != null) {
                    popView.setVisibility(View.GONE);
                }
            }
        });
        closePopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popView != null) {
                    popView.setVisibility(View.GONE);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCollection();
                String pageId;
                String name;
                if (isFromBottomTab) {
                    pageId = "174";
                    name = "底导短带长合集页分享";
                } else {
                    pageId = "172";
                    name = "分享合集";
                }
                StatisticsReporter.report("合集播放页-合辑浮层-分享点击", pageId, "0", "f04", -1, name);
            }
        });

        playWholeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playWholeVideo(true);

            }
        });
        // Retry from the load layout: the first-load path normally, or the push path while a
        // pushed vid is pending.
        this.loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                if (pushVid == -1) {
                    refreshData3(false, true);
                } else {
                    refreshFromPush(true);
                }
            }
        });

        // The main adapter is attached before the layout manager. The popup gets its own adapter
        // and vertical layout manager over the same videoList, supplied later through setData.
        initAdapter();
        initLayoutManager();

        this.popAdapter = new CollectionPopViewAdapter(getActivity(), this, this.isMcnActivity);
        this.popLayoutManager = new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false);
        this.popRecyclerView.setLayoutManager(this.popLayoutManager);
        this.popRecyclerView.setAdapter(this.popAdapter);

        // Kept last because it depends on views found above and on the mode read from the
        // arguments.
        initProgressBar();
    }

    /**
     * Creates one main-thread subscription to RxBus and skips it if one is already active. Events
     * whose tag differs from playerTag are ignored, so fragments using different player names do
     * not react to each other.
     */
    protected void subscribeRxBus() {
        LogInfo.log("leiting104", this.getClass().getSimpleName() + "注册RxBus");
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }

        if (!this.subscriptions.hasSubscriptions()) {
            LogInfo.log("leiting104", this.getClass().getSimpleName() + "添加RxBus Event");
            this.subscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object event) {
                    if (event instanceof TypedText) {
                        LogInfo.log("leiting104", this.getClass().getSimpleName() + "event: " + event);
                        TypedText tText = (TypedText) event;
                        int state = tText.type;
                        String tag = tText.text;
                        LogInfo.log("leiting104", this.getClass().getSimpleName() + "event: " + event + ", state: " + state + ",tag : " + tag);
                        LogInfo.log("leiting104", this + "mDrameMexTag : " + HotScrollFragment.this.playerTag);
                        if (HotScrollFragment.this.playerTag.equals(tag)) {
                            // Type 0 adds the current item's danmaku, shows the cover with its
                            // margins and refreshes the progress bar.
                            if (state == 0) {
                                HotScrollFragment.this.addCurrentDanmaku();
                                setPlayerMargins();
                                HotScrollFragment.this.updateProgress();
                            } else if (state == 1) {
                                if (!BaseTypeUtils.isListEmpty(videoList)) {
                                    if (isMcnActivity) {
                                        int realPos = getRealPosition();
                                        int nextPos = realPos + 1;
                                        boolean isLastPos = nextPos < videoList.size();
                                        if (isLastPos) {
                                            LogInfo.log("leiting0811", "合集页当前视频播放完成，播放下一条视频 realPos： " + realPos + "，getCurrentPosition()： " + getCurrentPosition2());
                                            playVideoAt(nextPos);
                                        } else {
                                            pausePlayer();
                                            //说明已经播放到最后一条了，需要先刷新数据再播放
                                            loadMoreData(false);
                                        }
                                    } else {
                                        if (getCurrentPosition2() + 1 < videoList.size()) {
                                            playVideoAt(getCurrentPosition2() + 1);
                                        } else {
                                            pausePlayer();
                                            //说明已经播放到最后一条了，需要先刷新数据再播放
                                            loadMoreData(false);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (event instanceof DurationText) {
                        // Here durationMillis carries a pushed vid. The in-flight refresh is
                        // cancelled by tag and the guard cleared, so refreshFromPush is not
                        // dropped by the isRefreshing check.
                        DurationText durText = (DurationText) event;
                        long vid = durText.durationMillis;
                        String tag = durText.text;
                        if (HotScrollFragment.this.playerTag.equals(tag)) {
                            LogInfo.log("leiting0906", "收到push消息： vid " + vid);
                            Volley.getQueue().cancelWithTag(getRequestTag());
                            isRefreshing = false;
                            pushVid = vid;
                            refreshFromPush(true);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On an error the stream is rebuilt. unsubscribeRxBus sets the composite to
                    // null, so subscribeRxBus creates a new one and subscribes again.
                    LogInfo.log("RxBus", "onError :" + throwable.getMessage());
                    unsubscribeRxBus();
                    subscribeRxBus();
                }
            }));
        }
    }

    /**
     * fragment 此时看不到 true
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        handleHiddenChanged(hidden);
    }

    /**
     * Becoming visible hands savedPosition to the adapter and replays currentPosition 50 ms later,
     * if one exists. Becoming hidden saves the position and releases the player. getPlayer creates
     * an instance if none exists. Exceptions are printed and swallowed.
     */
    protected void handleHiddenChanged(boolean hidden) {
        LogInfo.log("leiting104", "onHiddenChanged--" + hidden);
        isHidden = hidden;
        try {
            if (!hidden) {
                //看不到 --> 看得到
                if (getVideoAdapter() != null && savedPosition != 0) {
                    getVideoAdapter().isFirstEntry = true;
                    getVideoAdapter().playPosition = savedPosition;
                }

                if (getCurrentPosition2() != -1) {
                    HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogInfo.log("leiting0812", "onHiddenChanged-- 显示 再次播放 ");
                            playVideoAt(getCurrentPosition2());
                        }
                    }, 50);
                }

                String id = "25";
                String pageId;
                String name;
                if (playerTag.equals("Fragment_Tab")) {
                    pageId = "173";
                    name = "底导短带长页面曝光";
                } else {
                    pageId = "171";
                    name = "负一屏页面曝光";
                }
                StatisticsReporter.report("负一屏页面曝光", pageId, id, "-", -1, name);
            } else {
                LogInfo.log("leiting0812", "onHiddenChanged-- 隐藏 " + this);
                if (getPlayer() != null && getPlayer().getCurrentPlayer() != null) {
                    savedPosition = getPlayer().getCurrentPlayer().playProgress.position;
                }

                releasePlayer("onHiddenChanged");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handlePause();
    }

    /**
     * isPaused lets handleResume tell a real return from pause apart from the first resume.
     */
    protected void handlePause() {
        LogInfo.log("leiting104", "onPause" + this);
        this.isPaused = true;

        if (this.player != null && this.player.albumFragment != null) {
            this.player.albumFragment.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        handleResume();
    }

    /**
     * After a pause, while shown and visible, it resumes playback. PlayUtils.vid/seek, written by
     * savePlayPosition or onBackPressed, act as a one-shot handoff: if the vid matches, it seeks
     * to seek / 1000 seconds (45000 gives 45). The pair is cleared either way. Exposure statistics
     * follow.
     */
    protected void handleResume() {
        LogInfo.log("leiting104", "onResume-- " + this.isPaused + this);
        if (this.isPaused && !this.isHidden && isUserVisible) {
            if (this.player != null && this.player.albumFragment != null) {
                LogInfo.log("leiting104", "mPlayer.mAlbumPlayFragment.onResume()");
                this.player.albumFragment.resume();

                LogInfo.log("leiting0812", "mCurrentPlayingVid : " + currentVid + ", PlayUtils.vid : " + PlayUtils.vid);
                if (currentVid != -1 && currentVid == PlayUtils.vid) {
                    LogInfo.log("leiting0812", "找到之前播放的视频vid，跳转到用户当前所在位置 ");
                    player.albumFragment.seekTo(PlayUtils.seek / 1000);
                    PlayUtils.vid = -1;
                    PlayUtils.seek = 0;
                } else {
                    LogInfo.log("leiting0812", "没有找到之前播放的视频vid，也要清除记录");
                    PlayUtils.vid = -1;
                    PlayUtils.seek = 0;
                }
            }
        }

        if (!this.isHidden && isUserVisible) {
            if (isMcnActivity) {
                String pageId = "172";
                String name = "合集播放页曝光";
                if (isFromBottomTab) {
                    pageId = "174";
                    name = "底导短带长合集页曝光";
                }
                StatisticsReporter.report("合集播放页曝光", pageId, "25", "-", -1, name);
            } else {
                String id = "25";
                String pageId;
                String name;
                if (playerTag.equals("Fragment_Tab")) {
                    pageId = "173";
                    name = "底导短带长页面曝光";
                } else {
                    pageId = "171";
                    name = "负一屏页面曝光";
                }
                StatisticsReporter.report("负一屏页面曝光", pageId, id, "-", -1, name);
            }
        }

        this.isPaused = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public String getPageId() {
        //合集里面是172，底导短带长合集页是174，短带长非合集是173， 负一屏是171
        String pageId;
        if (isMcnActivity) {
            if (isFromBottomTab) {
                pageId = "174";
            } else {
                pageId = "172";
            }
        } else {
            if (playerTag.equals("Fragment_Tab")) {
                pageId = "173";
            } else {
                pageId = "171";
            }
        }
        LogInfo.log("leiting1042", " page_id  : " + pageId);
        return pageId;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        handleUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reports the page exposure using the general-feed codes in every mode. It returns early while
     * the adapter does not exist yet. The first visibility with data plays index 0; later ones
     * resume or pause the existing player.
     */
    protected void handleUserVisibleHint(boolean isVisibleToUser) {
        LogInfo.log("leiting104", "setUserVisibleHint--" + isVisibleToUser + ",isFirstVisable --> " + this.isFirstVisible + ",mPaused : " + this.isPaused + this);
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            String id = "25";
            String pageId;
            String name;
            if (playerTag.equals("Fragment_Tab")) {
                pageId = "173";
                name = "底导短带长页面曝光";
            } else {
                pageId = "171";
                name = "负一屏页面曝光";
            }
            StatisticsReporter.report("负一屏页面曝光", pageId, id, "-", -1, name);
        }

        if (getVideoAdapter() == null) {
            LogInfo.log("leiting104", "setUserVisibleHint videoAdapter为空 !!!");
            return;
        }

        if (isVisibleToUser) {
            if (this.isFirstVisible) {
                if (getVideoAdapter() == null)
                    return;
                if (!BaseTypeUtils.isListEmpty(videoList)) {
                    this.isFirstVisible = false;
                    LogInfo.log("leiting104", "可见时播放： isFirstVisable setUserVisibleHint--" + isVisibleToUser);
                    getVideoAdapter().playAt(0);
                }
            } else if (this.player != null && this.player.albumFragment != null) {
                this.player.albumFragment.resume();
            }
        } else if (this.player != null && this.player.albumFragment != null) {
            this.player.albumFragment.pause();
        }
    }

    /**
     * Releases the player, cancels the load-more, refresh/push and rec-info requests by tag and
     * unregisters the receiver added in onViewCreated. It also stops RxBus and the timer. The
     * handler is set to null so onTimerTick stops queueing refreshes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        LogInfo.log("leiting104", "onDestroy !!!!");
        releasePlayer("界面退出！！！");
        Volley.getQueue().cancelWithTag(isMcnActivity ? "MCN_ALBUM_REQUEST_TAG_ACTIVITY" : "MCN_ALBUM_REQUEST_TAG");
        Volley.getQueue().cancelWithTag(getRequestTag());
        Volley.getQueue().cancelWithTag("MCN__REQUEST_TAG_REC_VID_INFO");
        this.getActivity().unregisterReceiver(this.networkReceiver);
        unsubscribeRxBus();

        if (this.videoList != null) {
            this.videoList.clear();
        }

        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }

        if (getVideoAdapter() != null) {
            getVideoAdapter().reportedVids.clear();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: views and listeners first, then the first load, then RxBus and the
        // receiver. The popup is placed for landscape only when starting in landscape.
        LogInfo.log("leiting104", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initScrollListeners();
        refreshData3(false, true);
        subscribeRxBus();
        registerNetworkReceiver();

        if (UIsUtils.isLandscape()) {
            updatePopViewPosition();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogInfo.log("liuyue7", "onConfigurationChanged： ");
        // Moves the popup between its right-docked landscape form and its bottom-sheet portrait
        // form.
        updatePopViewPosition();
    }



    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // loadLayout is the root view, and every findViewById in this class goes through it, so it
        // must exist before initViews.
        this.loadLayout = PublicLoadLayout.createPage(this.mContext, R.layout.fragment_home_hot_scroll_layout, true, getActivity().getResources().getColor(R.color.letv_color_ff000000));
        loadLayout.setBackGroundTransParent(true);
        return this.loadLayout;
    }

    /**
     * -1 is MATCH_PARENT, so the player view fills the cell's container. The method is protected
     * so the size can be changed by overriding it.
     */
    protected RelativeLayout.LayoutParams createPlayerLayoutParams() {
        return new RelativeLayout.LayoutParams(-1, -1);
    }

    /**
     * Play intent for a vid with album 0, 0 as the third argument and seek 0. The scroll listeners
     * use it for both handleIntent and startPlay.
     */
    private Intent createPlayIntent(long vid) {
        Intent intent = new AlbumPlayActivityConfig(mContext).create(0L, vid, 0, 0L).getIntent();
        return intent;
    }

    /**
     * Removes every child of the last player container, destroys the named instance only when it
     * reports initialized, and always sets the field to null, so the next getPlayer builds a new
     * one.
     */
    public void releasePlayer(String msg) {
        DebugLog2.log("leiting104", "释放播放器原因 --> " + msg);
        DebugLog2.log("leiting104", "释放播放器原因 --> lastPlayerViewParent " + lastPlayerViewParent);
        if (lastPlayerViewParent != null) {
            lastPlayerViewParent.removeAllViews();
        }
        DebugLog2.log("leiting104", "释放播放器原因 --> mPlayer " + player);
        if (player != null && player.initialized) {
            DebugLog2.log("leiting104", "销毁播放器..." + player);
            AlbumPlayManager.destroyByName(playerTag);
        }
        player = null;
    }

    public void pausePlayer() {
        if (this.player != null && this.player.albumFragment != null) {
            this.player.albumFragment.pause();
        }
    }

    /**
     * Index of the last settled page. After popup prepends it may differ from getRealPosition,
     * which finds the playing item by vid.
     */
    public int getCurrentPosition2() {
        return this.currentPosition;
    }

    /**
     * Writes the PlayUtils handoff that handleResume later matches by vid and seeks to.
     */
    public void savePlayPosition() {
        LogInfo.log("leiting0812", "savePlayPosition");

        if (getPlayer() != null && getPlayer().getCurrentPlayer() != null) {
            PlayUtils.seek = getPlayer().getCurrentPlayer().playProgress.position;
            PlayUtils.vid = currentVid;
        }
    }

    /**
     * Records the same handoff as savePlayPosition, then consumes back only to close an open
     * popup.
     */
    @Override
    public boolean onBackPressed() {
        LogInfo.log("leiting0812", "onBackPressed");
        if (getPlayer() != null && getPlayer().getCurrentPlayer() != null) {
            PlayUtils.seek = getPlayer().getCurrentPlayer().playProgress.position;
            PlayUtils.vid = currentVid;
        }
        if (this.popView != null && this.popView.getVisibility() == View.VISIBLE) {
            popView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Widens the mini bar's touch target: a touch within 500 px above or below the bar is
     * forwarded with y at the bar's vertical middle and x clamped into the bar's width. Example:
     * bar left 40, width 1000; x 20 gives 0, and x 1100 gives 1000.
     */
    public class DragTouchListener implements View.OnTouchListener {

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            Rect rect = new Rect();
            miniProgressBar.getHitRect(rect);

            // 判断是否点中了
            if (event.getY() >= rect.top - 500 && event.getY() <= rect.bottom + 500) {
                float y = rect.top + rect.height() / 2;
                float x = event.getX() - rect.left;

                x = x < 0 ? 0 : x;
                x = x > rect.width() ? rect.width() : x;

                MotionEvent event2 = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
                return miniProgressBar.onTouchEvent(event2);
            }

            return false;
        }
    }

    @Override
    public boolean isPanelVisible() {
        return true;
    }

    @Override
    public void hidePanel() {
    }

    @Override
    public void refreshPanel() {
    }

    public View.OnClickListener getPopClickListener() {
        return popClickListener;
    }

    public HotScrollAdapter getVideoAdapter() {
        return adapter;
    }

    public void hidePopView() {
        if (this.popView != null) {
            this.popView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the "whole video" overlay, 10dp from the right. The bottom margin is 105dp under the
     * "Activity" tag and 50dp under either fragment tag.
     */
    private void setPlayerMargins() {
        if(coverLayout != null){
            coverLayout.setVisibility(View.VISIBLE);
            if(!playerTag.equals("Fragment_Tab") && !playerTag.equals("Fragment")){
                UIsUtils.setMargins(coverLayout, 0, 0, UIsUtils.dipToPx(10), UIsUtils.dipToPx(105));
            }else{
                UIsUtils.setMargins(coverLayout, 0, 0, UIsUtils.dipToPx(10), UIsUtils.dipToPx(50));
            }
        }
    }

    /**
     * Lets code outside this class set the index, cover and player container. The scroll listeners
     * overwrite all three on every page change.
     */
    public final void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public final void setCoverLayout(LeTouchRelativeLayout layout) {
        this.coverLayout = layout;
    }

    public final void setLastPlayerViewParent(RelativeLayout parent) {
        this.lastPlayerViewParent = parent;
    }

    /**
     * Landscape docks the popup right, 324dp wide and full height. Portrait docks it to the
     * bottom, full width and 356dp high. Each branch removes the other orientation's alignment
     * rule first so the two do not combine. popLayout must already be found by initViews.
     */
    private void updatePopViewPosition() {
        LogInfo.log("leiting0803", "updatePopViewPosition： ");
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.popLayout.getLayoutParams();
        if (UIsUtils.isLandscape()) {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.width = UIsUtils.dipToPx(324);
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.topMargin = UIsUtils.dipToPx(15);

            this.popLayout.setLayoutParams(lp);
        } else {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.height = UIsUtils.dipToPx(356);
            lp.topMargin = UIsUtils.dipToPx(1);
            this.popLayout.setLayoutParams(lp);
        }
    }

}
