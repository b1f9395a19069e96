/*
 * Drives the right-hand column of the album player's controls: the watch-and-buy entry points, the
 * screenshot button and its preview, the barrage input button, and a vertical list of up to three
 * related items with a toggle for a related panel. The constructor finds the views, wires their
 * clicks to onClick and obtains a WatchAndBuyAlbumProtocol through the message manager; every
 * later use of that protocol is skipped when it was not obtained. doFull, doHalf,
 * setControlsVisible and onResume decide whether the related list shows and pick
 * rightMarginOffset, which setScrollOffset adds to the slide distance derived from orientation. A
 * screenshot sets shotShowing and schedules hideShotRunnable on the controller's autoHideHandler,
 * while playback callbacks pass video start, stop, pause, resume and play time on to the protocol.
 */
package app.album.controller;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.adapter.AlbumRelateAdapter;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.AlbumPlayFragment;
import com.letv.android.client.commonlib.messagemodel.WatchAndBuyAlbumProtocol;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;

import album.ads.ScreenshotController;
import album.ads2.AdState;
import album.control.RelatedController;
import app.dramemex.control.BasePlayer;
import app.syrenex.AlbumCallback;
import playinfo.PlayInfo;

/**
 * 右侧屏幕buy按钮
 *
 */
public class AlbumMediaControllerRightWatchAndBuy extends AbstractPlayerLayer{

    /**
     * Set in bindProtocol and left null when the message response does not validate, so every use
     * in this class checks for null first.
     */
    private WatchAndBuyAlbumProtocol watchAndBuyProtocol;
    private FrameLayout watchAndBuyFrame;
    private FrameLayout watchAndBuyFrameLand;//横屏乐购入口
    private TextView goodsNumText;//横屏乐购入口---商品数量提醒view
    private TextView goodsNumTextLand;//横屏乐购入口---商品数量提醒view
    private View cutFrame;
    private ImageView barrageInputButton;
    private View videoShotView;
    private ImageView videoShotPic;
    /**
     * True from showShot until hideShotRunnable, onPrepared or resetControls clears it; doHalf
     * hides the preview without clearing it, so doFull can bring it back.
     */
    private boolean shotShowing;
    /**
     * Takes screenshots, sets the cut button's visibility and builds the share info used when the
     * preview is tapped.
     */
    private ScreenshotController cutController;
    /**
     * Related panel opened and closed by toggleGuidePanel, from the guide button or from a tap on
     * a list item.
     */
    private RelatedController guidePanel;
    private RecyclerView recyclerView;
    private View recyclerViewBg;
    private ImageView guideButton;
    private AlbumRelateAdapter relateAdapter;
    private LinearLayoutManager layoutManager;

    public AlbumMediaControllerRightWatchAndBuy(AlbumPlayManager manager, AlbumMediaController2 controller, View media) {
        super(manager, controller, media);
        // Here orientation holds a pixel width: setScrollOffset multiplies it by the scroll offset
        // to get how far the column slides, showShot swaps in a wider dimension while a preview is
        // shown, and hideShotView restores this one.
        orientation = context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_right_width);
        rootView = media.findViewById(R.id.album_media_controller_right);
        watchAndBuyFrame = (FrameLayout) media.findViewById(R.id.media_controller_watchandbuy_frame);
        goodsNumText = (TextView) media.findViewById(R.id.media_controller_watchandbuy_goodlist_num);
        watchAndBuyFrameLand = (FrameLayout) manager.playerView.findViewById(R.id.single_watchandbuy_frame);
        goodsNumTextLand = (TextView) manager.playerView.findViewById(R.id.single_watchandbuy_goodlist_num);
        cutFrame = media.findViewById(R.id.media_controller_cut_frame);
        barrageInputButton = (ImageView) media.findViewById(R.id.media_controller_barrage_input_btn);
        videoShotView = media.findViewById(R.id.video_shot_view);
        videoShotPic = (ImageView) media.findViewById(R.id.video_shot_pic);
        watchAndBuyFrame.setOnClickListener(this);
        watchAndBuyFrameLand.setOnClickListener(this);
        videoShotView.setOnClickListener(this);
        barrageInputButton.setOnClickListener(this);
        media.findViewById(R.id.media_controller_cut).setOnClickListener(this);
        cutController = new ScreenshotController(manager);

