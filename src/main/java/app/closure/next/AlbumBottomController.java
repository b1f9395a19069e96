/*
 * Drives the bottom bar of the album player: play, next, volume, full-screen and episode-select
 * buttons, the seek bar, and the markers for skipping the opening and ending. The constructor
 * finds these views under the shared controller view. It routes seek-bar touches to a
 * SeekController and hands the lazily built episode fragment to the parent AlbumMediaController2.
 * The parent relays player callbacks here (show, buffer, scale, orientation, back), and this class
 * turns them into seek-bar values, dot positions and padding. Episode browsing swaps an
 * EpisodeExpandFragment into the activity's fragment container. Content is supplied only once the
 * fragment reports it is ready.
 */
package app.closure.next;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.letv.android.client.simpleplayer.ClosurePlayActivity;
import com.letv.android.client.simpleplayer.R;
import com.letv.android.client.simpleplayer.view.EpisodeExpandFragment;
import com.letv.core.BaseApplication;
import com.letv.core.bean.PlayRecord;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.pagecard.BaseCardView;
import app.player.ClosurePlayPresenter;
import app.player.stats.PlaybackStats;
import albumplay.BasePlayer;
import panel.PlayerPanel;
import player.control.BaseController;
import player.control.SeekController;
import player.control.SeekListener;

public class AlbumBottomController extends BaseController {

    private ImageView playButton;
    private ImageView nextButton;
    private ImageView volumeButton;
    private View fullScreenButton;
    private TextView selectEpisodeText;
    private FrameLayout  fragmentContainer;
    private EpisodeExpandFragment episodeFragment;
    /**
     * PlayerPanel that owns the actual SeekBar. Progress and duration are pushed into it in
     * seconds.
     */
    private PlayerPanel seekBarController;
    /**
     * Receives every seek-bar event, whether it comes from a touch or from the synthetic
     * start/stop calls in updateProgress and onPauseUi.
     */
    private SeekListener seekBarListener;
    public long lastPosition;
    /**
     * True between the first updateProgress call and the next onPauseUi. It makes sure
     * onStartTrackingTouch is sent only once per drag and is always matched by a stop.
     */
    private boolean hasSeekDragged;
    /**
     * Usable track width in pixels, cached separately per orientation. Zero means it has not been
     * measured yet, and updateSkipDots measures it on demand.
     */
    private int landscapeSkipWidth;
    private int portraitSkipWidth;
    private View bottomButtonFrame;
    private View skipEndDot;
    private View skipBeginDot;

    public AlbumBottomController(ClosurePlayPresenter context, AlbumMediaController2 controller, View parent) {
        super(context, controller, parent);
        // 底部时间面板高度
        panelHeight = this.context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_bottom_height);
        contentView = parent.findViewById(R.id.album_media_controller_bottom);
        playButton = (ImageView) parent.findViewById(R.id.media_controller_play);
        nextButton = (ImageView) parent.findViewById(R.id.media_controller_play_next);
        volumeButton = (ImageView) parent.findViewById(R.id.media_controller_volumn);

        seekBarController = new PlayerPanel(this.context, host);
        skipBeginDot = parent.findViewById(R.id.media_controller_skip_begin);
        skipEndDot = parent.findViewById(R.id.media_controller_skip_end);
        bottomButtonFrame = parent.findViewById(R.id.media_controller_bottom_button_frame);
        fullScreenButton = parent.findViewById(R.id.media_controller_full);

        selectEpisodeText = (TextView) parent.findViewById(R.id.media_controller_select_episode); //选集
        // The listener needs the play button and the panel, so it can only be built after both
        // views are resolved.
        seekBarListener = new SeekController(this, host, playButton, seekBarController, playbackView);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        selectEpisodeText.setOnClickListener(this);

