/*
 * Runs a feed list fragment in which a single inline video player plays the item the adapter
 * picks. Subclasses supply the layout id and initView(). onCreateView wraps that layout in a load
 * page, and onViewCreated then calls initView(). The adapter controls playback through
 * playerCallback, whose createPlayerView tears down any earlier player and builds the shared
 * AlbumPlayManager and its view from an intent for the item's vid. autoPlayInList scans the
 * visible rows and asks the adapter to play the first row that is far enough on screen. The
 * lifecycle methods pause, stop or release the player. When LetvUtils.getSDKVersion() is below 21,
 * onStop saves the position and releases the player, and onResume builds it again.
 */
package com.letv.android.client.letvhomehot.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.player.DrameMexView;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.YouKuFeedListBean;
import com.letv.android.client.letvhomehot.view.HomeHotMoreView;
import com.letv.core.BaseApplication;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import app.homehot.YouKuFeedBaseAdapter;

public abstract  class  HomeYouKuBaseFragment extends LetvBaseFragment {
    public String pageName;
    // The same log tag as HomeHotBaseFragment's, which the build leaves out.
    public static final String TAG = "HomeHotBaseFragment";
    public int viewHashCode;
    protected PublicLoadLayout loadLayout;
    protected ViewGroup container;
    protected ViewGroup playerContainer;
    protected ListView listView;
    protected YouKuFeedBaseAdapter adapter;
    //播放器相关
    private HomeHotMoreView moreView;
    protected AlbumPlayManager player;
    protected boolean muted;
    protected boolean isAutoPlaying = false;
    /**
     * Adapter position most recently passed to playItem by autoPlayInList, or -1 for none. onStop
     * resets it, so the next scan may choose the same row again.
     */
    protected int lastAutoPlayPosition = -1;
    public int page = 1;
    protected boolean isActive = false;
    protected boolean isVisible = false;
    protected long lastVid = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    boolean isSwitching = false;
    private boolean needsReattach;
    private DrameMexView playerView;
    /**
     * Start position put into each play intent, or -1 for none. onStop sets it below SDK 21, and
     * it is cleared after it is used.
     */
    private long seekPosition = -1;
    private PopupWindow popupWindow;

    public String sourceTag = "";
    /**
     * Passed to setAutoStart in createPlayerView. It starts true, and autoPlayInList sets it to
     * false before asking the adapter to play.
     */
    private boolean autoStart = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //inflate布局

        loadLayout = PublicLoadLayout.createPage(mContext, getLayoutId(), true);
        // Stored only so the destroy log can name this fragment's instance.
        viewHashCode = hashCode();

