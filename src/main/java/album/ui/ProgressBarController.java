/*
 * Drives the player's seek bar panel: it finds the seek bar, the time labels and two thumb images
 * inside the player view, registers itself as the seek bar's listener, and forwards seek events to
 * an optional external listener. beginSeek sets the maximum from fore, writes the end-time label
 * and enables updateProgress, which moves the bar and the start-time label until endSeek turns it
 * off. Each progress change repositions both thumb images by left margin to follow the bar.
 * waitForLayout repeats that once after the next layout pass, when the container width is known.
 */
package album.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.WatchingFocusRelativeLayout;
import com.letv.core.bean.AlbumPayInfoBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StringUtils;

import io.netty.util.ResourceLeakDetector;
import progress.PlayProgress;

/**
 * 浮层 - 进度控制 progressbar
 */
public class ProgressBarController implements SeekBar.OnSeekBarChangeListener {

    /** Android上下文 */
    protected Context context;
    /** 播放管理器 */
    protected AlbumPlayManager player;

    /** 进度面板视图容器 */
    private View seekbarContainer;
    /** Android进度条视图 */
    protected SeekBar seekBar;
    /** 当前播放时间 */
    protected TextView startTimeView;
    /** 最大播放时间 */
    protected TextView endTimeView;
    /** SeekBar进度点视图 */
    protected ImageView thumbView;
    /** SeekBar在选中状态的进度点视图 */
    protected ImageView pressedThumbView;
    protected int pendingProgress = -1;
    /** 时间视图的宽度,单位: px */
    private int timeWidth;
    /** 进度条的左右内边距 */
    private int seekbarPadding;
    /** 视图可视部分的左Margin */
    private int seekbarMargin;
    /** 面板视图的宽度与结束时间视图宽度的差值 */
    protected int endTimeOffset = 0;
    /** SeekBar按下状态进度点视图的尺寸 */
    private int thumbPressSize;
    /** SeekBar进度点视图的可绘制实体 */
    protected Drawable thumbDrawable;
    /** 最大播放时间文字 */
    protected String currentTimeText = "00:00";

    /** 是否已设置时长，允许更新进度 */
    private boolean seeking;

    /** The video plays (set by the play controls when it starts, cleared when a seek stops). */
    private boolean playing;

    /** 焦点控制布局 */
    private WatchingFocusRelativeLayout focusLayout;

    /** SeekBar拖动监听器 */
    protected SeekBar.OnSeekBarChangeListener changeListener;
    protected SeekBarCallback callback;

    /**
     * player.playerView must already hold the panel's views, since initViews looks up each child
     * through it during construction.
     */
    public ProgressBarController(Context context, AlbumPlayManager player) {
        this.context = context;
        this.player = player;
        initViews();
    }


    /**
     * Pins the start-time label back to the left edge of its RelativeLayout parent, then
     * invalidate requests a redraw.
     */
    private void resetStartTimeMargin() {
        RelativeLayout.LayoutParams startTimeParams = (RelativeLayout.LayoutParams) this.startTimeView.getLayoutParams();
		startTimeParams.leftMargin = 0;
        this.startTimeView.setLayoutParams(startTimeParams);
        this.startTimeView.invalidate();
    }


    protected void initViews() {
        // These pixel sizes are read once and feed the thumb margin formula in
        // updateThumbPosition.
        this.seekbarPadding = this.context.getResources().getDimensionPixelSize(R.dimen.seekbar_padding);
        this.timeWidth = this.context.getResources().getDimensionPixelSize(R.dimen.seekbar_time_width);
        this.seekbarMargin = this.context.getResources().getDimensionPixelSize(R.dimen.seekbar_margin_true);
        this.thumbPressSize = this.context.getResources().getDimensionPixelSize(R.dimen.seekbar_thumb_press_size);

        /** 进度面板控件 */
        this.seekbarContainer = this.player.playerView.findViewById(R.id.media_controller_seekbar);
        this.seekBar = (SeekBar) this.player.playerView.findViewById(R.id.seekbar);
        this.startTimeView = (TextView) this.player.playerView.findViewById(R.id.seek_start_time);
        this.endTimeView = (TextView) this.player.playerView.findViewById(R.id.seek_end_time);

        this.thumbView = (ImageView) this.player.playerView.findViewById(R.id.seekbar_thumb);
        this.pressedThumbView = (ImageView) this.player.playerView.findViewById(R.id.seekbar_thumb_press);
        // getThumbDrawable later returns this same drawable object.
        this.thumbDrawable = this.seekBar.getThumb();

        // Registered last, so no seek bar callback reaches this object before every view field is
        // assigned.
        attachListener();
    }

