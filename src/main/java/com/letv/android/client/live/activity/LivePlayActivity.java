/*
 * Plays a live programme, a stream or a channel. What it plays is chosen by mode, which
 * parseIntent sets from the intent: 0 plays liveId, 1 plays the stream code and url, 2 plays
 * channelId. initFragment shows either a not-started fragment or the player container, and it sets
 * playerReady, which gates the later lifecycle work. The player view is rebuilt whenever the
 * programme, channel or player mode changes. In portrait a lower fragment fills the space below
 * the player. An RxBus subscription, made in onResume and dropped in onPause, routes events that
 * switch content, toggle fullscreen, open chat input or close the screen.
 */
package com.letv.android.client.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.bean.RedPacketFrom;
import com.letv.android.client.commonlib.config.FloatBallConfig;
import com.letv.android.client.live.R;
import com.letv.android.client.live.controller.LivePlayerController;
import com.letv.android.client.live.fragment.LivePlayNoStartFragment;
import com.letv.android.client.live.fragment.half.LivePlayLowerFragment;
import com.letv.android.client.live.view.LiveHalfChatSendView;
import com.letv.android.client.live.view.LivePlayerView;
import com.letv.android.client.live.view.PageType;
import com.letv.android.client.live.view.PlayerBuild;
import com.letv.core.BaseApplication;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.ProgramEntity;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;

import event.PlayItemEvent;
import liveevent.ChannelChangeEvent;
import liveevent.PlayerModeEvent;

import live.channel.LivePlayerFlow;

import app.util.ChannelIconMapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import app.event.LiveCloseEvent;
import app.event.LunboBackEvent;
import app.event.ResetFlag;

import listeners.FloatBallChangeListener;
import listeners.FloatBallClickCallback;

public class LivePlayActivity extends LetvBaseActivity {
    /**
     * Passed as setModeEnabled when the player is built, and set from PlayerModeEvent.
     */
    private boolean playFlag;
    private FragmentManager fragmentManager;
    /**是否为全屏播放*/
    private boolean onlyFull;
    /**广告*/
    private boolean canPlayAd;
    /**liveId*/
    private String liveId, channelId;
    private RelativeLayout liveLayout;
    
    /**
     * 0 plays liveId, 1 plays streamCode and streamUrl, 2 plays channelId (see onResume).
     */
    private int mode;
    /**
     * Is -1 when the intent has none. It is given to the player, to the lower fragment's arguments
     * and to the float ball launch mode.
     */
    private int pageIndex;
    private Intent intent;
    private LiveRemenListBean.LiveRemenBaseBean remenBean;
    private LiveBeanLeChannel channel;
    private ProgramEntity program;
    /**
     * Null after unregisterRxBus, and recreated by registerRxBus.
     */
    private CompositeSubscription subscription;
    /**是否全屏播放*/
    private boolean inFullscreen;
    private LivePlayNoStartFragment noStartFragment;
    private LivePlayerView playerView;
    private RelativeLayout playerContainer;
    private RelativeLayout bottomContainer;
    private LiveHalfChatSendView chatSendView;
    /**直播发送消息*/
    private ViewStub sendMsgStub;
    private String liveStatus;
    private FloatBallConfig floatBallConfig;
    /**
     * True only when initFragment chose the player rather than the not-started fragment. onStart,
     * onResume and onPause skip the player work while it is false.
     */
    private Boolean playerReady = false;
    private String streamCode, streamUrl;
    /**
     * Screen height left for the lower fragment when it was made.
     */
    private int lowerHeight;
    /**
     * Set by onNewIntent and cleared by the next handleLiveInfo, which rebroadcasts the channel
     * change once.
     */
    private boolean pendingRefresh;
    /**
     * While true, onConfigurationChanged does nothing.
     */
    private boolean paused;
    private LivePlayLowerFragment lowerFragment;