        guidePanel = new RelatedController(manager);
        recyclerViewBg = media.findViewById(R.id.recycler_view_bg);
        guideButton = (ImageView) media.findViewById(R.id.guide_btn);
        guideButton.setOnClickListener(this);
        recyclerView = (RecyclerView) media.findViewById(R.id.recycler_view);
        // Centres the 243 dp list on the shorter screen side, which is the height in landscape;
        // e.g. getMinScreen 1080 and dipToPx(243) 729 give a top margin of (1080 - 729) / 2 = 175.
        int screenWith = UIsUtils.getMinScreen();
        int viewHeight = UIsUtils.dipToPx(243);
        int rvMarginTop = (screenWith - viewHeight) / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        params.topMargin = rvMarginTop;
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        relateAdapter = new AlbumRelateAdapter(context,true);
        relateAdapter.setOnItemClickListener(new AlbumRelateAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(LetvBaseBean bean, int rvPos) {
                // A tap on any related item only toggles the related panel; the bean and position
                // are not used here.
                toggleGuidePanel();
            }
        });
        recyclerView.setAdapter(relateAdapter);
        // Runs last because binding hands the frames and count text views found above to the
        // protocol.
        bindProtocol();
    }

    private void hideShotView() {
        videoShotView.setVisibility(View.GONE);
        orientation = context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_right_width);
    }

    private void bindProtocol() {
        // The response is used only when it validates as a WatchAndBuyAlbumProtocol; otherwise the
        // method returns and watchAndBuyProtocol stays null.
        LeResponseMessage responseMsg = LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1300));
        if (!LeResponseMessage.checkResponseMessageValidity(responseMsg, WatchAndBuyAlbumProtocol.class)) {
            return;
        }
        watchAndBuyProtocol = (WatchAndBuyAlbumProtocol) responseMsg.getData();
        // The portrait entry is bound together with the player's float frame, while the landscape
        // entry on the next line gets only its frame and count view.
        watchAndBuyProtocol.bindButtons(player.playerView.getFloatFrame(), watchAndBuyFrame, goodsNumText);
        watchAndBuyProtocol.bindGoodsButtons(watchAndBuyFrameLand,goodsNumTextLand);
        // An anonymous AlbumCallback that overrides nothing.
        watchAndBuyProtocol.setAlbumCallback(new AlbumCallback() {});
    }

    private void toggleGuidePanel() {
        // The controller is hidden on every toggle, whether the panel is about to open or close.
        controller.scheduleAutoHide();
        controller.setControllerVisible(false);
        if (guidePanel != null && guidePanel.isRelatedShowing()) {
            guidePanel.hideRelated();
        } else {
            guidePanel.showRelated();
        }

    }

    /**
     * Builds at most three items for the side list, related albums first and then recommendations,
     * from the half-screen fragment's card list of an AlbumPlayActivity; e.g. 2 related albums and
     * 5 recommendations give both albums plus the first recommendation. Any other activity, a null
     * half fragment or a null card list gives an empty list, which callers take as the cue to hide
     * the list, its background and the guide button.
     */
    public List<LetvBaseBean> getRelateBeans() {
        List<LetvBaseBean> beans = new ArrayList<>();
        List<LetvBaseBean> tempBeans = new ArrayList<>();
        if(player.activity instanceof AlbumPlayActivity){//主站类型 的页面 推荐 更多
            if(((AlbumPlayActivity)player.activity).getHalfFragment() == null) {
                return tempBeans;
            }
            AlbumCardList cardList = ((AlbumPlayActivity)player.activity).getHalfFragment().getCardList();
            if(cardList != null) {
                tempBeans.addAll(cardList.relateBean.relateAlbumList);
                tempBeans.addAll(cardList.relateBean.recList);
            }
            if (!BaseTypeUtils.isListEmpty(tempBeans)) {
                for (int i = 0; i < tempBeans.size(); i++) {
                    // Only the first three entries of the combined list are copied; the loop still
                    // runs over the rest.
                    if (i <3) { //联播剧&推荐，取3个
                        beans.add(tempBeans.get(i));
                    }
                }
            }
        }
        return beans;
    }

    @Override
    public void onPlayerRelease() {

    }

    @Override
    public void onPrepared() {
        if (watchAndBuyProtocol != null && player.getCurrentPlayer() != null) {
            PlayInfo info = player.getCurrentPlayer();
            // Starts the watch-and-buy flow for the newly prepared video; the last flag is the
            // negation of isLocked(), so a locked video passes false.
            watchAndBuyProtocol.initAlbumAd(info.videoBean, String.valueOf(info.aid), player.directFull, info.adEnabled, !info.isLocked());
            watchAndBuyProtocol.onVideoStart();
        }
        if (cutController != null) {
            cutController.updateButtonVisibility(cutFrame);
        }
        // A newly prepared video drops any pending screenshot preview and the wider slide width.
        shotShowing = false;
        hideShotView();
    }
    /**
     * Shows a screenshot preview for three seconds. In landscape the preview view appears and the
     * slide width grows; in portrait only the bitmap is set, but shotShowing stays true, so a
     * doFull within the three seconds shows it.
     */
    public void showShot(Bitmap bitmap) {
        shotShowing = true;
        if (UIsUtils.isLandscape()) {
            videoShotView.setVisibility(View.VISIBLE);
            orientation = context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_right_width_with_shot);
        }
        videoShotPic.setImageBitmap(bitmap);
        // Removing before posting restarts the three-second window on each new screenshot, so an
        // earlier timer cannot hide a newer preview early.
        controller.autoHideHandler.removeCallbacks(hideShotRunnable);
        controller.autoHideHandler.postDelayed(hideShotRunnable, 3000);
    }

    private final Runnable hideShotRunnable = new Runnable() {
        @Override
        public void run() {
            shotShowing = false;
            hideShotView();
        }
    };

    @Override
    public void onVideoChange() {

    }

    @Override
    public void onStop() {
        // On stop the goods list is closed without the normal hide used elsewhere.
        if (watchAndBuyProtocol != null && watchAndBuyProtocol.isListViewShowing()) {
            watchAndBuyProtocol.hideListViewImmidiate();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void updateProgress(int progress, int duration, boolean userInteraction) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void refreshProgress() {

    }

    @Override
    public void updateBuffer(int currPos, int duration) {

    }

    @Override
    public void onSeekDone() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void refreshMute() {

    }

    @Override
    public void doFull() {
        // Live playback hides the column in full screen and home hot or scroll playback forces it
        // visible; in any other case its visibility is left as it was.
        if (player.isLive) {
            setRootVisible(false);
        } else if (player.isHomeHotOrScroll()) {
            setRootVisible(true);
        }
        if (watchAndBuyProtocol != null) {
            watchAndBuyProtocol.doFull();
            // The protocol's buttons follow isAnchorVisible() when entering full screen.
            watchAndBuyProtocol.changeVisibilityWithVideoController(isAnchorVisible());
        }
        if (cutController != null) {
            cutController.updateButtonVisibility(cutFrame);
        }
        // Restores a preview that doHalf hid but that is still within its three-second window.
        if (shotShowing) {
            videoShotView.setVisibility(View.VISIBLE);
        }
        // The barrage input button is hidden on entering both full and half screen.
        barrageInputButton.setVisibility(View.GONE);

        // The beans are fetched again on each full-screen entry, so the list reflects the current
        // card list.
        List<LetvBaseBean> beans = getRelateBeans();
        if (!BaseTypeUtils.isListEmpty(beans)) {
            if (recyclerView != null && relateAdapter != null) {
                relateAdapter.setItems(beans);
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (recyclerViewBg != null) {
                recyclerViewBg.setVisibility(View.VISIBLE);
            }
            if (guideButton != null) {
                guideButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (recyclerViewBg != null) {
                recyclerViewBg.setVisibility(View.GONE);
            }
            if (guideButton != null) {
                guideButton.setVisibility(View.GONE);
            }
        }

        LogInfo.log("leiting1220", "doFull()");
        // Extra right margin: minus 274 dp when the list is visible, 22 dp on notch displays
        // without the list, otherwise 0; setScrollOffset adds the same value later.
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {// 显示相关内容列表
            rightMarginOffset = UIsUtils.dipToPx(0) - UIsUtils.dipToPx(274);
        } else if (UIsUtils.isNotchDisplay()) {// 无相关内容列表
            rightMarginOffset = UIsUtils.dipToPx(22);
        } else {
            rightMarginOffset = UIsUtils.dipToPx(0);
        }
        UIsUtils.setMargins(rootView, 0, 0, rightMarginOffset, 0);
    }

    @Override
    public void doHalf() {
        // The root is hidden for live playback or when isFullScreen() reports true; otherwise its
        // visibility is unchanged.
        if (player.isLive || isFullScreen()) {
            setRootVisible(false);
        }
        barrageInputButton.setVisibility(View.GONE);
        if (watchAndBuyProtocol != null) {
            // The goods list is closed before the protocol switches to half screen.
            watchAndBuyProtocol.hideListView();
            watchAndBuyProtocol.doHalf();
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (recyclerViewBg != null) {
            recyclerViewBg.setVisibility(View.GONE);
        }
        if (guideButton != null) {
            guideButton.setVisibility(View.GONE);
        }
        if (guidePanel != null && guidePanel.isRelatedShowing()) {
            guidePanel.hideRelated();
        }

        if (cutController != null) {
            cutController.updateButtonVisibility(cutFrame);
        }
        // Only the view is hidden here; shotShowing is kept, so doFull can show the preview again.
        hideShotView();
        // Half screen uses no extra margin, so setScrollOffset slides by orientation * offset
        // alone.
        rightMarginOffset = 0;
        // Margins are zeroed only on notch or navigation-bar devices; on others rootView keeps the
        // margins it already had.
        if (UIsUtils.isNotchDisplay() || UIsUtils.isNavigationBarShow(context)) {
            UIsUtils.setMargins(rootView, 0, 0, 0, 0);
        }
    }

    @Override
    public void updateMax() {
        setRootVisible(false);
    }

    @Override
    public void finish() {
        if (watchAndBuyProtocol != null) {
            watchAndBuyProtocol.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        // The portrait and landscape entries both open the same goods list and hide the controls.
        if (v == watchAndBuyFrame || v == watchAndBuyFrameLand) {
            if (watchAndBuyProtocol != null) {
                watchAndBuyProtocol.showListView();
                controller.hideController();
            }
        } else if (v.getId() == R.id.media_controller_cut) {
            // 青少年模式
            if (PreferencesManager.getInstance().getPrileTraEnable()){
                // When getPrileTraEnable() is true, the tap only shows a toast and no screenshot
                // is taken.
                ToastUtils.showToast(BaseApplication.getInstance().getString(R.string.young_mode_toast));
                return;
            }
            if (cutController != null) {
                cutController.takeScreenshot();
            }
        } else if(v == barrageInputButton){
            // The statistic is sent before the network check, so taps while offline are still
            // counted; the page id depends on orientation.
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                    UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage: PageIdConstant.brateNixPage,
                    "0", "c6810", null, 1, null);
            if(!NetworkUtils.isNetworkAvailable()){
                ToastUtils.showToast(R.string.net_error);
                return;
            }
            if(player.getBarrageProtocol() != null){
                player.getBarrageProtocol().showBarrageInputView();
            }
            // The controller is hidden even when there is no barrage protocol and the input view
            // was not shown.
            controller.setControllerVisible(false);
        } else if(v == videoShotView){
            // Tapping the preview shares the last screenshot through the top controller.
            controller.getTopController().shareScreenshot(cutController.buildShareInfo());
        } else if (v == guideButton) { // 视频推荐
            toggleGuidePanel();
        }
    }

    @Override
    public void onDestory() {
        if (watchAndBuyProtocol != null) {
            watchAndBuyProtocol.onVideoStop();
        }
    }

    @Override
    public void onNetChange() {
        // Only a network type of 0 resets the screenshot capture state; any other type leaves it
        // as it is.
        if (NetworkUtils.getNetworkType() == 0) {
            if (cutController != null) {
                cutController.resetCapture();
            }
        }
    }

    @Override
    public void onPause() {
        if (watchAndBuyProtocol != null) {
            watchAndBuyProtocol.onPause();
        }
    }

    @Override
    public void onResume() {
        if (watchAndBuyProtocol != null) {
            watchAndBuyProtocol.onResume();
        }
        // 横屏状态--旋转横竖屏时 正确处理右侧推荐
        if (UIsUtils.isLandscape()) {
            // The same margin choice as doFull, applied only in landscape; in portrait the margins
            // are not touched.
            if (UIsUtils.isNotchDisplay()) {// 刘海屏
                if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {// 显示相关内容列表
                    rightMarginOffset = UIsUtils.dipToPx(0) - UIsUtils.dipToPx(274);
                } else {// 无相关内容列表
                    rightMarginOffset = UIsUtils.dipToPx(22);
                }
                UIsUtils.setMargins(rootView, 0, 0, rightMarginOffset, 0);
            } else {// 非刘海
                if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {// 显示相关内容列表
                    rightMarginOffset = UIsUtils.dipToPx(0) - UIsUtils.dipToPx(274);
                } else {// 无相关内容列表
                    rightMarginOffset = UIsUtils.dipToPx(0);
                }
                UIsUtils.setMargins(rootView, 0, 0, rightMarginOffset, 0);
            }
        }
    }

    @Override
    public void setScrollOffset(float offset) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        // e.g. orientation 200 px, offset 0.5 and rightMarginOffset 0 give a right margin of 100;
        // with the list visible the negative offset is added on top.
        params.rightMargin = (int) (orientation * offset) + rightMarginOffset;
        rootView.setLayoutParams(params);
    }

    @Override
    public void setScreenMode(int screenMode) {

    }

    @Override
    public void setControlsVisible(boolean visible) {
        // The flag is inverted throughout: visible false means the controls are hiding, which is
        // when the protocol's buttons and the side list may show.
        LogInfo.log("leiting1220", "onParentHiddenChanged 显示 : " + !visible);
        if (watchAndBuyProtocol != null) {
            watchAndBuyProtocol.changeVisibilityWithVideoController(!visible);
        }
        if (cutController != null) {
            // Screenshots are disabled on every call, whichever way visibility goes.
            cutController.setShotEnabled(false);
        }
        //主站--直播间内，隐藏掉视频推荐
        AlbumPlayManager manager = this.player;
        // Live playback, home hot or scroll playback in portrait, or listen mode hide the whole
        // column.
        if (manager.isLive || (manager.isHomeHotOrScroll() && !UIsUtils.isLandscape()) || PreferencesManager.getInstance().getListenModeEnable()) {
            setRootVisible(false);
        }
        boolean showCustom = !visible;
        if (UIsUtils.isLandscape() && manager != null && manager.getPlayerHelper() != null && manager.getPlayerHelper().isFullScreen) {// 竖屏状态--不处理右侧推荐--切全屏--屏幕锁定--滑动屏幕面板--右侧推荐隐藏
            // Only a change of state is handled; e.g. two calls with visible false in a row: the
            // first sets parentVisible to true and fills the list, the second returns here.
            if (parentVisible == showCustom) {//没到时机展示/隐藏，请忽略  暂定默认相反则可以受理
                return;
            }
            parentVisible = showCustom;
            if (showCustom) {
                List<LetvBaseBean> beans = getRelateBeans();
                if (!BaseTypeUtils.isListEmpty(beans)) {// 显示相关内容列表
                    LogInfo.log("leiting1220", "横屏不为空");
                    if (recyclerView != null && relateAdapter != null) {
                        relateAdapter.setItems(beans);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    if (recyclerViewBg != null) {
                        recyclerViewBg.setVisibility(View.VISIBLE);
                    }
                    if (guideButton != null) {
                        guideButton.setVisibility(View.VISIBLE);
                    }
                } else {// 隐藏相关内容列表
                    LogInfo.log("leiting1220", "横屏为空空");
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                    }
                    if (recyclerViewBg != null) {
                        recyclerViewBg.setVisibility(View.GONE);
                    }
                    if (guideButton != null) {
                        guideButton.setVisibility(View.GONE);
                    }
                }
                if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {// 显示相关内容列表
                    rightMarginOffset = UIsUtils.dipToPx(0) - UIsUtils.dipToPx(274);
                } else {// 无相关内容列表
                    // On this path the no-list offset is 22 dp on every display; it takes effect
                    // at the next setScrollOffset call.
                    rightMarginOffset = UIsUtils.dipToPx(22);
                }
            }
        } else {
            // Outside landscape full screen the list is hidden and parentVisible is left
            // unchanged.
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (recyclerViewBg != null) {
                recyclerViewBg.setVisibility(View.GONE);
            }
            if (guideButton != null) {
                guideButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Last showCustom value handled in landscape full screen; starting false means the first
     * request to show the list is acted on.
     */
    private boolean parentVisible = false;// 半屏全屏切换---默认未显示，隐藏功能

    @Override
    public void setPortrait(boolean portrait) {

    }

    @Override
    public boolean isHidden() {
        // Returns true when it closed something: the goods list first, which also brings back the
        // controls, otherwise the related panel; at most one is closed per call.
        if (watchAndBuyProtocol != null && watchAndBuyProtocol.isListViewShowing()) {
            watchAndBuyProtocol.hideListView();
            controller.showController();
            return true;
        }

        // 右侧推荐隐藏重置
        if (guidePanel != null && guidePanel.isRelatedShowing()) {
            guidePanel.hideRelated();
            return true;
        }
        return false;
    }

    /**
     * Extra right margin added in setScrollOffset; set by doFull, onResume and setControlsVisible,
     * and reset to 0 in doHalf.
     */
    int rightMarginOffset = 0; // 右侧marginRight


    @Override
    public void onPlayChange() {
        
    }

    @Override
    public void hideLockButton() {
        
    }

    @Override
    public void showLockButton() {
        setRootVisible(true);
    }

    @Override
    public void resetControls(boolean hideWatchAndBuyList, boolean switchDefinition) {
        // The protocol is stopped unless hideWatchAndBuyList is set, and pictures are cleared only
        // when both flags are false; e.g. (false, true) stops the protocol but keeps the pictures.
        // The screenshot state is cleared in every case.
        if (watchAndBuyProtocol != null && !hideWatchAndBuyList) {
            watchAndBuyProtocol.onVideoStop();
        }
        if (!hideWatchAndBuyList && !switchDefinition) {
            FileUtils.clearPicsAfterChangeVideo(context, false);
        }
        shotShowing = false;
        hideShotView();
    }

    @Override
    public void hideAll() {
        AlbumPlayManager manager = this.player;
        AlbumPlayFragment fragment = manager.albumFragment;
        PlayInfo info = manager.getCurrentPlayer();
        if(watchAndBuyProtocol != null && fragment != null && info != null){
            BasePlayer basePlayer = fragment.player;
            // seeking is true when the play info's seek position equals the player's; in that case
            // no play time is sent.
            boolean seeking = basePlayer != null && info.playProgress.seekPosition == basePlayer.seekPosition;
            if (watchAndBuyProtocol != null && !info.isAdPlaying() && !seeking) {
                // Playback time past the pause point has the mid-roll ad time removed, e.g.
                // playedDuration 120000 ms, pauseStart 60000, midAdCost 15000 gives 105000 ms, sent as
                // 105 s.
                long position = info.playRecord.playedDuration > AdState.getInstance().pauseStart ? (info.playRecord.playedDuration - AdState.getInstance().midAdCost) : info.playRecord.playedDuration;
                // Integer division truncates, so 105999 ms is sent as 105.
                watchAndBuyProtocol.setCurrPlayTime((position / 1000) , "" + info.vid);
                if (basePlayer != null) {
                    // After the time is sent, the player's seekPosition is set back to 0.
                    basePlayer.seekPosition = 0l;
                }
            }
        }
    }

    public ImageView getBarrageInputButton() {
        return barrageInputButton;
    }
}
