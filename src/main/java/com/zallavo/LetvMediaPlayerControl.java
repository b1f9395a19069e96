package com.zallavo;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;

import com.zallavo.info.PlayUrl;
import com.zallavo.listener.OnSubtitleListener;
import com.zallavo.listener.OnVideoViewStateChangeListener;

import java.util.Map;

/**
 * 
 * android.widget.MediaController.MediaPlayerControl->LetvMediaPlayerControl
 *
 */
public interface LetvMediaPlayerControl extends MediaController.MediaPlayerControl {

    /**
     * First media player info code.
     * 
     * @see MediaPlayer.OnInfoListener
     */
    public static final int INFO_BEGIN = 100;

    /**
     * switch stream success
     */
    public static final int MEDIA_INFO_STREAM_SWITCH_SUCCESS = 101;

    /**
     * switch stream error
     */
    public static final int MEDIA_INFO_STREAM_SWITCH_FAIL = 102;

    /**
     * success to prepare hardware decoding.
     */
    public static final int MEDIA_INFO_DECODEC_SUCCESS = 103;

    /**
     * when the packets are in the cache the building,can show the gif
     */
    public static final int MEDIA_INFO_PACKET_IN_CACHE = 104;

    /**
     * Info code without a doc comment. Info codes start above INFO_BEGIN, which is 100.
     */
    public static final int MEDIA_INFO_PROGRAM_CHANGED = 105;

    /**
     * Unspecified media player error.
     */
    public static final int ERROR_BEGIN = 500;

    /**
     * miss media player error prepared.
     */
    public static final int MEDIA_ERROR_PREPARED = 501;

    /**
     * miss media player error setDateSource.
     */
    public static final int MEDIA_ERROR_SETDATASOURCE = 502;

    /**
     * miss media player error start.
     */
    public static final int MEDIA_ERROR_START = 503;

    /**
     * miss media player error codec.
     */
    public static final int MEDIA_ERROR_DECODE = 504;

    /**
     * miss media player error floating window.
     */
    public static final int MEDIA_ERROR_OPENGL = 505;

    /**
     * miss media player error hardware synthesis.
     */
    public static final int MEDIA_ERROR_HARDWARE = 506;

    /**
     * miss media player error hardware decoding.
     */
    public static final int MEDIA_ERROR_HARDWARE_DECODE = 507;

    /**
     * miss media player error stream.
     */
    public static final int MEDIA_ERROR_STREAM = 508;

    /**
     * Must call this method before {@link #setVideoPath(String)}
     * 
     * @param lang
     *            language filter,
     * @see #getLanguage()
     */
    public void setLanguage(String lang);

    /**
     * Returns the language filter set through setLanguage.
     */
    public String[] getLanguage();

    
    /**
     * judge PlayerControl is Paused
     * 
     * @see #isInPlaybackState
     */
    public boolean isPaused();
    
    /**
     * Returns whether the control is in a state where playback calls apply; isPaused refers to
     * this method.
     */
    public boolean isInPlaybackState();
    
    /**
     * Register a callback to be invoked when the media file is loaded and ready
     * to go..
     * 
     * @param l
     *            The callback that will be run
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l);

    /**
     * Register a callback to be invoked when the end of a media file has been
     * reached during playback.
     * 
     * @param l
     *            The callback that will be run
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l);

    /**
     * Register a callback to be invoked when an error occurs during playback or
     * setup. If no listener is specified, or if the listener returned false,
     * VideoView will inform the user of any errors.
     * 
     * @param l
     *            The callback that will be run
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener l);

    /**
     * Register a callback to be invoked when an informational event occurs
     * during playback or setup.
     * 
     * @param l
     *            The callback that will be run
     */
    public void setOnInfoListener(MediaPlayer.OnInfoListener l);
    
    /**
     * Register a callback to be invoked when the video buffer is 
     * updated during media playback or streaming.
     * 
     * @param l
     *            The callback that will be run
     */
    public void setOnBufferingUpdateListener(android.media.MediaPlayer.OnBufferingUpdateListener l);

    /**
     * Register a callback to be invoked when subtitle
     * updated during media playback or streaming.
     * 
     * @param l
     *            The callback that will be run
     */
    public void setOnSubtitleListener(OnSubtitleListener l);