    /**应用容器高度*/
    private void applyPlayerLayout() {
        // The containers are made visible again because initFragment hides them in the not-started
        // case.
        if (playerContainer != null) {
            playerContainer.setVisibility(View.VISIBLE);
        }
        if(bottomContainer != null){
            bottomContainer.setVisibility(View.VISIBLE);
        }
        createPlayerView();
        if (onlyFull) {
            UIsUtils.zoomViewFull(playerContainer);
            UIsUtils.fullScreen(LivePlayActivity.this);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // 320 by 180 is a 16:9 ratio. The lower fragment is only set up in this portrait
            // branch, so full-only playback never has one.
            UIsUtils.zoomView(320, 180, playerContainer);
            UIsUtils.cancelFullScreen(this);
            UIsUtils.setScreenPortrait(getActivity());
            setupLowerFragment();
        }
        // Message 801 is sent through ThreadManager rather than on the calling thread.
        ThreadManager.startRun(new Runnable() {
    		
    		@Override
    		public void run() {
    			LeMessageManager.getInstance().dispatchMessage(mContext, new LeMessage(801));
    		}
    	});
    }
    
    /**
     * The event carries either liveInfo for a programme or a channel and programme pair, and the
     * branch depends on which one it has.
     */
    private void handleLiveInfo(LivePlayerFlow.ChannelInfoEvent event){
        if (event.liveInfo != null) {
            // 直播
            remenBean = event.liveInfo;
            pageIndex = ChannelIconMapper.getPageIndex(remenBean.liveType);
        } else {
            // 频道
            channel = event.channel;
            program = event.program;
            // In Hong Kong a channel leaves pageIndex unchanged. Elsewhere a lunbo channel gives 1
            // and any other channel gives 2.
            if (!LetvUtils.isInHongKong()) {
                if (channel.isLunbo()) {
                    pageIndex = 1;
                } else {
                    pageIndex = 2;
                }
            }
        }

        // The float ball uses liveId, then channelId, then an empty id.
        showFloatBall(!TextUtils.isEmpty(liveId) ? liveId : (!TextUtils.isEmpty(channelId) ? channelId : ""));
        // After a new intent, the first info event is sent on as a ChannelChangeEvent, and then
        // the flag stops any repeat.
        if(pendingRefresh){
            if(event.liveInfo != null){
                RxBus.getInstance().send(new ChannelChangeEvent(event.liveInfo));
            }else{
                RxBus.getInstance().send(new ChannelChangeEvent(channel, false));
            }
            pendingRefresh = false;
        }
    }

    /**下部分*/
    private void setupLowerFragment(){
        // Created when there is none: at the start, and again when the player changes between a
        // channel and a programme. Other calls keep the existing fragment and its height.
        if (lowerFragment == null) {
            fragmentManager = getSupportFragmentManager();
            lowerFragment = LivePlayLowerFragment.newInstance(pageIndex, channelId);
            lowerFragment.onResume();
            fragmentManager.beginTransaction().add(R.id.live_play_layout_bottom, lowerFragment).commit();
            int playerHeight = playerContainer.getLayoutParams().height;
            int statusBarHeight = getStatusBarHeight();
            // The lower part gets the screen height minus the player and status bar. For example,
            // 1920 - 608 - 72 = 1240. If the status bar dimen is missing, -1 is subtracted, so the
            // result is 1 pixel larger.
            int tpHeight = UIsUtils.getScreenHeight() - playerHeight - statusBarHeight;
            lowerHeight = tpHeight;
            lowerFragment.setContentHeight(tpHeight);
        }
    }

    private void showFloatBall(String liveId){
        // The float ball is only handled when the tip lookup for this key returns "1", which is
        // also the default passed in.
        if (TipUtils.getTipMessage("80003", "1").equals("1")) {
            if(floatBallConfig == null) {
                // The config is fetched once through message 501 and kept in the field for later
                // calls.
                LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(new LeMessage(501, this));
                if (LeResponseMessage.checkResponseMessageValidity(message, FloatBallConfig.class)) {
                    floatBallConfig = (FloatBallConfig) message.getData();
                }
            }
            if(floatBallConfig != null) {
               updateFloatBall(liveId);
                floatBallConfig.registerFloatBallChangeListener(new FloatBallChangeListener() {
                    @Override
                    public void onFloatBallChanged() {
                        // On a change the float ball is refreshed with no id.
                        updateFloatBall("");
                    }
                });
                floatBallConfig.registerFloatballClickCallback(new FloatBallClickCallback() {
                    @Override
                    public void onClick(String url) {
                    }
                });
            }
        }
    }