        return loadLayout;
    }


    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected abstract void initView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogInfo.log("zhuqiao", "destory fragment:" + sourceTag + ";hashCode:" + viewHashCode);
        isActive = false;
        // Drops any pending posts on the main-looper handler so none of them run after
        // destruction.
        handler.removeCallbacksAndMessages(null);

        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        // The adapter is cleared before the player is released, and releasePlayer also calls
        // clearPlayingView on it.
        if(adapter!=null){
            adapter.clearAll();
        }

        releasePlayer();
    }

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    public String getTagName() {
        return TAG;
    }
    public boolean onBackPressed() {
        LogInfo.log(TAG, "onBackPressed");
        // Back is only ever consumed in landscape, and only while the player is showing. In
        // portrait, or with no player, this returns false.
        if (UIsUtils.isLandscape()) {
            if (player != null) {
                return player.isPlayerShowing();
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogInfo.log(TAG, "onConfigurationChanged isfull=", UIsUtils.isLandscape());
        // The red packet entry follows the orientation on every configuration change, but only
        // when the host is a LetvBaseActivity.
        if (getActivity() instanceof LetvBaseActivity) {
            ((LetvBaseActivity) getActivity()).setRedPacketEntryLocation(UIsUtils.isLandscape());
        }
    }

    protected HomeYouKuBaseFragment.PlayerCallback playerCallback = new HomeYouKuBaseFragment.PlayerCallback() {

        @Override
        public boolean isPlaying() {
            return player != null && player.albumFragment.isPlaying();
        }

        @Override
        public void setAutoPlaying(boolean isAutoPlaying) {
            HomeYouKuBaseFragment.this.isAutoPlaying = isAutoPlaying;
        }

        @Override
        public void playItem(YouKuFeedListBean.YouKuFeedItemBean item,
                             boolean isSwitchImmediately) {
            // Forwards to onItemPlayStateChanged, which does nothing here, so subclasses decide
            // what a play request means.
            HomeYouKuBaseFragment.this.onItemPlayStateChanged(item, isSwitchImmediately);
        }

        @Override
        public void createPlayerView(YouKuFeedListBean.YouKuFeedItemBean item) {

            if (item != null && adapter != null) {
                LogInfo.log(TAG, "+++ createPlayerView vid+++", item.mVid);
                // Only one player exists at a time, so the previous one is destroyed before a new
                // one is made; prepareView is used here instead of clearPlayingView.
                releasePlayerBeforeCreate();
                // The cast requires the host activity to be a LetvBaseActivity. getInstance then
                // returns the manager that initInstance just created.
                AlbumPlayManager.initInstance((LetvBaseActivity) getActivity());
                player = AlbumPlayManager.getInstance(mContext);

                // loadLayout supplies the layout params, but the view is not attached here.
                // onResume's reattach path adds it to the container.
                playerView = (DrameMexView) LayoutInflater.from(mContext).inflate(R.layout.album_player_view, loadLayout, false);
                playerView.setPlayer(player);

                // The intent reads seekPosition as it is at this moment, and autoStart decides
                // whether onResumePlayer starts playback.
                player.handleIntent(createPlayIntent(item.mVid));
                player.setAutoStart(autoStart);
                player.onResumePlayer();

                // Updates the adapter's play state once the new player is set up.
                adapter.setPlayState(1, false);
                LogInfo.log(TAG, "createPlayer:"+sourceTag);
            }

        }

        @Override
        public void pauseOrResumePlay(boolean isPause) {
            LogInfo.log(TAG,"+++pause pauseOrResumePlay+++ispause=",isPause);
            if(player != null && player.getPlayerHelper() != null){
                // Auto start is cleared for both a pause and a resume.
                player.setAutoStart(false);
                if(isPause){
                    player.getPlayerHelper().pause(false);
                }else{
                    player.getPlayerHelper().resume();
                }

            }else{
                LogInfo.log(TAG,"+++pause pauseOrResumePlay+++player is null!");
            }
        }
    };
    /**
     * Differs from releasePlayerBeforeCreate only in the adapter call (clearPlayingView versus
     * prepareView). Both null the player even when it was never initialized.
     */
    public void releasePlayer() {
        LogInfo.log(TAG, "releasePlayer:"+sourceTag);
        if (adapter != null) {
            adapter.clearPlayingView();
        }
        if (player != null && player.initialized) {
            LogInfo.log(TAG, "releasePlayer destroy player");
            // Teardown goes through the context rather than through the player instance.
            AlbumPlayManager.onDestroyByContext(mContext);
        }
        player = null;
    }

    public void releasePlayerBeforeCreate() {
        LogInfo.log(TAG, "releasePlayer:"+sourceTag);
        if (adapter != null) {
            adapter.prepareView();
        }
        if (player != null && player.initialized) {
            LogInfo.log(TAG, "releasePlayer destroy player");
            AlbumPlayManager.onDestroyByContext(mContext);
        }
        player = null;
    }

    protected void onItemPlayStateChanged(YouKuFeedListBean.YouKuFeedItemBean item, boolean isSwitchImmediately){

    }


    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.albumFragment.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On SDK 21 or later, or with nothing playing, or with no saved position, the existing
        // player just resumes without auto start. Otherwise onStop has already released it and it
        // must be built again. For example, on SDK 19 with a saved seekPosition of 12000,
        // createPlayerView builds an intent that seeks to 12000, and seekPosition then returns to
        // -1.
        if (LetvUtils.getSDKVersion() >= 21 || adapter.playingItem == null || seekPosition < 0) {
            if (player != null && player.albumFragment != null) {
                player.setAutoStart(false);
                player.albumFragment.resume();
            }
        } else {
            playerCallback.createPlayerView(adapter.playingItem);
            seekPosition = -1;
            // With reattach, the container's contents are replaced by the new player view and
            // playback is restored. Without it, the adapter rebinds its rows instead.
            if (needsReattach) {
                container.removeAllViews();
                container.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                restorePlayback();
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        if(popupWindow != null){
            popupWindow.dismiss();
        }
        if (moreView != null) {
            moreView.onResume();
        }
    }

    /**
     * Returns early if playback is already running. Otherwise it saves the current position into
     * seekPosition so the intent carries it, starts playback, and then clears the position.
     */
    private void restorePlayback() {

        if (player != null && adapter.playingItem != null) {
            if (player.albumFragment.isPlaying()) {
                LogInfo.log(TAG, "player is playing");
                return;
            }
            seekPosition = player.albumFragment.getCurrentPosition();
            LogInfo.log(TAG, "player start play seek=" + seekPosition);
            player.initHomeHot(playerContainer);
            player.setMuted(muted);
            player.startPlay(createPlayIntent(adapter.playingItem.mVid), false);
            seekPosition = -1;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogInfo.log(TAG, "onstop");
        // Clearing this lets autoplay choose the same row again after the fragment comes back.
        lastAutoPlayPosition = -1;

        // On SDK 21 or later only playback stops and the player object is kept. Below that, the
        // progress is saved and the whole player is released, to be rebuilt in onResume.
        if (LetvUtils.getSDKVersion() >= 21) {
            if (player != null) {
                player.albumFragment.stopPlayback();
            }
        } else {
            if (player != null && player.getCurrentPlayer() != null) {
                seekPosition = player.getCurrentPlayer().playProgress.position;
            }
            releasePlayer();
        }

    }

    /**
     * 自动播放算法
     *
     * @param lv          listview
     * @param coverTagId coverDefaultView 或coverView在list item中view id
     */
    public void autoPlayInList(AbsListView lv, @IdRes int coverTagId) {

        // No autoplay happens while the application reports its window process as live.
        if (BaseApplication.getInstance().isWindowProcessLive()) {
            return;
        }
        int childNum = lv.getChildCount();
        if (childNum == 0) {
            return;
        }

        // A row counts when top + step > 0. For example, with coverHeight 600 and 16dp equal to
        // 48px, step is 200 - 48 = 152, so any row whose top is above -152 qualifies.
        int step = YouKuFeedBaseAdapter.coverHeight / 3 - UIsUtils.dipToPx(16);
        LogInfo.log(TAG, "+++autoPlay start+++ height=", step);
        for (int i = 0; i < childNum; i++) {
            View child = lv.getChildAt(i);
            if (child == null || !(child.getTag() instanceof ViewHolder)) {
                continue;
            }

            ViewHolder holder = (ViewHolder) child.getTag();
            View cover = holder.getView(coverTagId);
            if (cover == null){
                LogInfo.log(TAG, "autoPlay list child ", i, " is ad");
                continue;
            }
            // item顶部在list中的位置
            int top = child.getTop();
            // item 底部在list中的位置
            int bottom = child.getBottom() - UIsUtils.dipToPx(50);
            LogInfo.log(TAG, "+++autoPlay list child ", i, ", bottom=",
                    bottom,",top=",top);

            // 当item一个1/3在屏幕底部上方
            if (top + step > 0) {

                // item对应的视频id
                long vid = -1;
                if (cover.getTag() != null) {
                    // The cover's tag holds the vid, and -1 means the cover has no tag.
                    vid = (Long) cover.getTag();
                }

                LogInfo.log(TAG, "+++autoPlay prepare play vid=", vid);
                if (vid != -1 && adapter != null) {

                    // If the row's vid is already the adapter's playingItem and it is playing,
                    // scanning stops. If it is the same item but not playing, that row is skipped
                    // and a later row may be played instead.
                    if (adapter.playingItem != null && vid == adapter.playingItem.mVid) {
                        //当前视频已是播放项
                        if (player != null && player.albumFragment != null && player.albumFragment.isPlaying()) {
                            break;
                        }
                        continue;
                    }

                    isAutoPlaying = true;
                    int preparePosition = adapter.getPositionByVid(vid);
                    // 与上次自动播放的位置相同时，改播下一个
                    if (preparePosition == lastAutoPlayPosition) {

                        LogInfo.log(TAG, "+++autoPlay preparePosition ", preparePosition, ",last position=",
                                lastAutoPlayPosition);

                        if (preparePosition < adapter.getCount() - 1) {
                            preparePosition = preparePosition + 1;
                        } else if (preparePosition == adapter.getCount() - 1) {
                            isAutoPlaying = false;
                        }
                    }

                    // Set before playItem, so any player that createPlayerView builds as a result
                    // gets setAutoStart(false).
                    autoStart = false;
                    adapter.playItem(preparePosition, false, true);
                    lastAutoPlayPosition = preparePosition;
                    break;
                }
            }
        }

    }

    /**
     * Lets the adapter query and control the fragment's player without holding the fragment.
     */
    public interface PlayerCallback {

        /**
         * yes： 暂停 or 恢复播放
         */
        void pauseOrResumePlay(boolean isPause);

        /**
         * yes： 创建player view
         */
        void createPlayerView(YouKuFeedListBean.YouKuFeedItemBean item);

        /**
         * yes： 是否正在播放
         */
        boolean isPlaying();

        /**
         * yes:设置是否为自动播放
         */
        void setAutoPlaying(boolean isAutoPlaying);

        /**
         * yes:播某个item
         */
        void playItem(YouKuFeedListBean.YouKuFeedItemBean item,
                      boolean isSwitchImmediately);
    }

    /**
     * seekPosition is read when this is called, so it is -1 unless onStop or restorePlayback has
     * set it.
     */
    private Intent createPlayIntent(long vid){
        return new AlbumPlayActivityConfig(mContext).create(0, vid, 0, seekPosition).getIntent();
    }
}
