/*
 * Declares the events each player controller layer reacts to: progress and buffering, control
 * visibility and scroll offset, mute, the lock button, screen mode and orientation, network
 * change, full and half screen, and resets. These are added to the playback lifecycle callbacks it
 * extends.
 */
package app.album.controller;

/**
 * 控制条关注的事件
 */
public interface MediaControllerListener extends PlaybackLifecycleListener {

    /**
     * 正在加载
     */
    public void showLoading();

    /**
     * 显示锁屏按钮
     */
    public void showLockButton();

    /**
     * 播放暂停
     */
    public void pause();

    public void refreshProgress();

    public void setEnabled(boolean enabled);

    public void updateProgress(int total, int buffer, boolean fullSeek);


    public void updateBuffer(int seek, int percent);

    public void setControlsVisible(boolean show);


    public void setScrollOffset(float offset);


    public void refreshMute();

    public void updateMax();

    public boolean isHidden();


    public void hideLockButton();

    public void onPlayChange();


    public void setScreenMode(int mode);

    public void setPortrait(boolean isPortrait);

    public void onNetChange();

    public void resetControls(boolean fullReset, boolean playClicked);

    public void doFull();

    public void doHalf();

    public void hideAll();
}