    /**
     * Register a callback to be invoked when the resolution changes
     */
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener);

    /**
     * Attaches the on-screen controller used to drive this playback control.
     */
    public void setMediaController(MediaController controller);
    
    /**
     * Opens a media path. setLanguage must be called before this.
     */
    public void setVideoPath(String path);
    
    /**
     * Same as the single-argument form, with extra request headers sent along with the media
     * source.
     */
    public void setVideoPath(String path,Map<String, String> headers);
    
    /**
     * Position recorded when the view was destroyed, so playback can resume from it.
     * setInitPosition sets where the next playback starts.
     */
    public int getLastSeekWhenDestoryed();
    public void setInitPosition(int position);
    
    /**
     * Exposes the underlying player. Callers should keep to the state rules below when using it
     * directly.
     */
    public MediaPlayer getMediaPlayer();
    
    /**
     * The view that renders the video.
     */
    public View getView();
    
    /** To record behavior events
     *  implement for Duplicate
     */
    public boolean handleTouchEvent(MotionEvent ev);

    /**
     * Set the media source type
     */
    public int setSourceType(int type);

    /** let the VideoTextureView listen to  onVideoViewStateChange() , it is a static listen*/
    public void setVideoViewStateChangeListener(OnVideoViewStateChangeListener videoViewStateChange);

    //for MEDIA_SOURCE_PANORAMA_VR use
    public void adjust(int value);
    /**
     * Sets the playback address as a PlayUrl object rather than a plain path.
     */
    public void setVideoPlayUrl(PlayUrl playUrl);

    /**
     * Registers a callback for when a seek finishes.
     */
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener);

    /**
     * Switches to another stream. Its result is reported through MEDIA_INFO_STREAM_SWITCH_SUCCESS
     * or MEDIA_INFO_STREAM_SWITCH_FAIL.
     */
    public void switchStreamSource(String url, int type, int state);
    
    /**
     * Stops playback. This is the only call allowed while in STATE_PREPARING.
     */
    public void stopPlayback();

    /**
     * Turns sensor input on or off for the given button.
     */
    public void usingSensor(int button, boolean usingOrNo);

    /**
     * Moves the playback position forward.
     */
    public void forward();
    
    /**
     * Moves the playback position back.
     */
    public void rewind();

    /**
     * Source types passed to setSourceType. NORMAL is plain playback.
     */
    public static final int MEDIA_SOURCE_NORMAL = 0;
    /**
     * send the source as panorama to VideoPlayer or send a source as gif to
     * gifPlayer,with the symbol,we can start the panorama task or the gif
     * decode task
     */
    public static final int MEDIA_SOURCE_PANORAMA = 1;
    /**
     * VR variant of the panorama source. adjust is meant for this type.
     */
    public static final int MEDIA_SOURCE_PANORAMA_VR = 2;

    /**
     * Unspecified media player error.
     * 
     * @see MediaPlayer.OnErrorListener
     */
    public static final int STATE_ERROR = -1;

    /**
     * Media player idle. Also stays at this state when errors are reported.
     * 
     * @see MediaPlayer.OnErrorListener
     */
    public static final int STATE_IDLE = 0;

    /**
     * Media player preparing. Do not invoke other API except for
     * {@link #stopPlayback()} at this state.
     */
    public static final int STATE_PREPARING = 1;

    /**
     * Media player prepared. Only {@link #start()} and
     * {@link #seekTo(int)} at this state.
     */
    public static final int STATE_PREPARED = 2;

    /**
     * Media player playing. MediaContoller is showing at this state.
     */
    public static final int STATE_PLAYING = 3;

    /**
     * Media player paused. MediaContoller is showing at this state.
     */
    public static final int STATE_PAUSED = 4;

    /**
     * Media player playback completed. Calling {@link #start()} at this state
     * would bring media player back to {@link #STATE_PREPARING}, {@link #STATE_PREPARED} and then resume.
     */
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Media player stopbacked.
     */
    public static final int STATE_STOPBACK = 6;

    /**
     * Media player enforcement.
     */
    public static final int STATE_ENFORCEMENT = 7;

    // /////////////////////////////////////////////////////////////////////////////////
    // Player parameters

    public static final int PARAM_MIN_PTS_OF_1ST_PLAYING = 0;

    /**
     * Keys for setParameter. Values 0 to 11 must stay unique.
     */
    public static final int PARAM_MIN_PTS_OF_BLOCK = 1;

    /**
     * value: duration in ms
     */
    public static final int PARAM_CACHE_SIZE_VIDEO = 2;

    /**
     * value: duration in ms
     */
    public static final int PARAM_CACHE_SIZE_AUDIO = 3;

    /**
     * value: number in DWORD
     */
    public static final int PARAM_CACHE_SIZE_FRAMES = 4;

    /**
     * Frame count used for the first playback, in the same units as PARAM_CACHE_SIZE_FRAMES.
     */
    public static final int PARAM_CACHE_SIZE_FRAMES_1ST_PLAYING = 5;

    /**
     * value: not-zero to pause player at the first frame.
     */
    public static final int PARAM_PAUSE_AT_1ST_FRAME = 6;

    /**
     * Position playback starts from.
     */
    public static final int PARAM_INIT_PLAY_POSITION = 7;

    /**
     * User-Agent header sent with media requests.
     */
    public static final int PARAM_HEADER_USER_AGENT = 8;
    
    /**
     * Playback speed setting.
     */
    public static final int PARAM_PLAYBACK_SPEED = 9;
    
    /**
     * Selects whether TCP/IP is used for the media connection.
     */
    public static final int PARAM_USE_TCPIP = 10;
    
    /**
     * Custom HTTP headers sent with media requests.
     */
    public static final int PARAM_CUSTOM_HTTP_HEADERS = 11;
    
    /**
     * @param id parameter id, such as {@link #PARAM_CACHE_SIZE_VIDEO}
     * @param value value can be a primitive data or objects
     */
    public void setParameter(int id, Object value);

}
