package com.letv.android.client.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.letv.ads.ex.utils.AdsManagerProxy;
import com.letv.android.client.live.R;
import com.letv.android.client.live.controller.LivePlayerController;
import com.letv.core.bean.LiveStreamBean;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.ToastUtils;

import app.event.IntentParams;

import live.channel.LivePlayerFlow;
import live.stats.PlayerContext;
import liveevent.FreeUrlEmptyEvent;
import liveevent.FreeUrlErrorEvent;
import liveevent.LiveIdEvent;
import liveevent.Show3gDialogEvent;
import liveevent.SourceEvent;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One live player: the video (LiveVideoView) under the touch layer (LiveGestureLayout) and the
 * controls (LivePlayerController). LivePlayerFlow finds the play address of a live id, a channel
 * or a stream; the address it sends on the bus for this player's tag is played. Events of other
 * players on the bus carry another tag and are left alone.
 */
public class LivePlayerView extends RelativeLayout {
    private final PlayerBuild.Config config;
    private final long tag;
    private final LivePlayerFlow flow;
    private final LiveVideoView videoView;
    private final LivePlayerController controller;
    private Subscription subscription;
    private String liveId;
    private String lastChannelId;

    public LivePlayerView(Context context, PlayerBuild.Config config) {
        super(context);
        this.config = config;
        tag = System.nanoTime();
        // a front ad is asked only when the ad plugin is there: without it no ad comes to end
        flow = new LivePlayerFlow(context, config.canPlayAd && AdsManagerProxy.isADPluginEnable(), false, config.onlyFull, tag);
        flow.bindStatistics(new PlayerContext());
        videoView = new LiveVideoView(context, tag);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(videoView, videoParams);
        addView(new LiveGestureLayout(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new LivePlayerController(context, config, tag);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // the barrage over all: its input bar and 发送 take a finger; its lines take none
        FrameLayout barrage = new FrameLayout(context);
        barrage.setId(R.id.live_player_barrage_container);
        addView(barrage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the player up for the live page (pageIndex, LiveRoomConstant.LIVE_INDEX_*). */
    public void setup(int pageIndex, FragmentManager fragmentManager) {
        flow.setLunboIndex(pageIndex);
        controller.setupController(pageIndex, fragmentManager, R.id.live_player_barrage_container);
    }

    public void playLive(String liveId) {
        this.liveId = liveId;
        start();
        flow.requestLiveById(liveId);
    }

    public void playChannel(String channelId) {
        lastChannelId = channelId;
        start();
        flow.requestChannelPlay(channelId);
    }

    public void playStream(String streamCode, String streamUrl) {
        start();
        flow.playUnknownStream(streamCode, streamUrl);
    }

    public boolean isModeEnabled() {
        return config.modeEnabled;
    }

    /** Back from the home screen: the stream goes on. */
    public void onHomeBack() {
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    public void onPause() {
        unsubscribe();
        controller.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /** Back on the page after onPause: the stream goes on. */
    public void onResume() {
        start();
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    public void stop() {
        videoView.stopPlayback();
    }

    /**
     * The result of a page the player's page opened: back from sign-in (17) or payment (102, 21),
     * the channel asked last is asked again, now with the user's rights.
     */
    public void setActivityResultEvent(IntentParams params) {
        if (params != null && lastChannelId != null
                && (params.requestCode == 17 || params.requestCode == 102 || params.requestCode == 21)) {
            playChannel(lastChannelId);
        }
    }

    public void release() {
        unsubscribe();
        flow.release();
        controller.release();
        videoView.stopPlayback();
    }

    private void start() {
        controller.onResume();
        if (subscription != null) {
            return;
        }
        subscription = RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof LivePlayerFlow.PlayUrlEvent) {
                    LivePlayerFlow.PlayUrlEvent e = (LivePlayerFlow.PlayUrlEvent) event;
                    if (e.liveId == tag) {
                        videoView.setVisibility(View.VISIBLE);
                        videoView.play(e.playUrl);
                    }
                } else if (event instanceof LivePlayerController.PlayToggleEvent) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    } else {
                        videoView.start();
                    }
                } else if (event instanceof LivePlayerController.PlayLevelEvent) {
                    // the level the user picked (1-4: 350, 1000, 1300, 720p) plays its own stream, and is kept on later requests
                    flow.setUserControlled(true);
                    flow.setStreamType(LiveStreamBean.StreamType.values()[((LivePlayerController.PlayLevelEvent) event).level - 1]);
                    flow.playStream(flow.getLiveStream());
                } else if (event instanceof LiveIdEvent) {
                    if (((LiveIdEvent) event).liveId == tag && !videoView.isPlaying()) {
                        videoView.start();
                    }
                } else if (event instanceof SourceEvent) {
                    // another angle (branch channel) of the live programme playing
                    if (liveId != null) {
                        flow.requestSingleLive(liveId, ((SourceEvent) event).source);
                    }
                } else if (event instanceof Show3gDialogEvent) {
                    askMobileData();
                } else if (event instanceof FreeUrlEmptyEvent || event instanceof FreeUrlErrorEvent) {
                    ToastUtils.showToast(getContext(), R.string.live_play_error_no_resource);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                unsubscribe();
            }
        });
    }

    /** On mobile data the flow asks first: the address it found plays only when the user agrees. */
    private void askMobileData() {
        if (!(getContext() instanceof Activity) || flow.realPlayUrl == null) {
            return;
        }
        DialogUtil.showDialog((Activity) getContext(), getContext().getString(R.string.live_play_mobile_data_tip),
                getContext().getString(R.string.dialog_no), getContext().getString(R.string.dialog_ok), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        flow.startPlayback(flow.realPlayUrl);
                    }
                });
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
