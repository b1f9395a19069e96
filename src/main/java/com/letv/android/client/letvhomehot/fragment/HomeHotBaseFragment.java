/*
 * Base for a list page that plays the chosen video inline in a ListView through the shared
 * AlbumPlayManager. Subclasses supply the layout and build views in initView, which runs from
 * onViewCreated once onCreateView has wrapped that layout in a PublicLoadLayout. autoPlay scans
 * the visible rows and asks the adapter to play one, while playerCallback creates the player,
 * toggles pause and sets the preparing flag for code that holds it. The lifecycle callbacks pause,
 * stop or tear down the player. Below API 21, onStop saves the play position and destroys the
 * player, and onResume rebuilds it from that position.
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

import app.homehot.HomeHotBaseAdapter;

import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.player.DrameMexView;
import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.HomeHotBaseItemBean;
import com.letv.android.client.letvhomehot.bean.HomeHotListBean;
import com.letv.android.client.letvhomehot.view.HomeHotMoreView;
import com.letv.core.BaseApplication;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

/**
 * listAdapter is read without a null check in onResume and startPlayback, so a subclass must
 * assign it in initView before the fragment resumes.
 */
public abstract class HomeHotBaseFragment extends LetvBaseFragment {
    protected abstract int getLayoutId();
    protected abstract void initView();
    public String debugName = "";
    public static final String TAG = HomeHotBaseFragment.class.getSimpleName();

    /**
     * Selects the statistics page id in getPageId; only 1, 2 and 3 are mapped.
     */
    public int pageType = 1;
    public String pageName;
    public int fragmentHash;


    protected PublicLoadLayout loadLayout;
    protected HomeHotBaseAdapter listAdapter;
    protected ListView listView;
    protected ViewGroup container;
    private PopupWindow popupWindow;
    private HomeHotMoreView moreView;

    protected AlbumPlayManager player;
    protected ViewGroup playerContainer;
    private DrameMexView playerView;
    /**
     * When true, onResume puts the rebuilt playerView back into playerContainer and restarts
     * playback; when false it only refreshes the list.
     */
    private boolean playerAttached;

    boolean isAutoPlay = false;
    /**
     * A value of -1 means no pending start position. onStop below API 21 saves the last position
     * here, createPlayIntent passes it as the start position, and it is set back to -1 once used.
     */
    private long seekPosition = -1;
    protected boolean isPreparing = false;
    protected boolean isFullScreen;
    /**
     * Adapter position last chosen by autoPlay, so a repeated pick of the same row advances to the
     * next one; onStop resets it.
     */
    protected int lastPosition = -1;
    /**
     * Applied to each newly created player in createPlayerView; autoPlay sets it false, so
     * auto-started videos begin muted.
     */
    private boolean soundEnabled = true;

    /**
     * Main-looper handler whose pending callbacks and messages are all removed in onDestroy.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    protected boolean isActive = false;
    protected boolean isReady = false;
    protected long lastVid = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadLayout = PublicLoadLayout.createPage(context, getLayoutId(), true);
        // The hash is kept only to tag the destroy log.
        fragmentHash = this.hashCode();
        return loadLayout;
    }



    public String getPageId() {
        String current = "";
        // Any other pageType leaves the result empty; for example, pageType 2 returns byFunPage.
        switch (pageType) {
            case 1:
                current = PageIdConstant.homeHotPage;
                break;
            case 2:
                current = PageIdConstant.byFunPage;
                break;
            case 3:
                current = PageIdConstant.upgcHomePage;
                break;
        }
        return current;
    }

    /**
     * Drops this fragment's player reference after destroying the shared player for this context,
     * but only when it was created and is not retained by another owner. It also clears the
     * adapter's cached convert views.
     */
    public void destroyPlayer() {
        LogInfo.log(TAG, "releasePlayer:" + debugName);
        if (listAdapter != null) {
            listAdapter.clearConvertView();
        }
        if (player != null && !player.isRetained && player.isCreated) {
            LogInfo.log(TAG, "releasePlayer destroy player");
            AlbumPlayManager.onDestroyByContext(context);
        }
        player = null;
    }

    /**
     * Same teardown as destroyPlayer, but the adapter refreshes its data instead of clearing
     * views; createPlayerView calls it before building a new player.
     */
    public void resetPlayer() {
        LogInfo.log(TAG, "releasePlayer:" + debugName);
        if (listAdapter != null) {
            listAdapter.onRefreshData();
        }
        if (player != null && !player.isRetained && player.isCreated) {
            LogInfo.log(TAG, "releasePlayer destroy player");
            AlbumPlayManager.onDestroyByContext(context);
        }
        player = null;
    }



