package app.view;

public interface PlayStateListener {

    /**
     * 准备完成
     */
    void onReady();

    /**
     * 播放完成
     */
    void onComplete();

    /**
     * 根据视频起播进度
     * @param isPlaying 是否正在播放
     */
    void setPlayingState(boolean isPlaying);

    /**
     * 设置Loading状态
     * @param isLoading 是否需要Loading
     */
    void setLoading(boolean isLoading);
}
