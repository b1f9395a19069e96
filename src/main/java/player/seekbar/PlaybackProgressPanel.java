/*
 * Runs a standalone seek panel. It looks up the seek bar, the start and end time labels and two
 * thumb images under a given root view, and it is the seek bar's own change listener. beginSeek
 * sets the maximum from fore, writes fore times 1000 as the end time and turns on updateProgress,
 * which then moves the bar and the start label on each call. Every progress change repositions
 * both thumbs before notifying an optional external listener. Touch start and stop are forwarded
 * only while netty's leak detector reports enabled.
 */
package player.seekbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.album.player.lib.R;
import com.letv.core.utils.StringUtils;

import io.netty.util.ResourceLeakDetector;

/**
 * 播放进度面板
 */
public class PlaybackProgressPanel implements SeekBar.OnSeekBarChangeListener {

    /** Android上下文 */
    protected Context context;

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
    protected int savedProgress = -1;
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
    private boolean dragging;

    /** 进度面板 */
    private View rootView;
    /** SeekBar拖动监听器 */
    protected SeekBar.OnSeekBarChangeListener changeListener;

    /**
     * rootView must already contain the panel's child views, since initViews looks them all up
     * from it during construction.
     */
    public PlaybackProgressPanel(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    /**
     * Pins the start-time label back to the left edge of its RelativeLayout parent and asks for a
     * redraw.
     */
    private void resetStartTimeMargin() {
        RelativeLayout.LayoutParams startTimeParams = (RelativeLayout.LayoutParams) this.startTimeView.getLayoutParams();
		startTimeParams.leftMargin = 0;
        this.startTimeView.setLayoutParams(startTimeParams);
        this.startTimeView.invalidate();
    }

    /**
     * 根据当前进度更新进度点位置
     */
    private void updateThumbPosition() {
        // A visibility of 0 is View.VISIBLE. The thumbs move only when leak detection is enabled,
        // the panel is visible and the end text is not 00:00:00.
        if (ResourceLeakDetector.isEnabled() && this.seekbarContainer.getVisibility() == 0 && !TextUtils.equals("00:00:00", this.currentTimeText)) {
            int width = (this.seekbarContainer.getWidth() - (this.seekbarPadding * 2));
            // Progress becomes pixels by integer division, and a zero maximum yields 0. Example:
            // usable width 500, progress 45 and max 90 give 250.
            int progressPosition = getMaxProgress() == 0 ? 0 : (width * getCurrentProgress()) / getMaxProgress();
            // The margin is the start-time column plus the visible margin plus the position, minus
            // half the pressed-thumb size. Example: 100 + 10 + 250 - 20 gives 340.
            int margin = ((this.timeWidth + this.seekbarMargin) + progressPosition) - (this.thumbPressSize / 2);

            // Both thumbs get the same left margin so that the pressed image covers the normal one
            // exactly.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.pressedThumbView.getLayoutParams();
            params.leftMargin = margin;
            this.pressedThumbView.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams) this.thumbView.getLayoutParams();
            params.leftMargin = margin;
            this.thumbView.setLayoutParams(params);
        }
    }

    protected void initViews() {
        // These pixel sizes are read once and used by the thumb margin formula.
        this.seekbarPadding = this.context.getResources().getDimensionPixelSize(R.dimen.seekbar_padding);
        this.timeWidth = this.context.getResources().getDimensionPixelSize(R.dimen.seekbar_time_width);
        this.seekbarMargin = this.context.getResources().getDimensionPixelSize(R.dimen.seekbar_margin_true);
        this.thumbPressSize = this.context.getResources().getDimensionPixelSize(R.dimen.seekbar_thumb_press_size);


        /** 进度面板控件 */
        this.seekbarContainer = this.rootView.findViewById(R.id.media_controller_seekbar);
        this.seekBar = (SeekBar) this.rootView.findViewById(R.id.seekbar);
        this.startTimeView = (TextView) this.rootView.findViewById(R.id.seek_start_time);
        this.endTimeView = (TextView) this.rootView.findViewById(R.id.seek_end_time);

        this.thumbView = (ImageView) this.rootView.findViewById(R.id.seekbar_thumb);
        this.pressedThumbView = (ImageView) this.rootView.findViewById(R.id.seekbar_thumb_press);
        this.thumbDrawable = this.seekBar.getThumb();

        // Registered after every view lookup, so no callback finds an unset field.
        attachListener();
    }

