package com.letv.android.client.album.view.media;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Adds ijk player controls to the platform MediaPlayerControl. Prepared and completion listeners
 * take ijk IMediaPlayer types. Error, buffering, info, seek and video size listeners take platform
 * MediaPlayer types. Info codes sit just above INFO_BEGIN (101 to 105). Error codes sit just above
 * ERROR_BEGIN (501 to 508). Neither range overlaps the STATE_ values. The PARAM_ keys use each
 * value from 0 to 11 exactly once, so a new key must take an unused value.
 */
public interface CjplayerMediaPlayerControl extends MediaController.MediaPlayerControl {

	/**
	 * STATE_ERROR is the only negative state. The other states count up from STATE_IDLE at 0 to
	 * STATE_ENFORCEMENT at 7, so each state keeps a distinct int.
	 */
	public static final int STATE_ERROR = -1;
	public static final int STATE_IDLE = 0;
	public static final int STATE_PREPARING = 1;
	public static final int STATE_PREPARED = 2;
	public static final int STATE_PLAYING = 3;
	public static final int STATE_PAUSED = 4;
	
	/**
	 * 预览播放完成的状态
	 */
	public static final int STATE_PLAYBACK_COMPLETED = 5;
	/**
	 * 暂时停止播放状态
	 */
	public static final int STATE_STOPBACK = 6;
	/**
	 * 强制状态
	 */
	public static final int STATE_ENFORCEMENT = 7;
	
	/**
	 * 定义CjPlayer媒体信息消息的起始值
	 */
	public static final int INFO_BEGIN = 100;
	
	/**
	 * 媒体信息消息，通知已切换到最佳码流
	 */
	public static final int MEDIA_INFO_STREAM_SWITCH_SUCCESS = (INFO_BEGIN + 1);
	
	/**
	 * 媒体信息消息，通知切换最佳码流失败
	 */
	public static final int MEDIA_INFO_STREAM_SWITCH_FAIL = (INFO_BEGIN + 2);
	
	/**
	 * 媒体信息消息，通知解码成功
	 */
	public static final int MEDIA_INFO_DECODEC_SUCCESS = (INFO_BEGIN + 3);
	
	/**
	 * 媒体信息消息，通知包在内部缓存的情况
	 */
	public static final int MEDIA_INFO_PACKET_IN_CACHE = (INFO_BEGIN + 4);
	
	/**
	 * 媒体信息消息，通知当前正在播放的节目发生切换
	 */
	public static final int MEDIA_INFO_PROGRAM_CHANGED = (INFO_BEGIN + 5);
	
	/**
	 * 定义CjPlayer错误消息的起始值
	 */
	public static final int ERROR_BEGIN = 500;
	
	/**
	 * 错误消息：prepared()失败
	 */
	public static final int MEDIA_ERROR_PREPARED = (ERROR_BEGIN + 1);
	
	/**
	 * 错误消息：setDataSource()失败
	 */
	public static final int MEDIA_ERROR_SETDATASOURCE = (ERROR_BEGIN + 2);
	
	/**
	 * 错误消息：start()失败
	 */
	public static final int MEDIA_ERROR_START = (ERROR_BEGIN + 3);
	
	/**
	 * 错误消息：解码出错
	 */
	public static final int MEDIA_ERROR_DECODE = (ERROR_BEGIN + 4);
	
	/**
	 * 错误消息：在初始化opengl过程中失败
	 */
	public static final int MEDIA_ERROR_OPENGL = (ERROR_BEGIN + 5);
	
	/**
	 * 错误消息：硬件解码器初始化失败
	 */
	public static final int MEDIA_ERROR_HARDWARE = (ERROR_BEGIN + 6);
	
	/**
	 * 错误消息：硬件解码出错
	 */
	public static final int MEDIA_ERROR_HARDWARE_DECODE = (ERROR_BEGIN + 7);
	
	/**
	 * 错误消息：网络超时或断开
	 */
	public static final int MEDIA_ERROR_STREAM = (ERROR_BEGIN + 8);
	
	/**
	 * 功能键，音频帧缓存包数量
	 */
	public static final int PARAM_CACHE_SIZE_AUDIO = 3;
	
	/**
	 * 功能键，视频帧缓存包数量
	 */
	public static final int PARAM_CACHE_SIZE_VIDEO = 2;
	/**
	 * 功能键，起播需要缓存的包数
	 */
	public static final int PARAM_CACHE_SIZE_FRAMES_1ST_PLAYING = 5;
	/**
	 * 功能键，缓存包数
	 */
	public static final int PARAM_CACHE_SIZE_FRAMES = 4;
	
	/**
	 * 功能键，HTTP用户代理
	 */
	public static final int PARAM_HEADER_USER_AGENT = 8;
	
	/**
	 * 功能键，起播位置
	 */
	public static final int PARAM_INITPARAM_HEADER_USER_AGENT_PLAY_POSITION = 7;
	
	/**
	 * 功能键，是否以暂停方式起播
	 */
	public static final int PARAM_PAUSE_AT_1ST_FRAME = 6;
	
	/**
	 * 功能键，以x倍速度播放
	 */
	public static final int PARAM_PLAYBACK_SPEED = 9;
	