        // Builds the fragment now so the parent controller holds the same instance that later show
        // and hide calls use.
        getEpisodeFragment();
        mediaController.setEpisodeFragment(episodeFragment);

    }

    private void showEpisodeFragment() {
        ClosurePlayActivity activity = (ClosurePlayActivity) this.host.activity;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Replacing, rather than adding, keeps at most one fragment in the container however often
        // the list is opened.
        transaction.replace(R.id.play_album_fragment_contain, getEpisodeFragment());
        // commitAllowingStateLoss lets the transaction go through even after the activity state is
        // saved, at the cost of losing it if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Called from onShow each time the controller is shown, so the listeners set here replace any
     * earlier ones. Each release of the thumb also sends one statistics action.
     */
    private void bindSeekBar() {
        seekBarController.setSeekBarListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarListener.onStopTrackingTouch(seekBar);
                StatisticsUtils.statisticsActionInfo(
                        BaseApplication.getInstance(), PageIdConstant.fullPlayPage, "0", "j67",  "1001", 4, null);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBarListener.onProgressChanged(seekBar, progress, fromUser);

            }

        });
        seekBarController.setPanelListener(new PlayerPanel.PanelListener() {
        });
    }



    /**
     * Sizes the episode container to fill its parent. In landscape it is widened to the full
     * screen plus any navigation bar. For example, a 2340 px screen with a 132 px bar gives 2472
     * px, centred by the added rule.
     */
    private void adjustFragmentLayout() {
        Activity activity = (ClosurePlayActivity)this.host.activity;
        LayoutParams params = new LayoutParams(-1, -1);
        if (UIsUtils.isLandscape(activity)) {
            int navigationBarWidth;
            if (BaseApplication.getInstance().hasNavigationBar()) {
                navigationBarWidth = BaseApplication.getInstance().getNavigationBarLandscapeWidth();
            } else {
                navigationBarWidth = 0;
            }

            params.width = UIsUtils.getMaxScreen() + navigationBarWidth;
            params.addRule(13);
        }


        // The container view is looked up once and then reused.
        if (this.fragmentContainer == null) {
            this.fragmentContainer = (FrameLayout)activity.findViewById(R.id.play_album_fragment_contain);
        }
        this.fragmentContainer.setLayoutParams(params);
    }


    private void onSelectEpisodeClick() {
        StatisticsUtils.statisticsActionInfo(this.context, PageIdConstant.fullPlayPage, "0", "j65", "0002", 6, null);
        // The episode list opens only when the context is the closure play activity; any other
        // host ignores the click apart from the statistics call.
        if (this.context instanceof ClosurePlayActivity) {
            showEpisodeList(this.mediaController);
            this.playbackView.hideController();
        }
    }


    /**
     * Hides the list, then asks the playback view to show the controls again. onBackPressed uses
     * this path.
     */
    public void hideEpisodeAndRelease() {
        this.hideEpisodes();
        playbackView.showFromUser();
    }

    public void hideEpisodes() {
        // hideContent is called only on a ready fragment, so closing before the first load has no
        // effect.
        if (getEpisodeFragment().isReady()) {
            getEpisodeFragment().hideContent();
        }
    }

    /**
     * Disables seeking and schedules auto-hide. If a synthetic drag is still open, it closes the
     * drag with a stop event and then tells the seek listener that seeking is off.
     */
    public void onPauseUi() {
        playbackView.scheduleAutoHide();
        setSeekBarEnabled(false);
        if (hasSeekDragged) {
            hasSeekDragged = false;
            seekBarListener.onStopTrackingTouch(seekBarController.getSeekBar());
            onVisibilityChanged(false);
        }
    }

    public void setSeekBarEnabled(boolean enabled) {
        if (this.seekBarController != null) {
            this.seekBarController.setSeekEnabled(enabled);
        }

    }

    /**
     * If the fragment is already ready, the callback runs at once and any stored callback is
     * cleared so it cannot fire twice. Otherwise the fragment is attached and the callback waits
     * for it to report ready.
     */
    public void showEpisodes(@NonNull final EpisodeExpandFragment.ReadyListener readyListener) {
        // The layout is applied before the fragment is shown, so the list always opens at the size
        // for the current orientation.
        adjustFragmentLayout();
        if (getEpisodeFragment().isReady()) {
            readyListener.onReady();
            getEpisodeFragment().setReadyListener(null);
        } else {
            showEpisodeFragment();
            getEpisodeFragment().setReadyListener(readyListener);
        }
    }

    /**
     * Places the skip-begin and skip-end dots on the track in proportion to the offsets held in
     * the session's play info. The parameter is the track width; 0 means measure now. Nothing
     * happens without a playback session.
     */
    protected void updateSkipDots(int landscapeSkipWidth) {
        if (this.host.getPlaybackSession() != null) {
            BasePlayer bp = this.host.getPlaybackSession();
            PlayRecord record = bp.playRecord;
            PlaybackStats playbackStats = bp.playInfo;
            long skipBegin = playbackStats.loadStartTime;
            long skipEnd = playbackStats.bufferCount;
            // The width is the progress view minus padding on both sides. It is stored under the
            // orientation active at the time, and doFull reuses the landscape value.
            if (landscapeSkipWidth == 0) {
                landscapeSkipWidth = this.seekBarController.getProgressView().getWidth() - this.context.getResources().getDimensionPixelSize(R.dimen.seekbar_padding) * 2;
                if (UIsUtils.isLandscape()) {
                    this.landscapeSkipWidth = landscapeSkipWidth;
                } else {
                    this.portraitSkipWidth = landscapeSkipWidth;
                }
            }

            int skipDotWidth = this.context.getResources().getDimensionPixelSize(R.dimen.skip_dot_width);
            // The dots appear only when the skip preference is on and a play record exists.
            // Otherwise both are hidden.
            if (PreferencesManager.getInstance().isSkip() && record != null) {
                LayoutParams beginDotParam;
                int skipMargin;
                long totalDuration;
                if (skipBegin > 0L) {
                    totalDuration = record.totalDuration;
                    // The offset is scaled to pixels by the record's total duration, or by
                    // bufferTotalTime/1000 when that is not positive. With an offset of 90, a
                    // width of 600 and a duration of 1800: 90*600/1800 = 30.
                    skipMargin = (int)(skipBegin * landscapeSkipWidth * 1.0D / (totalDuration <= 0L ? playbackStats.bufferTotalTime / 1000L : totalDuration));
                    beginDotParam = (LayoutParams) this.skipBeginDot.getLayoutParams();
                    // The dot is centred on that point. With a 10 px dot, 30 - 5 gives a left
                    // margin of 25.
                    beginDotParam.leftMargin = skipMargin - skipDotWidth / 2;
                    this.skipBeginDot.setLayoutParams(beginDotParam);
                    this.skipBeginDot.setVisibility(0);
                } else {
                    this.skipBeginDot.setVisibility(8);
                }

                if (skipEnd > 0L) {
                    totalDuration = record.totalDuration;
                    skipMargin = (int)(skipEnd * landscapeSkipWidth * 1.0D / (totalDuration <= 0L ? playbackStats.bufferTotalTime / 1000L : totalDuration));
                    beginDotParam = (LayoutParams)this.skipEndDot.getLayoutParams();
                    // The end dot is anchored from the right. With an offset of 1700, a width of
                    // 600 and a duration of 1800, the point is 566 (truncated from 566.67). The
                    // right margin is 600 - 566 - 5 = 29.
                    beginDotParam.rightMargin = landscapeSkipWidth - skipMargin - skipDotWidth / 2;
                    this.skipEndDot.setLayoutParams(beginDotParam);
                    this.skipEndDot.setVisibility(0);
                } else {
                    this.skipEndDot.setVisibility(8);
                }
            } else {
                this.skipBeginDot.setVisibility(8);
                this.skipEndDot.setVisibility(8);
            }

        }
    }

    @Override
    public void doFull() {
        this.fullScreenButton.setVisibility(8);
        // A cached landscape width is reused at once. Otherwise measuring is posted to the
        // handler, so getWidth() is read on a later message rather than in the middle of the
        // orientation switch.
        if(this.landscapeSkipWidth > 0) {
            this.updateSkipDots(this.landscapeSkipWidth);
        } else {
            this.playbackView.handler.post(new Runnable() {
                public void run() {
                    updateSkipDots(0);
                }
            });
        }

        // On notch screens the left inset is always 48dp. The right inset is 48dp without a
        // visible navigation bar and 8dp with one. Other screens get no side padding.
        if (UIsUtils.isNotchDisplay()) {
            int leftRightPadding = UIsUtils.dipToPx(48);
            if (!UIsUtils.isNavigationBarShow(this.context)) {
                leftRightPadding = UIsUtils.dipToPx(48);
            } else {
                leftRightPadding = UIsUtils.dipToPx(8);
            }
            this.contentView.setPadding(UIsUtils.dipToPx(48), UIsUtils.dipToPx(20), leftRightPadding, UIsUtils.dipToPx(5));
        } else {
            this.contentView.setPadding(0, UIsUtils.dipToPx(20), 0, UIsUtils.dipToPx(5));
        }

    }

    /**
     * Created lazily and kept for the life of this controller. Every caller in this class goes
     * through here, so all of them share one instance.
     */
    public EpisodeExpandFragment getEpisodeFragment() {
        if (this.episodeFragment == null) {
            this.episodeFragment = new EpisodeExpandFragment(host);
        }

        return this.episodeFragment;
    }

    /**
     * Values arrive in milliseconds and are shown in seconds; for example, 65000 shows as 65. The
     * first call of a run opens a tracking session, later calls only move the thumb, and auto-hide
     * stays cancelled while this runs.
     */
    @Override
    public void updateProgress(int current, int max, boolean fromUser) {
        this.seekBarController.setProgress(current / 1000);
        this.seekBarController.setDuration(max / 1000);
        this.playbackView.cancelAutoHide();
        if (!this.hasSeekDragged) {
            this.seekBarListener.onStartTrackingTouch(this.seekBarController.getSeekBar());
        }
        this.hasSeekDragged = true;
        this.host.playFragment.isTracking = true;
    }

    protected void onPlayClick() {
        BasePlayer session;
        if (this.host.getPlaybackSession() != null) {
            session = this.host.getPlaybackSession();
            // When a second player is taking over and the play fragment and its player exist, a
            // press here abandons the background player and marks the switch as in progress.
            if (session.isDoublePlayer() && this.host.playFragment.isFragmentShown() && this.host.playFragment.player != null) {
                LogInfo.log("switchlog", "切换过程中点击了暂停，停止后台播放器流程");
                this.host.getPlaybackSession().releasePlayer();
                this.host.playFragment.hidePanel();
                this.host.playFragment.player.switching = true;
            }
        }
        // The seek state is reset on every press, whether or not a switch was cut short.
        this.seekBarListener.onSeekReset();
    }

    /**
     * A null card opens nothing. Otherwise the card's view, style and header are handed to the
     * fragment once it is ready, and the card is given the fragment as well.
     */
    public void showEpisodeList(BaseCardView card) {

        if (card == null) {

        } else {

            showEpisodes(new EpisodeExpandFragment.ReadyListener() {
                @Override
                public void onReady() {
                    View view = card.createView();
                    String layoutStyle = card.getLayoutStyle();
                    String headerText = card.getHeaderText();
                    card.setEpisodeFragment(AlbumBottomController.this.getEpisodeFragment());
                    AlbumBottomController.this.getEpisodeFragment().showContent(view, (String)null, layoutStyle, headerText);
                }
            });
        }
    }


    public void showSeekBar() {


    }

    private void hideSeekBar() {
    }

    @Override
    public void onShow() {
        // The cast binds before the division, so the long is narrowed to int and then divided. For
        // example, 5400000 becomes 5400. Both values come from the session, which must exist here.
        final int max = (int)this.host.getPlaybackSession().playInfo.bufferTotalTime / 1000;
        int current = (int)this.host.getPlaybackSession().playInfo.seekCount / 1000;
        this.seekBarController.setSeekAvailable(true);
        this.seekBarController.setProgress(current);
        this.seekBarController.setSecondaryProgress(0);
        this.seekBarController.setTotalTime(max);
        this.bindSeekBar();
        // Sessions whose play source is 4 hide the episode-select text.
        if (this.host.getPlaybackSession().playSource == 4) {
            this.selectEpisodeText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBufferUpdate(int progress, int secondaryProgress) {
        if (this.isAnchorVisible()) {
            // Updates are dropped while the anchor is hidden. A progress of 0 leaves the thumb
            // where it is, and a negative secondary value leaves the buffer bar unchanged.
            if (progress != 0) {
                this.seekBarController.setProgress(progress);
            }

            if (secondaryProgress >= 0) {
                this.seekBarController.setSecondaryProgress(secondaryProgress);
            }

        }
    }

    @Override
    public void onClick(View vu) {
        if (vu == playButton) {
            onPlayClick();
        }else if (vu == fullScreenButton) {
            onFullClick();
        }
        else if (vu == this.volumeButton) {
            // The volume button calls onInit, not a mute toggle.
            this.onInit();
        }
        else if (vu == selectEpisodeText) {
            onSelectEpisodeClick();
        }else if (vu == nextButton) {
            onNextClick();
        }

    }

    @Override
    public void onScale(float progress) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.contentView.getLayoutParams();
        // Moves the bar by a fraction of its own height. During the parent's slide, progress runs
        // between -1 and 0. With a height of 120, -0.5 gives a margin of -60, half of the bar off
        // the bottom.
        params.bottomMargin = (int)((float)this.panelHeight * progress);
        this.contentView.setLayoutParams(params);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.seekBarListener.onSeekEnabledChanged(visible);
    }

    /**
     * When reached through AlbumMediaController2.showController, the argument is the negation of
     * visible. So false arrives when the controls appear, and the thumb is then reset from
     * seekCount in seconds.
     */
    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        if (isFullScreen) {
            this.showSeekBar();
        } else {
            this.seekBarController.setProgress((int)(this.host.getPlaybackSession().playInfo.seekCount / 1000L));
            this.hideSeekBar();
        }

    }

    @Override
    public void onMuteChanged() {
        // The volume button shows only in portrait. The image is reset on every call.
        this.volumeButton.setVisibility(UIsUtils.isLandscape() ? View.GONE : View.VISIBLE);
        this.volumeButton.setImageResource(R.drawable.hot_volume_selector);
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only while the episode panel is slid open. A fragment never created
        // counts as closed.
        if (this.episodeFragment != null && this.episodeFragment.isSlidingOpen()) {
            this.hideEpisodeAndRelease();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void pause() {
        this.seekBarListener.pause();

    }



    @Override
    public void hide() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onOrientationChanged(boolean isLandscape, boolean needHW) {
        // The panel is reset on every rotation, so old progress does not stay after the layout
        // changes.
        seekBarController.reset();
        showSeekBar();

    }

    private void onFullClick() {
        host.getSessionHelper().toggleFullScreen();

    }

    @Override
    public void onPlayModeChanged(int mode) {
        if (mode == 1) {
            this.onVolumeUi();
        }

    }

    public void onVolumeUi() {


    }

    @Override
    public void onLandscapeChanged(boolean isLandscape) {

    }
    private void onNextClick()
    {
        // Both host and pendingPlay may be absent, and then the press does nothing.
        if (this.host != null && this.host.pendingPlay != null) {
            this.host.pendingPlay.playNext();
        }
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onNetChange() {
    }

    /**
     * Returns the seek listener, not the PlayerPanel that the field of a similar name holds.
     * AlbumMediaController2.showCurrentPlayer calls onSeekReset through this getter.
     */
    public SeekListener getSeekBarController() {
        return this.seekBarListener;
    }

    @Override
    public void onPlayerReset() {
    }

    /**
     * Despite its name, this hides the episode-select text; showFullButton shows it again.
     */
    public void hideFullButton() {
        this.selectEpisodeText.setVisibility(View.GONE);
    }

    /**
     * Posted to the playback view's handler, so the change applies on a later message and not at
     * the moment of the call.
     */
    public void setSeekBarEnabledDelayed(final boolean enabled) {
        this.playbackView.handler.post(new Runnable() {
            public void run() {
                AlbumBottomController.this.seekBarController.setSeekAvailable(enabled);
            }
        });
    }

    public void showFullButton() {
        this.selectEpisodeText.setVisibility(View.VISIBLE);
    }
}
