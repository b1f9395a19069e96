/*
 * Turns touch gestures on the video player into changes of music volume, window brightness and
 * seek-preview position, and passes taps on to the player controller. The constructor inflates a
 * gesture overlay into the player's bottom frame and registers itself as the gesture callback.
 * Touch-down records the starting volume and brightness, and each slide adds a scaled delta to
 * that baseline. Seek slides pause playback, compute a capped target and show a preview with a
 * direction icon. Gesture end hides every panel and clears the remembered seek position. As an
 * Observer it clears the gesture flag for small-window sessions and rechecks the headset on
 * audio-state events.
 */
package app.closure.next;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.commonlib.utils.AudioManagerUtils;
import com.letv.android.client.commonlib.view.LetvPlayGestureLayout;
import com.letv.android.client.simpleplayer.R;
import com.letv.android.client.simpleplayer.player.ClosurePlayerView;
import com.letv.android.client.simpleplayer.view.ClosurePlayFragment;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.zallavo.LetvMediaPlayerControl;

import app.player.ClosurePlayPresenter;
import albumplay.BasePlayer;
import albumplay.FlowEvents;

import java.util.Observable;
import java.util.Observer;

public class ClosureGestureController implements LetvPlayGestureLayout.GestureCallback, Observer {

    /**
     * Shared presenter that supplies the activity, player view, play fragment, playback session
     * and player controller that every callback reaches through.
     */
    private ClosurePlayPresenter playerControl;
    //手势
    private ProgressBar gestureProgress;
    /**
     * Cached by updateVolumeProgress during setup and later used as the divisor in
     * adjustVolumeGesture, so it must be set before any volume slide.
     */
    private int maxVolume;
    private int maxBrightness;
    /**
     * Baselines for the current gesture. onTouchDown refreshes them, and slides add their delta to
     * these values instead of accumulating frame by frame.
     */
    private int startVolume;
    private int startBrightness;
    /**
     * 是否显示快进、快退进度
     */
    private boolean progressEnabled = true;
    /**
     * 快进、快退手势功能
     */
    private boolean volumeSeekEnabled = true;
    private LetvPlayGestureLayout gestureLayout;//手势容器
    private View gestureMask;

    private View brightnessLayout;//亮度调整界面
    private View volumeLayout;//音量调整界面

    private ProgressBar brightnessProgress;// 亮度进度条
    private ProgressBar volumeProgress;// 音量进度条

    /**
     * When false, the slide and seek callbacks return early and interceptView is shown to cover
     * the gesture layer.
     */
    private boolean gestureEnabled = true;//手势控制模块

    private View progressLayout;
    private TextView progressText;
    private TextView totalText;
    private ImageView progressIcon;
    private ImageView volumeIcon;
    private TextView unslidableText;
    /**
     * Zero means no brightness baseline has been taken yet. If the recorded brightness is itself
     * 0, the field stays 0 and the next slide reads the system value again.
     */
    private int brightnessBase = 0;//首次调节亮度时记录的亮度值
    private AudioManagerUtils audioUtils;
    private final AudioManager mAudioManager;

    /**
     * ALBUM turns on the time texts, the mask and the forward/backward detection in
     * showSeekProgress. LIVE skips all of them.
     */
    public enum SourceType {
        LIVE, ALBUM;
    }

    /**
     * closureFragment is final and must be assigned here. initViews runs last because its volume
     * setup reads mAudioManager.
     */
    public ClosureGestureController(ClosurePlayPresenter control) {
        this.playerControl = control;
        closureFragment = control.playFragment;
        audioUtils = new AudioManagerUtils();
        mAudioManager = audioUtils.getAudioManager();
        initViews();
    }

    /**
     * Stores max for adjustBrightnessGesture and shows a truncated percentage. For example,
     * current 128 with max 255 gives 50.196, shown as 50.
     */
    private void updateBrightnessProgress(int max, int current) {
        if (brightnessProgress != null) {
            maxBrightness = max;
            int percent = (int) (((float) current / max) * 100);
            brightnessProgress.setProgress(percent);
        }
    }

