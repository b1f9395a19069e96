/*
 * Defines the two-way contract between DLNA casting and the player. Lifecycle notifications reach
 * the player through the on-prefixed methods. The casting side pulls play and retry URLs,
 * position, duration, title, ids, lock state and volume from the player. It can also ask the
 * player to play the next episode, pause, or record play info.
 */
package com.letv.android.client.commonlib.messagemodel;

import android.view.View;
import android.view.ViewGroup;

import com.letv.core.bean.VideoBean;

/**
 * dlna和播放器的一些交互
 */
public interface DLNAToPlayerProtocol {

    /**
     * 开始播放dlna
     */
    void onStartPlay();

    /**
     * 停止播放dlna
     */
    void onStopPlay(boolean playVideo, int defaultPlayTime);

    /**
     * dlna暂停
     */
    void onPause();

    /**
     * dlna进度
     */
    void onProcess(int process);

    void onStart();

    /**
     * 是否应播放下一集
     */
    boolean shouldPlayNext(int mTryTimes);

    /**
     * 获取开始播放的url
     */
    String syncGetPlayUrl();

    /**
     * 获取开始播放的重试url
     */
    String syncGetRetryPlayUrl();

    /**
     * 获取开始播放的重试2的url
     */
    String syncGetRetryTwoPlayUrl();

    /**
     * 获取开始播放的下一个的重试url
     */
    String syncGetNextPlayUrl();

    /**
     * 获取当前播放器position
     */
    long getCurrPosition();

    /**
     * Returns an int, unlike the long from getCurrPosition; Java widens it automatically when the
     * two are compared.
     */
    int getVideoDuration();

    /**
     * 获取dlna标题
     */
    String getStreamText();

    /**
     * 获取当前是否是正片
     */
    boolean getCurrentVideoIsAlbum();

    /**
     * 获取当前是否是唯一视频
     */
    boolean isSingleVideo();

    /**
     * 播放器是否锁屏
     */
    boolean isLock();

    /**
     * 获取当前是否是合集
     */
    boolean isCombile();

    /**
     * 获取当前activity的容器view
     */
    ViewGroup getActivityContainView();

    /**
     * 获取当前播放页，推送标识
     */
    String getUUId();

    /**
     * 获取当前播放vid
     */
    String getVidOrLiveId();

    View getPlayerRoot();

    /**
     * 播放下一集
     */
    void playNext();

    /**
     * Takes no arguments and is distinct from onPause, which is the notification that casting
     * itself paused.
     */
    void pause();

    void addPlayInfo(String playinfo);

    /**
     * Volume is read as a float percent but written through setVolume as an int, so conversion
     * between the two scales is left to callers.
     */
    float getVolumePercent();

    void setVolume(int volume);

    VideoBean getVideo();
}