    /**
     * 设置时长并允许更新进度
     */
    public void beginSeek(int fore) {
        // Set before the end text is written, so updateProgress takes effect from this point.
        this.dragging = true;

        setMaxProgress(fore);
        updateEndTime(fore * 1000);
        resetStartTimeMargin();
    }

    /**
     * update end time text.
     */
    public void updateEndTime(long time) {
        endTimeView.setVisibility(View.VISIBLE);
        // currentTimeText is also read by updateThumbPosition to decide whether to move the
        // thumbs.
        currentTimeText = StringUtils.timeFormatter(time);
        endTimeView.setText(currentTimeText);

        // A formatted text of exactly 00:00 hides the end label as GONE, freeing its space.
        if (TextUtils.equals("00:00", currentTimeText)) {
            endTimeView.setVisibility(View.GONE);
        } else {
            endTimeView.setVisibility(View.VISIBLE);
        }

        // Measured widths come from the last measure pass, so this offset reflects the layout
        // before the new text until the next layout.
        endTimeOffset = this.seekbarContainer.getMeasuredWidth() - endTimeView.getMeasuredWidth();
    }

    /**
     * update Progress and times
     *
     * @param curDurationMillis current play position
     */
    public void updateProgress(int curDurationMillis) {
        // dragging is private and no method here resets it, so after the first beginSeek every
        // call updates the bar and the label.
        if (this.dragging) {
            seekBar.setProgress(curDurationMillis);
            // The label shows the value times 1000 through toPlayTime, which returns it unchanged
            // here; for example 65 becomes 65000 before formatting.
            startTimeView.setText(StringUtils.timeFormatter(toPlayTime(curDurationMillis * 1000)));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onProgressChangedInternal();
        // The thumbs are repositioned before the external listener hears of the change.
        updateThumbPosition();
        if (this.changeListener != null) {
            this.changeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Forwarded only while netty's leak detection is enabled, and the listener receives this
        // panel's seek bar field rather than the argument.
        if (ResourceLeakDetector.isEnabled() && this.changeListener != null) {
            this.changeListener.onStartTrackingTouch(this.seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (ResourceLeakDetector.isEnabled() && this.changeListener != null) {
            this.changeListener.onStopTrackingTouch(this.seekBar);
        }
    }

    private void attachListener() {
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    private void onProgressChangedInternal() {
    }

    protected long toPlayTime(long duration) {
        // An identity conversion; toPlayTime is protected, so a subclass can override it to map
        // positions to the displayed time.
        return duration;
    }

    public int getMaxProgress() {
        return this.seekBar.getMax();
    }

    public int getCurrentProgress() {
        return this.seekBar.getProgress();
    }

    public void setEndTimeVisible(boolean visible) {
        // INVISIBLE keeps the label's layout space, unlike the GONE used for a 00:00 end text.
        this.endTimeView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSeekEnabled(boolean enabled) {
        // A disabled SeekBar ignores touch, while updateProgress can still move it.
        this.seekBar.setEnabled(enabled);
    }

    /**
     * Set SeekBar maxProgress
     *
     * @param max 最大进度值
     */
    public void setMaxProgress(int max) {
        // Later progress values are read against this maximum, and the thumb math divides by it.
        this.seekBar.setMax(max);
    }

    /**
     * Set SeekBar External listener
     *
     * @param changeListener 进度条拖动监听器
     */
    public void setExternalListener(SeekBar.OnSeekBarChangeListener changeListener) {
        // Only one external listener is kept: a later call replaces it, and null stops forwarding.
        this.changeListener = changeListener;
    }

    /**
     * Set seekBar secondaryProgress
     *
     * @param bufferProgress 二级进度值
     */
    public void setBufferProgress(int bufferProgress) {
        // The buffer value shares the scale set by setMaxProgress.
        this.seekBar.setSecondaryProgress(bufferProgress);
    }

}