    /**
     * 设置时长并允许更新进度
     */
    public void beginSeek(int fore) {
        // Set first so that updateProgress calls take effect from here on, until endSeek.
        this.seeking = true;

        setMaxProgress(fore);
        // The end label receives fore times 1000; for example fore 90 passes 90000 to the
        // formatter in updateEndTime.
        updateEndTime(fore * 1000);
        resetStartTimeMargin();
    }


    /**
     * create a ViewTree Listener to wait for seekbar layout.
     */
    public void waitForLayout() {
        LogInfo.log("seekbar", "addlistener");
        // Nothing is registered when the seek bar view was not found.
        if (seekBar != null) {
            seekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogInfo.log("seekbar", "onGlobalLayout");
                    if (seekBar != null) {
                        // The listener removes itself on its first call, so the thumb is placed
                        // once after layout rather than on every layout pass.
                        seekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    updateThumbPosition();
                }
            });
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onProgressChangedInternal();
        // The thumbs move on every change, whether it comes from the user or from updateProgress,
        // and the external listener is notified afterwards.
        updateThumbPosition();
        if (this.changeListener != null) {
            this.changeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Touch start reaches the external listener only while netty's ResourceLeakDetector
        // reports leak detection enabled, and it receives this controller's seek bar field rather
        // than the argument.
        if (ResourceLeakDetector.isEnabled()) {
            if (this.changeListener != null) {
                this.changeListener.onStartTrackingTouch(this.seekBar);
            }
        }
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Same gate as touch start: stop events are forwarded only while leak detection is
        // enabled.
        if (ResourceLeakDetector.isEnabled()) {
            if (this.changeListener != null) {
                this.changeListener.onStopTrackingTouch(this.seekBar);
            }
        }
    }


