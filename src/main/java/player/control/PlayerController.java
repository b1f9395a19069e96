/*
 * Lists the callbacks a panel controller receives once BaseController has registered it with the
 * playback view. They cover visibility, progress, buffering, network, scale, full screen, mute,
 * orientation, play mode, reset and destruction, and clicks arrive through View.OnClickListener.
 */
package player.control;

import android.view.View;

public interface PlayerController extends View.OnClickListener {

    void onVisibilityChanged(boolean visible);

    void doFull();

    void updateProgress(int p, int total, boolean isDirect);

    void onShow();

    void onBufferUpdate(int progress, int secondaryProgress);

    void onDestory();

    void onNetChange();

    void onScale(float f);

    void pause();

    void onFullScreenChanged(boolean isFullScreen);

    void onMuteChanged();

    /**
     * 返回 true 表示 back 已经被处理，返回 false 表示接着交给之后的处理
     */
    boolean onBackPressed();

    void hide();

    void onReady();

    void onPlayModeChanged(int playMode);

    void onLandscapeChanged(boolean isLandscape);

    void onOrientationChanged(boolean newSensorIsLandscape, boolean currentIsLandscape);

    void onPlayerReset();
}