    private void parseIntent() {
        // pageIndex defaults to -1, so a later check can tell when the intent gave none.
        onlyFull = intent.getBooleanExtra("onlyfull", false);
        liveId = intent.getStringExtra("liveid");
        liveStatus = intent.getStringExtra("live_status");
        channelId = intent.getStringExtra("channelid");
        canPlayAd = intent.getBooleanExtra("canplayad", false);
        mode = intent.getIntExtra("mode", 0);
        pageIndex = intent.getIntExtra("pageIndex",-1);
        streamCode = intent.getStringExtra("stream_code");
        streamUrl = intent.getStringExtra("stream_url");
        // A live mode with no liveId falls back to the channel. A channel mode with no channelId
        // falls back to live, with pageIndex 1 if none was given. For example, mode 2 with no
        // channelId and no pageIndex becomes mode 0 and pageIndex 1. If every id is empty,
        // onResume finishes.
        if(mode == 0 && TextUtils.isEmpty(liveId)){
            mode = 2;
        } else if(mode == 2 && TextUtils.isEmpty(channelId)){
            mode = 0;
            if(pageIndex == -1){
                pageIndex = 1;
            }
        }
    }

    /** 创建播放器-创建分层 */
    private void createPlayerView(){
        // The old player is paused, released and removed first, so the container holds one player
        // at a time.
        if(playerContainer != null && playerView != null){
            playerView.onPause();
            playerView.release();
            playerContainer.removeView(playerView);
        }
        PlayerBuild.Config buildParameter = new PlayerBuild.Config.Builder()
                //页面id
                .setPageType(PageType.DETAILPAGE)
                //广告
                .setCanPlayAd(canPlayAd)
                // 全屏
                .setOnlyFull(onlyFull)
                .setModeEnabled(playFlag)
                .build();

        playerView = new LivePlayerView(mContext, buildParameter);
        playerContainer.addView(playerView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                ,RelativeLayout.LayoutParams.MATCH_PARENT));