    /**
     * For example, max 15 and current 7 give 46.67, truncated to 46, which selects the low-volume
     * icon.
     */
    private void updateVolumeProgress(int max, int current) {
        if (volumeProgress != null) {
            maxVolume = max;
            int percent = (int) (((float) current / max) * 100);
            volumeProgress.setProgress(percent);
            updateVolumeIcon(percent);
        }

    }

    /**
     * Re-reads the music stream volume as the baseline. The controller refreshes its mute state
     * only when playback is not muted and a wired headset is plugged in.
     */
    private void checkHeadsetState() {
        startVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        boolean isWiredHeadsetOn = this.isWiredHeadsetOn2();
        if (!playerControl.getPlayerController().isMuted) {
            if (isWiredHeadsetOn) {
                //未静音且插入了耳机时刷新静音状态
                playerControl.getPlayerController().refreshMuteState();
            }
        }
    }

    /**
     * Only the first call takes the else branch and builds the overlay. Later calls just reapply
     * the panorama/VR flags and the intercept visibility.
     */
    private void initViews() {
        if (gestureLayout != null) {
            gestureLayout.setIsPanorama(false);
            gestureLayout.setIsVr(false);
            interceptView.setVisibility(gestureEnabled ? View.GONE : View.VISIBLE);
        } else {
            LayoutInflater inflater = LayoutInflater.from(playerControl.activity);
            View root = inflater.inflate(R.layout.closure_play_gesture_layout, null);
            // Inserts the overlay at index STATE_PLAYING of the bottom frame.
            playerControl.playerView.getBottomFrame().addView(root, ClosurePlayerView.STATE_PLAYING, ClosurePlayerView.getLP());

            gestureLayout = (LetvPlayGestureLayout) root.findViewById(R.id.play_gestrue);
            gestureLayout.setIsPanorama(false);
            gestureLayout.setIsVr(false);

            gestureMask = root.findViewById(R.id.play_gestrue_mask);

            brightnessLayout = root.findViewById(R.id.brightness_layout);
            volumeLayout = root.findViewById(R.id.volume_layout);

            brightnessProgress = (ProgressBar) root.findViewById(R.id.gesture_brightness_progress);
            volumeProgress = (ProgressBar) root.findViewById(R.id.gesture_volume_progress);


            // Both progress bars stay hidden. gesture_progress is still used below as the holder
            // for seek max and position.
            gestureLayout.findViewById(R.id.gesture_progress).setVisibility(View.GONE);
            gestureLayout.findViewById(R.id.noncopyright_gesture_progress).setVisibility(View.GONE);
            gestureProgress = (ProgressBar) gestureLayout.findViewById(R.id.gesture_progress);
            progressLayout = gestureLayout.findViewById(R.id.progress_layout);
            progressIcon = (ImageView) gestureLayout.findViewById(R.id.gesture_progress_icon);
            progressText = (TextView) gestureLayout.findViewById(R.id.progress);
            totalText = (TextView) gestureLayout.findViewById(R.id.total);
            unslidableText = (TextView) gestureLayout.findViewById(R.id.unslidable_text);
            volumeIcon = (ImageView) root.findViewById(R.id.gesture_volume_icon);

            interceptView = root.findViewById(R.id.gesture_intercept_view);
            interceptView.setVisibility(gestureEnabled ? View.GONE : View.VISIBLE);
            unslidableText.setVisibility(View.GONE);

            brightnessLayout.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            // Caches maxVolume before any slide can divide by it.
            updateVolumeProgress(getMaxVolume(), getCurrentVolume());
            startBrightness = getSystemBrightness();
            // The stored preference is a 0..1 fraction. For example, 0.4 becomes 102 on the 0..255
            // scale, and 0 means nothing is stored, so the system setting is kept.
            float britness = PreferencesManager.getInstance().getBritness();
            if (britness != 0) {
                startBrightness = (int) (britness * 255);
            }
            updateBrightnessProgress(getMaxBrightness(), startBrightness);

            // Passes starting fractions to the layout. For example, volume 7 of 15 gives 0.467 and
            // brightness 102 gives 0.4.
            gestureLayout.initProgress((float) getCurrentVolume() / getMaxVolume(), (float) startBrightness / getMaxBrightness());
            gestureLayout.setOnGestureCallback(this, false);

            // The headset check runs 200 ms later through a Handler bound to the constructing
            // thread's looper.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkHeadsetState();
                }
            }, 200);

            // Reapplies a brightness chosen earlier in the app to this window. Zero means none was
            // chosen.
            float britness2 = BaseApplication.getInstance().getBritness();
            if (britness2 != 0) {
                setWindowBrightness(britness2);
            }
            // While gestures are disabled, the intercept view still turns taps into showing the
            // controller.
            interceptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playerControl.getPlayerController() != null) {
                        playerControl.getPlayerController().tryShowController();
                    }
                }
            });
        }
    }

    /**
     * Overlay that is visible only while gestureEnabled is false.
     */
    private View interceptView;

    public boolean isWiredHeadsetOn2() {
        AudioManager audioManager = (AudioManager) playerControl.activity.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }

    /**
     * Fixed brightness scale of 0..255, matching the range of the system SCREEN_BRIGHTNESS setting
     * read below.
     */
    private int getMaxBrightness() {
        return 255;
    }

    @Override
    public void onTwoFingerTap() {
    }

    @Override
    public void onTwoFingerSwipeLeft() {
    }

    @Override
    public void onTwoFingerSwipeUp() {
        LogInfo.log("lisi", "双指上滑，投屏到超级电视");

    }

    @Override
    public void onSingleTap() {
        LogInfo.log("zhangsan", "单击");
        if (playerControl.getPlayerController() != null) {
            playerControl.getPlayerController().tryShowController();
        }
    }

    /**
     * Seeking begins only when both the gesture flag and the seek flag are on.
     */
    @Override
    public void onSeekStart(float scale) {
        if (gestureEnabled && volumeSeekEnabled) {
            pauseForSeek(scale);
        }
    }

    @Override
    public void onDoubleTap() {
        if (playerControl.getPlayerController() != null) {
            playerControl.getPlayerController().togglePlayPause();
        }
    }

    /**
     * Forwards every raw touch event to the video view when the fragment and its view exist.
     */
    @Override
    public void onTouch(MotionEvent e) {
        if (playerControl.playFragment != null && playerControl.playFragment.getVideoView() != null)
            playerControl.playFragment.getVideoView().handleTouchEvent(e);
    }

    @Override
    public void onTwoFingerSwipeRight() {
    }

    /**
     * getWindowBrightness returns 25 when the window follows the system brightness, so the
     * baseline is never negative.
     */
    @Override
    public void onTouchDown() {
        startVolume = getCurrentVolume();
        startBrightness = getWindowBrightness();
    }

    @Override
    public void onTwoFingerSwipeDown() {
        LogInfo.log("lisi", "双指下滑，缓存到超级电视");
    }

    @Override
    public void onLongPress() {
    }

    /**
     * A null result means there is no session or view, or the video is not in a playback state,
     * and then no preview appears.
     */
    @Override
    public void onSeekProgress(float progress) {
        if (!gestureEnabled || !volumeSeekEnabled) {
            return;
        }
        int[] seekInfo = computeSeekRange(progress);
        if (seekInfo != null && seekInfo.length == 2) {
            previewSeek(seekInfo[0], seekInfo[1]);
        }
    }

    /**
     * Resetting lastPosition to -1 makes the next preview compare against the real playback
     * position. finishGestureSeek pairs with the setGestureSeeking(true) call in showSeekProgress.
     */
    @Override
    public void onGestureEnd() {
        brightnessLayout.setVisibility(View.GONE);
        volumeLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        gestureMask.setVisibility(View.GONE);
        if (playerControl.getPlayerController() != null) {
            playerControl.getPlayerController().getMediaController().finishGestureSeek();
        }
        lastPosition = -1;
    }

    /**
     * 调节声音大小
     *
     * @param streamVolume
     */
    public int setVolume(float streamVolume, boolean isShowVolume) {
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (streamVolume >= 0 && streamVolume <= maxVolume) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) streamVolume, 0);
            adjustVolumeGesture(isShowVolume, streamVolume);
        }
        return maxVolume;
    }

    /**
     * Returns 0 when no audio manager was obtained. getMaxVolume does the same.
     */
    public int getCurrentVolume() {
        if (mAudioManager == null) {
            return 0;
        }
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        if (mAudioManager == null) {
            return 0;
        }
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 释放音频焦点
     */
    public void releaseAudioFocus() {
        if (audioUtils != null) {
            audioUtils.abandonFocus();
        }
    }

    /**
     * 申请音频焦点
     */
    public void requestAudioFocus() {
        if (audioUtils != null) {
            audioUtils.requestFocus();
        }
    }

    /**
     * The gesture path is always treated as ALBUM, not from a touch callback, and from a gesture.
     */
    private void previewSeek(int posiTion, int duration) {
        previewSeekWithType(posiTion, duration, false, SourceType.ALBUM);
    }

    /*预览快进和快退*/
    private void previewSeekWithType(int position, int duration, boolean fromOnTouch, SourceType sourceType) {
        showSeekProgress(position, duration, fromOnTouch, true, sourceType);
    }

    /*
    * 预览快进和快退
    * position:当前位置，毫秒
    * duration:总时长，毫秒
    * fromOnTouch:是否是操作后回调用
    * fromGesture:是否是手势操作
    * sourceType:点播和直播
    */
    public void showSeekProgress(int position, int duration, boolean fromOnTouch, boolean fromGesture, SourceType sourceType) {
        if (progressLayout != null && progressLayout.getVisibility() != View.VISIBLE && progressEnabled) {
            playerControl.getPlayerController().getMediaController().setGestureSeeking(true);
            progressLayout.setVisibility(View.VISIBLE);
            if (!fromOnTouch) {
                LogInfo.LogStatistics("调节进度");
                StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.fullPlayPage, "0", "j66", "1001", 1, null);
            }
        }
        if (sourceType == SourceType.ALBUM) {
            gestureMask.setVisibility(View.VISIBLE);
            if (progressText != null)
                progressText.setText(StringUtils.timeFormatter(position));
            if (totalText != null)
                totalText.setText(StringUtils.timeFormatter(duration));
            gestureProgress.setProgress(position);
        }
        // The max is applied for both source types. Position and texts are written only for ALBUM.
        gestureProgress.setMax(duration);
        // 是否为快进方向
        boolean b = false;
        // Direction for the first preview compares against the playback position. After that it
        // compares against the previous preview, for example 30000 then 25000 is backward. A
        // repeated position counts as forward only when it equals the video's duration, as when
        // the target is capped at the end.
        if (sourceType == SourceType.ALBUM && closureFragment != null && closureFragment.getVideoView() != null) {
            if (lastPosition == -1) {
                b = closureFragment.getVideoView().getCurrentPosition() <= position;
            } else if (lastPosition != position) {
                b = lastPosition < position;
            } else {
                b = closureFragment.getVideoView().getDuration() == position;
            }
            lastPosition = position;
        }

        // Non-gesture previews show a cannot-forward or cannot-backward hint that matches the
        // direction. Gesture previews hide it.
        if (!fromGesture) {
            if (b) {
                unslidableText.setText(R.string.unforward);
            } else {
                unslidableText.setText(R.string.unbackward);
            }
            unslidableText.setVisibility(View.VISIBLE);
        } else {
            unslidableText.setVisibility(View.GONE);
        }

        if (b) {
            progressIcon.setImageResource(R.drawable.closure_forward_center_btn);
        } else {
            progressIcon.setImageResource(R.drawable.closure_backward_center_btn);
        }

        // Callers from touch handling skip the controller's preview callback.
        if (!fromOnTouch) {
            playerControl.getPlayerController().onSeekPreview(position, duration, b);
        }
    }

    /**
     * -1 means no preview has happened yet in the current gesture.
     */
    private int lastPosition = -1;

    private final ClosurePlayFragment closureFragment;

    /**
     * Every call pauses the fragment and the controller and stops the pending-play timer, then
     * returns the target and the duration. Videos of ten minutes or less allow the whole duration
     * per full swipe. Longer videos allow a fifth in landscape or a tenth in portrait.
     */
    private int[] computeSeekRange(float scale) {
        BasePlayer controller = playerControl.getPlaybackSession();
        if (controller == null || playerControl.playFragment == null || playerControl.playFragment.getVideoView() == null) {
            return null;
        }
        LetvMediaPlayerControl videoView = playerControl.playFragment.getVideoView();

        if (videoView.isInPlaybackState()) {
            playerControl.playFragment.pause();
            playerControl.getPlayerController().pause();
            playerControl.pendingPlay.stopTimer();
            int duration = (int) playerControl.playFragment.getDuration();
            int seekRange;
            if (UIsUtils.isLandscape(playerControl.activity)) {
                if (duration > 0) {// 长视频(10min以上)横屏每次只允许调节进度的1/5
                    if (duration <= 10 * 60 * 1000) {
                        seekRange = duration;
                    } else
                        seekRange = duration / 5;
                } else {
                    seekRange = 0;
                }
            } else {
                if (duration > 0) {// 长视频(10min以上)竖屏每次只允许调节进度的1/10
                    if (duration <= 10 * 60 * 1000) {
                        seekRange = duration;
                    } else
                        seekRange = duration / 10;
                } else {
                    seekRange = 0;
                }
            }
            // For example, a 30-minute video in portrait has a range of 180000 ms, so scale 0.5
            // moves 90000 ms ahead. When the duration is unknown, the range is 0 and the target
            // stays at the current position.
            int to = videoView.getCurrentPosition() + (int) (scale * seekRange);
            // A target before the start becomes 1, and a known duration caps the target at the
            // end.
            if (to < 0) {
                to = 1;
            }
            return new int[]{duration > 0 ? Math.min(to, duration) : to, duration};
        }
        return null;
    }

    /**
     * The brightness panel's enabled state gates volume slides as well as brightness slides.
     */
    @Override
    public void onVolumeSlide(float delta) {
        if (!brightnessLayout.isEnabled()) {
            return;
        }
        if (!gestureEnabled) {
            return;
        }
        int maxVolume = getMaxVolume();
        // delta is a fraction of the full range. For example, start 7, max 15 and delta 0.2 give
        // 10, clamped to 0..15.
        float diffVolume = delta * maxVolume;
        float streamVolume = startVolume + diffVolume;
        if (streamVolume < 0) {
            streamVolume = 0;
        }
        if (streamVolume > maxVolume) {
            streamVolume = maxVolume;
        }
        setVolume(streamVolume, true);
        // refreshMuteState and onVolumeAdjusted run only when the player controller exists.
        if(playerControl.getPlayerController()!=null)
        {
            playerControl.getPlayerController().refreshMuteState();
            playerControl.getPlayerController().onVolumeAdjusted();
        }
    }

    @Override
    public void onBrightnessSlide(float delta) {
        if (!brightnessLayout.isEnabled()) {
            return;
        }
        int maxBrightness = getMaxBrightness();
        if (!gestureEnabled) {
            return;
        }
        // The first slide takes its baseline from the stored app brightness, or else from the
        // system setting. This replaces the touch-down snapshot only on that first slide.
        if (brightnessBase == 0) {
            // 首次触发亮度调节时刻亮度值
            startBrightness = getSystemBrightness();
            float mBritness = BaseApplication.getInstance().getBritness();
            if (mBritness != 0) {
                startBrightness = (int) (mBritness * maxBrightness);
            }
            brightnessBase = startBrightness;
        }
        // For example, start 102 and delta 0.1 give a diff of 25, so 127, which sets the window to
        // about 0.498.
        int diffBrightness = (int) (delta * maxBrightness);
        int streamBrightness = startBrightness + (int) Math.floor(diffBrightness);
        if (streamBrightness < 0) {
            streamBrightness = 0;
        }
        if (streamBrightness > maxBrightness) {
            streamBrightness = maxBrightness;
        }
        adjustBrightnessGesture(true, streamBrightness);
        setWindowBrightness((float) streamBrightness / maxBrightness);

    }

    /**
     * 应用窗口亮度设置
     */
    private void setWindowBrightness(float brightness) {
        if (brightness > 1.0f) {
            brightness = 1.0f;
        }
        if (brightness < 0.1f) {
            brightness = 0.1f;
        }
        WindowManager.LayoutParams params = playerControl.activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        playerControl.activity.getWindow().setAttributes(params);
        BaseApplication.getInstance().setBritness(brightness);
    }

    /**
     * 获取当前窗口亮度
     *
     * @return
     */
    private int getWindowBrightness() {
        // A negative screenBrightness means the window follows the system setting. It is mapped to
        // 0.1, which returns 25.
        float current = playerControl.activity.getWindow().getAttributes().screenBrightness;
        if (current < 0) {
            current = 0.1f;
        }
        return (int) (current * 255);
    }

    /**
     * 获取当前系统亮度
     *
     * @return
     */
    private int getSystemBrightness() {
        // Falls back to full brightness when the setting can't be read.
        int brightness = 255;
        try {
            brightness = Settings.System.getInt(playerControl.activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {// 获取不到亮度的时候默认为最大亮度
            e.printStackTrace();
        }
        return brightness;
    }

    /**
     * 亮度调整
     *
     * @param isShowVolume
     * @param streamBrightness
     */
    private void adjustBrightnessGesture(boolean isShowVolume, int streamBrightness) {
        if (isShowVolume && brightnessLayout.getVisibility() != View.VISIBLE) {
            brightnessLayout.setVisibility(View.VISIBLE);
            LogInfo.LogStatistics("调节亮度");
        }
        if (brightnessProgress != null) {
            // Divides by the maxBrightness field cached during setup. For example, 127 gives 49
            // percent.
            int percent = (int) ((streamBrightness / (float) maxBrightness) * 100);
            brightnessProgress.setProgress(percent);
        }
    }

    /**
     * 音量调整
     *
     * @param isShowVolume
     * @param streamVolume
     */
    private void adjustVolumeGesture(boolean isShowVolume, float streamVolume) {
        if (isShowVolume && volumeLayout.getVisibility() != View.VISIBLE) {
            volumeLayout.setVisibility(View.VISIBLE);
            LogInfo.LogStatistics("调节声音");
        }
        if (volumeProgress != null) {
            // Uses the maxVolume field cached by updateVolumeProgress, not the local value in
            // setVolume.
            int percent = (int) ((streamVolume / maxVolume) * 100.0);
            volumeProgress.setProgress(percent);
            updateVolumeIcon(percent);
        }
    }

    /**
     * 手势拖动进度开始
     */
    public void pauseForSeek(float scale) {
        // Calls showController(false) only when the session, fragment and video view all exist.
        // The actual pause happens in computeSeekRange.
        if (playerControl.getPlaybackSession() != null && playerControl.playFragment != null && playerControl.playFragment.getVideoView() != null) {
            playerControl.getPlayerController().showController(false);
        }
    }

    /**
     * 设置手势
     *
     * @param enable
     */
    public void setGestureEnabled(boolean enable) {
        // Keeps the intercept overlay in step with the flag.
        gestureEnabled = enable;
        if (interceptView != null) {
            interceptView.setVisibility(gestureEnabled ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 更新声音图标
     *
     * @param volume
     */
    private void updateVolumeIcon(int volume) {
        // 0 shows mute, 1 to 50 low, 51 to 99 middle and 100 high. Any other value leaves the icon
        // unchanged.
        if (volume == 0) {
            volumeIcon.setImageResource(R.drawable.mute_normal);
        } else if (volume > 0 && volume <= 50) {
            volumeIcon.setImageResource(R.drawable.btn_volume_low_normal);
        } else if (volume > 50 && volume < 100) {
            volumeIcon.setImageResource(R.drawable.btn_volume_middle_normal);
        } else if (volume == 100) {
            volumeIcon.setImageResource(R.drawable.btn_volume_high_normal);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only String messages are handled. The first event clears gestureEnabled for small-window
        // sessions without changing interceptView, and nothing here sets it back to true.
        if (data instanceof String) {
            String message = (String) data;
            if (TextUtils.equals("PlayClosureFlowObservable1", message)) {
                if (playerControl.getPlaybackSession() != null && playerControl.getPlaybackSession().isSmallWindow()) {
                    gestureEnabled = false;
                }
            } else if (TextUtils.equals(FlowEvents.AUDIO_STATE_CHANGED, message)) {
                checkHeadsetState();
            }
        }
    }

    @Override
    public void onZoomOut() {
    }
}