	/**
	 * 功能键，是否强制使用TCP/IP协议作为数据交换协议
	 */
	public static final int PARAM_USE_TCPIP = 10;
	
	/**
	 * 功能键，自定义HTTP头
	 */
	public static final int PARAM_CUSTOM_HTTP_HEADERS = 11;
	
	/**
	 * 功能键，缓存包的PTS之间的差（单位毫秒）
	 */
	public static final int PARAM_MIN_PTS_OF_BLOCK = 1;
	/**
	 * 功能键，起播缓存包首尾PTS之间的差（单位毫秒）
	 */
	public static final int PARAM_MIN_PTS_OF_1ST_PLAYING = 0;

	/**
	 * These three values are the type argument documented on setSourceType: 0 normal, 1 panorama
	 * standard full, 2 panorama full VR.
	 */
	public static final int MEDIA_SOURCE_NORMAL = 0;
	
	public static final int MEDIA_SOURCE_PANORAMA = 1;
	
	public static final int MEDIA_SOURCE_PANORAMA_VR = 2;

	/**
	 * 全屏比例
	 */
	public void setfullScreenRatio(boolean isfull);

	/**
	 * 初始调整
	 */
	public void setInitPosition(int data);
	
	/**
	 * 预览页自动播放用的后台ViewPlayer
	 */
	public View getView();
	
	/**
	 * Register a callback to be invoked when the media source
	 * is ready for playback.
	 *
	 * @param l The callback that will be run
	 */
	public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l);
	
	/**
	 * Register a callback to be invoked when the end of a media source
	 * has been reached during playback.
	 *
	 * @param l The callback that will be run
	 */
	public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l);
	
	/**
	 * Sets the type of the media source.
	 * type: 0 means Normal,1 means panorama standard full,2 means panorama fullVR,
	 * @param type the source type
	 */
	public int setSourceType(int type);
	/**
	 * Register a callback to be invoked when an error occurs
	 * during playback or setup.
	 *
	 * @param l The callback that will be run
	 */
	public void setOnErrorListener(MediaPlayer.OnErrorListener l);
	
    /**
     * Register a callback to be invoked when the status of a network
     * stream's buffer has changed.
     * @param listener the callback that will be run.
     */
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);
    
    /**
     * Register a callback to be invoked to communicate some info and/or
     * warning about the media or its playback.
     * @param listener the callback that will be run
     */
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener);
	
	/**
	 * Register a callback to be invoked when a seek operation has been
	 * completed.
	 *
	 * @param listener the callback that will be run
	 */
	public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);
	
	/**
	 * Register a callback to be invoked when the video size is known or
	 * updated.
	 *
	 * @param listener the callback that will be run
	 */
	public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener);
	
	/**
	 * Sets video path.
	 *
	 * @param path the path of the video.
	 */
	public void setVideoPath(String path);
	
	/**
	 * 设置播放地址
	 * @param path
	 */
	public void setVideoPlayUrl(String path);
	/**
	 * Sets video path using specific headers.
	 *
	 * @param path    the path of the video.
	 * @param headers the headers for the request.
	 */
	public void setVideoPath(String path, Map<String, String> headers);

	/**
	 * @return the last seek position
	 */
	public int getLastSeekWhenDestoryed();
	
	/**
	 * 选择码流切换
	 * @param path
	 * @param ratio
	 */
	public void  switchStreamSource(String path, int ratio, int currentPos);
	/**
	 * Set the MediaController that acts as the anchor for the VideoView.
	 *
	 * @param controller Your MediaController instance.
	 */
	public void setMediaController(MediaController controller);
	
	public void stopPlayback();

	public void usingSensor(int id,boolean t);
	
	/**
	 * 获取ijkmediaplayer实例
	 * @return
	 */
	public IjkMediaPlayer getCjMediaPlayer();
	/**
	 * 获取支持的语言列表
	 * @return
	 */
	public String[] getLanguage();
	/**
	 * 设置语言
	 * @param keyLanguage
	 */
	public void setLanguage(String keyLanguage);
	/**
	 * 获取倍速
	 * @param defaultSpeed
	 * @return
	 */
	float getSpeed(float defaultSpeed);
	/**
	 * 设置倍速
	 * @param speed {1.5f}
	 */
	void setSpeed(float speed);
	
	int toggleAspectRatio();
	
	boolean isPaused();
	/**
	 * Returns the platform MediaPlayer type, separate from the IjkMediaPlayer that
	 * getCjMediaPlayer returns. Callers must not assume both refer to the same object.
	 */
	MediaPlayer getMediaPlayer();
	/**
	 * Two separate setters take the same listener type. Registering through one does not show that
	 * the other is set.
	 */
	void setVideoViewStateChangeListener(IMediaPlayer.OnVideoViewStateChangeListener listener);
	void setNewVideoViewStateChangeListener(IMediaPlayer.OnVideoViewStateChangeListener listener);

	boolean isInPlaybackState();
	/**
	 * The key is an int and the value is untyped. Nothing in this signature checks that the
	 * value's type suits the key.
	 */
	void setParameter(int k, Object v);
	void adjust(int displaywidth);

	boolean handleTouchEvent(MotionEvent arg0);
	void rewind();
	void forward();
}