        // Setup runs after the view is added to the container, using the pageIndex current at
        // build time.
        playerView.setup(pageIndex, getSupportFragmentManager());
    }

    private void registerRxBus(){
        LogInfo.log("RxBus","LivePlayActivity注册RxBus");
        // Safe to call repeatedly: a second subscription is not added while one is active.
        if(subscription == null) {
            subscription = new CompositeSubscription();
        }
        if(!subscription.hasSubscriptions()) {
            LogInfo.log("RxBus","LivePlayActivity添加RxBus Event");
            // Events are delivered on the main thread because the handlers change views and
            // fragments.
            subscription.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object ob) {
                            if (ob instanceof PlayItemEvent) {
                                // a programme tapped in the "Live now" tab plays like a programme picked in the player
                                ob = new ChannelChangeEvent(((PlayItemEvent) ob).item);
                            }
                            // Because of the conversion above, a PlayItemEvent reaches the
                            // ChannelChangeEvent branch further down.
                            if (ob instanceof LivePlayerFlow.ChannelInfoEvent) {
                                LogInfo.log("RxBus","LivePlayActivity接收到"+ob.getClass().getSimpleName());
                                LivePlayerFlow.ChannelInfoEvent event = (LivePlayerFlow.ChannelInfoEvent) ob;
                                handleLiveInfo(event);
                            } else if (ob instanceof ResetFlag) {
                                LogInfo.log("RxBus","LivePlayActivity接收到"+ob.getClass().getSimpleName());
                                ResetFlag flag = (ResetFlag) ob;
                                setFullscreen(flag.reset);
                            } else if (ob instanceof LiveCloseEvent) {
                                LogInfo.log("RxBus","LivePlayActivity接收到"+ob.getClass().getSimpleName());
                                finish();
                            } else if (ob instanceof LivePlayLowerFragment.LiveChatEvent) {
                                LogInfo.log("RxBus","LivePlayActivity接收到"+ob.getClass().getSimpleName());
                                showChatSend();
                            } else if (ob instanceof ChannelChangeEvent) {
                                ChannelChangeEvent event = (ChannelChangeEvent) ob;
                                if (event.remenBean != null) {
                                    String id = event.remenBean.id;
                                    // Picking the programme already playing does nothing, so
                                    // playback is not restarted.
                                    if (!TextUtils.isEmpty(liveId) && liveId.equals(id)) {
                                        return;
                                    }
                                    liveId = event.remenBean.id;
                                    mode = 0;
                                } else {
                                    channelId = event.channel.channelId;
                                    // the programme left, so it may be picked again
                                    liveId = null;
                                    mode = 2;
                                }
                                if (playerView != null) {
                                    playerView.onPause();
                                    playerView.release();
                                    playerContainer.removeView(playerView);
                                }
                                // Between a channel and a programme the lower part is made again for what now plays
                                // (a programme's chat and more, a channel's lives playing and channels), as its
                                // arguments tell what it was made for (pageIndex also takes other players' news).
                                if (lowerFragment != null && LiveLunboUtils.isLunBoWeiShiType(lowerFragment.getArguments().getInt("pageIndex")) == (mode == 0)) {
                                    pageIndex = mode == 0 ? ChannelIconMapper.getPageIndex(event.remenBean.liveType) : (event.channel.isLunbo() ? 1 : 2);
                                    fragmentManager.beginTransaction().remove(lowerFragment).commit();
                                    // Nulling the field lets setupLowerFragment build a new one
                                    // with the pageIndex just computed. Otherwise it would keep
                                    // the old fragment.
                                    lowerFragment = null;
                                    setupLowerFragment();
                                }
                                createPlayerView();
                                // Called directly to start playback of the new liveId or channelId
                                // under the new mode.
                                onResume();
                                // Rebroadcasts the current fullscreen state to listeners.
                                // setFullscreen itself returns early because the state is
                                // unchanged.
                                RxBus.getInstance().send(new ResetFlag(inFullscreen));
                            } else if (ob instanceof PlayerModeEvent) {
                                PlayerModeEvent event = (PlayerModeEvent) ob;
                                playFlag = event.enabled;
                                if (playerView != null) {
                                    playerView.onPause();
                                    playerView.release();
                                    playerContainer.removeView(playerView);
                                }
                                createPlayerView();
                                onResume();
                                RxBus.getInstance().send(new ResetFlag(inFullscreen));
                            } else if (ob instanceof LunboBackEvent) {
                                // A lunbo back event closes the screen in half-screen, and only
                                // leaves fullscreen when in fullscreen.
                                if (!inFullscreen) {
                                    finish();
                                    getActivity().finish();
                                } else {
                                    RxBus.getInstance().send(new ResetFlag(false));
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An RxJava error ends the subscription, so it is dropped and made
                            // again to keep receiving events.
                            LogInfo.log("RxBus",throwable.getMessage());
                            System.out.println(throwable.getMessage());
                            unregisterRxBus();
                            registerRxBus();
                        }
                    }));
        }
    }

    /**
     * 更新全局浮窗
     *
     */
    private void updateFloatBall(String liveId) {
        if(floatBallConfig == null){
            return;
        }
        // The float ball shows only with a network connection and in portrait, and it is hidden
        // otherwise. The id is passed only when one is known.
        if(NetworkUtils.isNetworkAvailable() && !UIsUtils.isLandscape()) {
            if(!TextUtils.isEmpty(liveId)) {
                floatBallConfig.showFloat("8", "" + LiveLunboUtils.getLaunchMode(pageIndex), liveId);
            } else {
                floatBallConfig.showFloat("8", "" + LiveLunboUtils.getLaunchMode(pageIndex));
            }
        } else {
            floatBallConfig.hideFloat();
        }
    }

    /** 显示直播发消息view */
    private void showChatSend() {
        if (chatSendView == null) {
            // A ViewStub can inflate only once, so the inflated view is kept and reused.
            chatSendView = (LiveHalfChatSendView) sendMsgStub.inflate();
            chatSendView.setMsgSendListener(new LiveHalfChatSendView.MsgSendListener() {
                @Override
                public void onShowStateChanged(boolean show) {
                    // Hiding the input brings the float ball back with liveId, then channelId.
                    // Showing the input hides the float ball.
                    if (!show) {
                        String liveId = "";
                        if (!TextUtils.isEmpty(LivePlayActivity.this.liveId)) {
                            liveId = LivePlayActivity.this.liveId;
                        } else if (!TextUtils.isEmpty(LivePlayActivity.this.channelId)) {
                            liveId = LivePlayActivity.this.channelId;
                        }
                        updateFloatBall(liveId);
                    } else {
                        if (floatBallConfig != null) {
                            floatBallConfig.hideFloat();
                        }
                    }
                }

                @Override
                public void onSend(String msg) {
                    // Typed messages leave this screen only as a ChatSendEvent on RxBus.
                    RxBus.getInstance().send(new LivePlayActivity.ChatSendEvent(msg));
                }
            });
        }
        chatSendView.setVisibility(View.VISIBLE);
        chatSendView.showInput(true);
    }

    private void unregisterRxBus() {
        LogInfo.log("RxBus","LivePlayActivity取消注册RxBus");
        if(subscription != null && subscription.hasSubscriptions()) {
            subscription.unsubscribe();;
        }
        // Set to null even when there was nothing to unsubscribe, so registerRxBus always builds a
        // new composite.
        subscription = null;
    }

    private void initFragment() {
        if (fragmentManager == null) {
            fragmentManager = this.getSupportFragmentManager();
        }
        // Any fragment already in the live_play area is removed, so repeated calls from
        // onNewIntent do not stack fragments.
        if(fragmentManager.findFragmentById(R.id.live_play) != null) {
            fragmentManager.beginTransaction().remove(fragmentManager.findFragmentById(R.id.live_play)).commit();
        }
        Bundle bundle = new Bundle();
        bundle.putString("liveid",liveId);
        // Statuses "1" and "4" show the not-started fragment, pause any player and hide both
        // containers. Any other status, including null, shows the player.
        if ("1".equals(liveStatus) || "4".equals(liveStatus)) {
            if (noStartFragment == null) {
                noStartFragment = new LivePlayNoStartFragment();
            }
            noStartFragment.setArguments(bundle);
            playerReady = false;
            liveLayout.setVisibility(View.VISIBLE);
            if (playerView != null) {
                playerView.onPause();
                playerContainer.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.GONE);
            }
            fragmentManager.beginTransaction().replace(R.id.live_play, noStartFragment).commit();
        } else {
            playerReady = true;
            liveLayout.setVisibility(View.GONE);
            applyPlayerLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        // Stored in the field because parseIntent reads the field, and onNewIntent replaces it.
        intent = getIntent();
        parseIntent();
        initView();
        registerHomeKeyEventReceiver();
        registerRedPacketTask();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set before parsing so the next info event triggers the rebroadcast in handleLiveInfo.
        pendingRefresh = true;
        this.intent = intent;
        parseIntent();
        initView();
        LogInfo.log("leiting","onNewIntent");
        refreshLowerFragment();
        // Called directly to play the new ids, since the system does not resume again for a new
        // intent here.
        onResume();
    }

    private void initView() {
        playerContainer = (RelativeLayout) findViewById(R.id.live_play_layout_playerview);
        bottomContainer = (RelativeLayout)findViewById(R.id.live_play_layout_bottom);
        sendMsgStub = (ViewStub) findViewById(R.id.live_play_viewstub_sendmsg);
        liveLayout = (RelativeLayout) findViewById(R.id.live_play);
        initFragment();
    }

    public void refreshLowerFragment(){
        if(lowerFragment != null) {
            lowerFragment.refresh();
        }
    }


    /**获取状态栏高度*/
    private int getStatusBarHeight() {
        int state_height = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            state_height = mContext.getResources().getDimensionPixelSize(resourceId);
        } else {
            // -1 marks a missing dimen. setupLowerFragment subtracts it as it is.
            state_height = -1;
        }
        return state_height;
    }

    protected void setFullscreen(boolean isFull) {
        // Repeated requests for the current state, such as ResetFlag echoes, return here without
        // touching the layout.
        if(inFullscreen == isFull){
            return;
        }
        inFullscreen = isFull;
        if (getRedPacketProtocol() != null) {
            getRedPacketProtocol().setFullScreen(inFullscreen);
        }
        if (isFull) {
            if (playerView != null) {
                UIsUtils.zoomViewFull(playerContainer);
                UIsUtils.fullScreen(getActivity());
                // Orientation is requested only when it differs, and the same holds for portrait
                // in the other branch.
                if (!UIsUtils.isLandscape()) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            // The lower fragment is hidden in fullscreen and shown again when fullscreen ends, but
            // never removed.
            if (fragmentManager != null && lowerFragment != null) {
                fragmentManager.beginTransaction().hide(lowerFragment).commit();
            }
        } else {
            if (playerView != null) {
                UIsUtils.zoomView(320, 180, playerContainer);
                UIsUtils.cancelFullScreen(getActivity());
                if (UIsUtils.isLandscape()) {
                    UIsUtils.setScreenPortrait(getActivity());
                }
            }
            if (fragmentManager != null && lowerFragment != null) {
                fragmentManager.beginTransaction().show(lowerFragment).commit();
            }
        }
    }

    /**
     * Carries one typed chat message over RxBus.
     */
    public static class ChatSendEvent {
        public String message;

        public ChatSendEvent(String msg) {
            message = msg;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Undoes the home key receiver and the task 611 that onCreate registered, and releases the
        // player.
        unRegisterHomeKeyEventReceiver();
        if (playerView != null) {
            playerView.release();
        }
        LeMessageManager.getInstance().unRegister(611);
    }

    @Override
    public void onBackPressed() {
        // With the player ready, back first leaves landscape unless playback is full-only, then
        // turns off the player mode, then lets the lower fragment consume it, and only then
        // finishes. Without the player, back returns to portrait or finishes.
        if (playerReady) {
            if(UIsUtils.isLandscape() && !onlyFull){
                RxBus.getInstance().send(new ResetFlag(false));
            } else{
                if(playerView != null && playerView.isModeEnabled()){
                    RxBus.getInstance().send(new PlayerModeEvent(false));
                } else {
                    if(lowerFragment == null || !lowerFragment.onBackPressed()){
                        finish();
                    }
                }
            }
        } else {
            if(UIsUtils.isLandscape()){
                UIsUtils.setScreenPortrait((Activity) mContext);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Changes while paused are ignored. Otherwise fullscreen follows the orientation, and
        // rotation and fullscreen events are broadcast.
        if(paused){
            return;
        }
        boolean isLandscape = UIsUtils.isLandscape(getActivity());
        setFullscreen(isLandscape);
        RxBus.getInstance().send(new LivePlayerController.ScreenRotateEvent());
        RxBus.getInstance().send(new ResetFlag(isLandscape));
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Unsubscribed on every pause, so events sent while the screen is in the background are
        // not handled.
        unregisterRxBus();
        if(!playerReady){
            return;
        }
        if (playerView != null) {
            playerView.onPause();
        }
        if (floatBallConfig != null) {
            floatBallConfig.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        registerRxBus();
        // With nothing to play, the screen closes at once.
        if (TextUtils.isEmpty(liveId) && TextUtils.isEmpty(channelId) && TextUtils.isEmpty(streamCode) && TextUtils.isEmpty(streamUrl)) {
            finish();
            return;
        }
        if(!playerReady){
            return;
        }
        if (playerView != null) {
            // Mode values other than 0, 1 and 2 start nothing.
            if(mode == 0){
                playerView.playLive(liveId);
            } else if(mode == 1){
                playerView.playStream(streamCode, streamUrl);
            } else if(mode == 2){
                playerView.playChannel(channelId);
            }
        }
        if (floatBallConfig != null) {
            floatBallConfig.onResume();
        }
        // When isWindowProcessLive reports true, this screen closes after resuming.
        if (BaseApplication.getInstance().isWindowProcessLive()){
            finish();
            return;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(!playerReady){
            return;
        }
        // After the home key, the player is told it has come back.
        if (mHomeKeyEventReceiver != null && mHomeKeyEventReceiver.isHomeClicked()) {
            if (playerView != null) {
                playerView.onHomeBack();
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }

    private void registerRedPacketTask() {
        // Task 611 stores the RedPacketFrom carried by a valid message and returns no response.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(611, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage msg) {
                if (LeMessage.checkMessageValidity(msg, RedPacketFrom.class)) {
                    setRedPacketFrom((RedPacketFrom) msg.getData());
                }
                return null;
            }
        }));
    }

    public LivePlayerView getPlayerView() {
        return playerView;
    }
}