    /**
     * 根据当前进度更新进度点位置
     */
    public void updateThumbPosition() {
        // The layout math runs only while leak detection is enabled, the panel is visible and the
        // end text is not 00:00:00; otherwise both thumbs keep their last margins.
        if (ResourceLeakDetector.isEnabled() && this.seekbarContainer.getVisibility() == View.VISIBLE && !TextUtils.equals("00:00:00", this.currentTimeText)) {
            // The usable track width excludes the padding on both sides.
            int width = (this.seekbarContainer.getWidth() - (this.seekbarPadding * 2));
            // Progress is scaled to pixels with integer division, and a zero maximum gives 0
            // instead of dividing by zero. Example: width 600, progress 30 and max 120 give 150.
            int progressPosition = getMaxProgress() == 0 ? 0 : (width * getProgress()) / getMaxProgress();
            // Negative positions are clamped to 0 only when isHomeHotOrScroll or isChannelModeOn
            // is true.
            if (this.player != null && (this.player.isHomeHotOrScroll() || this.player.isChannelModeOn()) && progressPosition < 0) {
                progressPosition = 0;
            }
            // The thumb sits after the start-time column and margin, shifted left by half the
            // pressed-thumb size. Example: timeWidth 100, margin 10, position 150 and press size
            // 40 give 240.
            int margin = ((this.timeWidth + this.seekbarMargin) + progressPosition) - (this.thumbPressSize / 2);

            // Both thumbs get the same margin, so the pressed image lines up with the normal one
            // when it is shown.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.pressedThumbView.getLayoutParams();
            params.leftMargin = margin;
            this.pressedThumbView.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams) this.thumbView.getLayoutParams();
            params.leftMargin = margin;
            this.thumbView.setLayoutParams(params);
        }
    }

    /**
     * update end time text.
     */
    public void updateEndTime(long time) {
        endTimeView.setVisibility(View.VISIBLE);
        // The formatted text is kept in currentTimeText, which updateThumbPosition also checks.
        currentTimeText = StringUtils.timeFormatter(time);

        if (player != null && player.getCurrentPlayer() != null) {
            // The override needs pay == 1 and a non-empty endTimeText, plus one of: the user is
            // not logged in, is not VIP, or is VIP with payInfo status 0.
            boolean isLogin = PreferencesManager.getInstance().isLogin();
            boolean isVip = PreferencesManager.getInstance().isVip();
            VideoBean video = player.getCurrentPlayer().videoBean;
            AlbumPayInfoBean payInfo = player.getCurrentPlayer().albumPayInfo;
            PlayProgress plyPgr = player.getCurrentPlayer().playProgress;
            // 付费视频在未登录、非会员或未获得播放权限时使用指定的结束时间文字
            if ((!isLogin || !isVip || isVip && payInfo != null && payInfo.status == 0)
                    && video != null && video.pay == 1 && !TextUtils.isEmpty(plyPgr.endTimeText)) {
                LogInfo.log("kmw", "videoEndTimeText====" + plyPgr.endTimeText);
                currentTimeText = player.getCurrentPlayer().playProgress.endTimeText;
            }
        }

        endTimeView.setText(currentTimeText);
        // An end text of exactly 00:00 hides the label as GONE, so it gives up its layout space.
        if (TextUtils.equals("00:00", currentTimeText)) {
            endTimeView.setVisibility(View.GONE);
        } else {
            endTimeView.setVisibility(View.VISIBLE);
        }

        // Measured widths come from the last measure pass, so after a text change this offset
        // reflects the previous layout until the next one.
        endTimeOffset = this.seekbarContainer.getMeasuredWidth() - endTimeView.getMeasuredWidth();
    }

    /**
     * update Progress and times
     *
     * @param curDurationMillis current play position
     */
    public void updateProgress(int curDurationMillis) {

        // Ignored before beginSeek and after endSeek, so position ticks outside that window leave
        // the bar and the label unchanged.
        if (this.seeking) {
            seekBar.setProgress(curDurationMillis);
            // The bar takes the raw value, while the label formats it times 1000 after toPlayTime
            // runs it through the player's float helper.
            startTimeView.setText(StringUtils.timeFormatter(toPlayTime(curDurationMillis * 1000)));
        }

    }

    private void attachListener() {
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    private void onProgressChangedInternal() {
    }

    /**
     * Without a player this returns 0; otherwise the float helper's convertTime result is
     * returned.
     */
    protected long toPlayTime(long duration) {
        if (player == null)
            return 0;
        long value = player.getFloatHelper().convertTime(duration);
        return value;
    }

    public View getContainer() {
        return this.seekbarContainer;
    }

    public void setPlayState(boolean playing) {
        this.playing = playing;
    }

    public int getMaxProgress() {
        return this.seekBar.getMax();
    }

    public int getProgress() {
        return this.seekBar.getProgress();
    }

    public SeekBar getSeekBar() {
        return this.seekBar;
    }

    public Drawable getThumbDrawable() {
        return this.thumbDrawable;
    }

    public void setEndTimeVisible(boolean visible) {
        // INVISIBLE keeps the label's layout space, unlike the GONE that updateEndTime uses for a
        // 00:00 text.
        this.endTimeView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置按下状态的进度点是否可见
     */
    public void setThumbPressVisible(boolean visible) {
        // A hidden pressed thumb is GONE, so it takes no space in the layout.
        this.pressedThumbView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 停止更新进度
     */
    public void endSeek() {
        // After this, updateProgress is ignored until beginSeek runs again.
        this.seeking = false;
    }


    /**
     * 设置当前进度条面板是否可拖动
     */
    public void setSeekEnabled(boolean enabled) {
        this.seekBar.setEnabled(enabled);
    }

    /**
     * Set SeekBar maxProgress
     *
     * @param max 最大进度值
     */
    public void setMaxProgress(int max) {
        // Later progress values are read against this maximum, and updateThumbPosition divides by
        // it.
        this.seekBar.setMax(max);
    }

    /**
     * Set SeekBar External listener
     *
     * @param changeListener 进度条拖动监听器
     */
    public void setExternalListener(SeekBar.OnSeekBarChangeListener changeListener) {
        // Only one external listener is kept: a later call replaces the earlier one, and null
        // stops forwarding.
        this.changeListener = changeListener;
    }

    /**
     * Set seekBar callback
     *
     * @param callback 回调
     */
    public void setCallback(SeekBarCallback callback) {
        this.callback = callback;
    }

    /**
     * Set seekBar secondaryProgress
     *
     * @param bufferProgress 二级进度值
     */
    public void setBufferProgress(int bufferProgress) {
        // The secondary progress shares the scale set by setMaxProgress.
        this.seekBar.setSecondaryProgress(bufferProgress);
    }


    /**
     * 焦点控制 focus
     */
    public void setFocusLayout(WatchingFocusRelativeLayout focusLayout) {
        this.focusLayout = focusLayout;
    }


    public interface SeekBarCallback {
    }
}