    /**
     * 返回事件
     */
    public boolean onBackPressed() {
        LogInfo.log(TAG, "onBackPressed");
        // Only in landscape does the player's screen controller decide whether the back press is
        // consumed; otherwise false lets the caller handle it.
        if (UIsUtils.isLandscape()) {
            if (player != null) {
                return player.getScreenController().onBackPressed();
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogInfo.log(TAG, "onConfigurationChanged isfull=", UIsUtils.isLandscape());
        // Tells the host activity the new orientation so it can place its red packet entry.
        if (getActivity() instanceof LetvBaseActivity) {
            ((LetvBaseActivity) getActivity()).setRedPacketEntryLocation(UIsUtils.isLandscape());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogInfo.log("jsmith","destory fragment:" + debugName + ";hashCode:" + fragmentHash);
        // Marking inactive and removing handler work first keeps posted tasks from running during
        // teardown; the player is released last, after the popup and adapter data.
        isActive = false;
        //首页生命周期取消
        mainHandler.removeCallbacksAndMessages(null);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (listAdapter != null) {
            listAdapter.clearData();
        }
        destroyPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Only pauses; onStop later stops or destroys the player.
            player.playFragment.pausePlayback();
        }
    }

    private void startPlayback() {
        // Returns early when there is no player or selected item, or when it is already playing.
        if (player == null || listAdapter.playingItem == null) {
            return;
        }

        if (player.playFragment.isPlaying()) {
            LogInfo.log(TAG, "player is playing");
            return;
        }
        // In full screen the previous indexFlag is kept; inline, an item with mIndex >= 0 gets "1"
        // and otherwise "0".
        if( !isFullScreen && (listAdapter.playingItem instanceof HomeHotListBean.HomeHotItemBean)) {
            if (((HomeHotListBean.HomeHotItemBean)listAdapter.playingItem).mIndex>=0) {
                player.indexFlag = "1";
            } else {
                player.indexFlag = "0";
            }
        }
        // The current play position becomes the intent's start position, so playback continues
        // where it was; it is cleared right after the intent is built.
        seekPosition = player.playFragment.getCurrentPosition();
        LogInfo.log(TAG, "player start play seek=" + seekPosition);
        player.setContainer(container);
        player.setFullScreen(isFullScreen);
        player.play(createPlayIntent(listAdapter.playingItem.mVid), false);
        seekPosition = -1;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 5.0以下，onStop时已销毁播放器，此处重建播放器
        if (LetvUtils.getSDKVersion() < 21 && listAdapter.playingItem != null && seekPosition >= 0) {
            playerCallback.createPlayerView(listAdapter.playingItem);
            seekPosition = -1;
            if (playerAttached) {
                playerContainer.removeAllViews();
                playerContainer.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                startPlayback();
            } else {
                // Without an attached container, redrawing the rows lets the adapter place the new
                // player view.
                listAdapter.notifyDataSetChanged();
            }
        } else {
            if (player != null && player.playFragment != null) {
                // Resumes muted on every return to the page.
                player.setSoundEnabled(false);
                player.playFragment.resumePlayback();
            }
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // 更多面板onResume
        if (moreView != null) {
            moreView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogInfo.log(TAG, "onstop");
        lastPosition = -1;
        // Below API 21 the position is saved and the player destroyed entirely; from API 21
        // playback stops but the player object is kept for onResume.
        if (LetvUtils.getSDKVersion() < 21) {

            if (player != null && player.getPlayRecord() != null) {
                seekPosition = player.getPlayRecord().playInfo.position;
            }
            destroyPlayer();

        } else {
            if (player != null) {
                player.playFragment.stopPlayback(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected void onVideoSelected(HomeHotBaseItemBean item, boolean activeToClick) {
    }

    private Intent createPlayIntent(long vid) {
        // Builds a play intent for the vid, starting at seekPosition (-1 when none is pending).
        return new AlbumPlayActivityConfig(context).create(0, vid, 0, seekPosition).getIntent();
    }

    /**
     * Does nothing while isWindowProcessLive is true or no rows are visible. It walks the visible
     * rows from the top and acts on the first row with a play view whose top + height > 0, meaning
     * it is still mostly on screen.
     */
    public void autoPlay(AbsListView listView, @IdRes int playLayoutId) {
        if (BaseApplication.getInstance().isWindowProcessLive()) {
            return;
        }
        int count = listView.getChildCount();
        if (count == 0) {
            return;
        }
        // 封面高度的1/3
        int height = HomeHotBaseAdapter.coverHeight / 3 - UIsUtils.dipToPx(8 * 2);
        LogInfo.log(TAG, "+++autoPlay start+++ height=", height);
        // 拿到 playLayoutId 所在的 view， 判断该view是否满足一下条件后授权
        for (int i = 0; i < count; i++) {
            // 列表中所有可见项
            View listItem = listView.getChildAt(i);
            // Rows without a ViewHolder tag are skipped, and a missing play view marks the row as
            // an ad.
            if (listItem == null || !(listItem.getTag() instanceof ViewHolder)) {
                continue;
            }
            ViewHolder holder = (ViewHolder) listItem.getTag();
            View playView = holder.getView(playLayoutId);
            if (playView == null) {
                LogInfo.log(TAG, "autoPlay list child ", i, " is ad");
                continue;
            }
            // 获取该view的top和bottom
            int top = listItem.getTop();
            int bottom = listItem.getBottom() - UIsUtils.dipToPx(50);
            LogInfo.log(TAG, "+++autoPlay list child ", i, ", bottom=", bottom, ",top=", top);
            if (top + height > 0) {
                long vid = -1;
                // The play view's tag carries the vid as a Long; it stays -1 when untagged, and
                // that row is passed over.
                if (playView.getTag() != null) {
                    vid = (Long) playView.getTag();
                }
                LogInfo.log(TAG, "+++autoPlay prepare play vid=" , vid);
                // VID有效，并且找到待播放的View，开始全自动播放
                if (vid != -1 && listAdapter != null) {
                    // A new item is only started when it differs from the one already playing.
                    if (listAdapter.playingItem == null || vid != listAdapter.playingItem.mVid) {
                        /**
                         * 如果上一次播的index和将要播的index相同(如：点播放按钮，已经播放，主动停止播放，滑动列表，循环触发autoPlay)，则index递增
                         */
                        isPreparing = true;
                        int preparePosition = listAdapter.findPositionByVid(vid);
                        // Repeating last run's position advances by one. At the last row there is
                        // nothing to advance to: with 10 items and position 9 it stays 9 and
                        // isPreparing is cleared, though playItem is still called.
                        if (preparePosition == lastPosition) {
                            LogInfo.log(TAG, "+++autoPlay preparePosition ", preparePosition, ",last position=", lastPosition);
                            if (preparePosition < listAdapter.getCount() - 1) {
                                preparePosition++;
                            } else if (preparePosition == listAdapter.getCount() - 1) {
                                isPreparing = false;  // 已经播放最后一个，手动设置为false
                            }
                        }
                        soundEnabled = false;
                        listAdapter.playItem(preparePosition, false, true);
                        lastPosition = preparePosition;
                        break;
                    }
                    // 当前项正在播放，停止查找
                    if (player != null && player.playFragment != null && player.playFragment.isPlaying()) {
                        break;
                    }
                }
            }
        }

    }

    public interface PlayerCallback {
        void pauseOrResume(boolean isPause);
        void createPlayerView(HomeHotBaseItemBean item);
        void onPlayRequest(HomeHotBaseItemBean item, boolean activeToClick);
        boolean isPlaying();
        void setPreparing(boolean isPreparing);
    }

    /**
     * Bound to this fragment's fields, so every call acts on the current player reference.
     */
    protected PlayerCallback playerCallback = new PlayerCallback() {

        @Override
        public void pauseOrResume(boolean isPause) {
            LogInfo.log(TAG, "+++pause pauseOrResumePlay+++ispause=", isPause);
            // Does nothing without a player or video controller; otherwise it mutes, then pauses
            // or resumes.
            if (player == null || player.getVideoController() == null) {
                LogInfo.log(TAG, "+++pause pauseOrResumePlay+++player is null!");
            } else {
                player.setSoundEnabled(false);
                if (isPause) {
                    player.getVideoController().pause(false);
                } else {
                    player.getVideoController().resume();
                }

            }
        }

        @Override
        public void createPlayerView(HomeHotBaseItemBean item) {
            if (item == null || listAdapter == null) {
                return;
            }
            LogInfo.log(TAG, "+++ createPlayerView vid+++", item.mVid);
            // Any previous player is torn down before the shared instance is set up for the host
            // activity, which must be a LetvBaseActivity for the cast to succeed. The view is
            // inflated with loadLayout's parameters but not attached. The player then receives the
            // intent, the soundEnabled flag and a resume, and the adapter is told to update its
            // play state.
            resetPlayer();
            AlbumPlayManager.initInstance((LetvBaseActivity) getActivity());
            player = AlbumPlayManager.getInstance(context);
            playerView = (DrameMexView) LayoutInflater.from(context).inflate(R.layout.album_player_view, loadLayout, false);
            playerView.setPlayer(player);
            player.handleIntent(createPlayIntent(item.mVid));
            player.setSoundEnabled(soundEnabled);
            player.onResumePlayer();
            listAdapter.updatePlayState(1, false);
            LogInfo.log(TAG, "createPlayer:" + debugName);
        }

        @Override
        public boolean isPlaying() {
            // Assumes playFragment is set whenever player is non-null.
            return player != null && player.playFragment.isPlaying();
        }

        @Override
        public void setPreparing(boolean isPreparing) {
            HomeHotBaseFragment.this.isPreparing = isPreparing;
        }

        @Override
        public void onPlayRequest(final HomeHotBaseItemBean item, boolean activeToClick) {
            // Passes the request to onVideoSelected, which subclasses override; here it does
            // nothing.
            HomeHotBaseFragment.this.onVideoSelected(item, activeToClick);
        }
    };

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    public String getTagName() {
        return TAG;
    }
}
