package playercontrol;

import android.widget.SeekBar;

/**
 * 播放按钮与进度条的控制接口
 */
public interface ControlListener {
    /**
     * 开始或停止播放
     */
    void togglePlayback();

    /**
     * 提供给播放器的通知
     * @param isLoading 是否正在加载
     */
    void onPlayStarted(boolean isLoading);

    /**
     * 跳转至一个指定的时间
     */
    void seekTo(int progress);

    /**
     * 播放器结束播放
     */
    void finish();

    /**
     * Notification that the progress level has changed. Clients can use the
     * fromUser parameter to distinguish user-initiated changes from those that
     * occurred programmatically.
     *
     * @param seekBar The SeekBar whose progress has changed
     * @param progress The current progress level. This will be in the range
     *            0..max where max was set by
     *            {@link android.widget.ProgressBar#setMax(int)}. (The default value for max is 100.)
     * @param fromUser True if the progress change was initiated by the user.
     */
    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    /**
     * Notification that the user has started a touch gesture. Clients may want
     * to use this to disable advancing the seekbar.
     *
     * @param seekBar The SeekBar in which the touch gesture began
     */
    void onStartTrackingTouch(SeekBar seekBar);

    /**
     * Notification that the user has finished a touch gesture. Clients may want
     * to use this to re-enable advancing the seekbar.
     *
     * @param seekBar The SeekBar in which the touch gesture began
     */
    void onStopTrackingTouch(SeekBar seekBar);

    /**
     * 暂停播放
     */
    void pause();
}
