package com.letv.android.client.album.view.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The album player's view on the ijk core (the new core of the settings): a SurfaceView that
 * plays each address through a new IjkMediaPlayer. The state follows
 * CjplayerMediaPlayerControl's STATE_ values and is told to the state listeners; the position set
 * by setInitPosition is sought once the address is prepared, and a start asked for before that
 * plays it then. Error, info and seek listeners may be
 * given in the ijk form or the platform form; the platform form gets no MediaPlayer object.
 */
public class IjkVideoView extends SurfaceView implements CjplayerMediaPlayerControl {
    private IjkMediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private int state = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private int initPosition;
    private int lastSeekPosition;
    private int sourceType;
    private boolean fullScreenRatio;
    private float speed = 1.0f;
    private final SparseArray<Object> parameters = new SparseArray<>();
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener ijkErrorListener;
    private IMediaPlayer.OnInfoListener ijkInfoListener;
    private IMediaPlayer.OnSeekCompleteListener ijkSeekCompleteListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    private IMediaPlayer.OnVideoViewStateChangeListener stateListener;
    private IMediaPlayer.OnVideoViewStateChangeListener newStateListener;

    public IjkVideoView(Context context) {
        super(context);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void setState(int newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onChange(newState);
        }
        if (newStateListener != null) {
            newStateListener.onChange(newState);
        }
    }

    private void openVideo(String path) {
        release();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setSpeed(speed);
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                setState(STATE_PREPARED);
                if (initPosition > 0) {
                    mp.seekTo(initPosition);
                    initPosition = 0;
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
                if (targetState == STATE_PLAYING) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                setState(STATE_PLAYBACK_COMPLETED);
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                return notifyError(what, extra);
            }
        });
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                boolean handled = ijkInfoListener != null && ijkInfoListener.onInfo(mp, what, extra);
                return infoListener != null && infoListener.onInfo(null, what, extra) || handled;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                if (ijkSeekCompleteListener != null) {
                    ijkSeekCompleteListener.onSeekComplete(mp);
                }
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete(null);
                }
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                if (videoSizeChangedListener != null) {
                    videoSizeChangedListener.onVideoSizeChanged(null, width, height);
                }
            }
        });
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            notifyError(MEDIA_ERROR_SETDATASOURCE, 0);
            return;
        }
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        setState(STATE_PREPARING);
        mediaPlayer.prepareAsync();
    }

    private boolean notifyError(int what, int extra) {
        setState(STATE_ERROR);
        boolean handled = ijkErrorListener != null && ijkErrorListener.onError(mediaPlayer, what, extra);
        return errorListener != null && errorListener.onError(null, what, extra) || handled;
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void setfullScreenRatio(boolean isfull) {
        fullScreenRatio = isfull;
        requestLayout();
    }

    @Override
    public void setInitPosition(int data) {
        initPosition = data;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public int setSourceType(int type) {
        sourceType = type;
        return sourceType;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        ijkErrorListener = l;
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        ijkInfoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        ijkSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    @Override
    public void setVideoPath(String path) {
        openVideo(path);
    }

    @Override
    public void setVideoPlayUrl(String path) {
        openVideo(path);
    }

    /** The stand-in core takes no request headers. */
    @Override
    public void setVideoPath(String path, Map<String, String> headers) {
        openVideo(path);
    }

    @Override
    public int getLastSeekWhenDestoryed() {
        return lastSeekPosition;
    }

    @Override
    public void switchStreamSource(String path, int ratio, int currentPos) {
        initPosition = currentPos;
        openVideo(path);
    }

    @Override
    public void setMediaController(MediaController controller) {
    }

    @Override
    public void stopPlayback() {
        if (mediaPlayer != null) {
            lastSeekPosition = getCurrentPosition();
            mediaPlayer.stop();
            release();
            targetState = STATE_IDLE;
            setState(STATE_STOPBACK);
        }
    }

    /** The panorama sensors: this core draws no panorama. */
    @Override
    public void usingSensor(int id, boolean t) {
    }

    @Override
    public IjkMediaPlayer getCjMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public String[] getLanguage() {
        return new String[0];
    }

    /** The stand-in core has one audio track. */
    @Override
    public void setLanguage(String keyLanguage) {
    }

    @Override
    public float getSpeed(float defaultSpeed) {
        return speed;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public int toggleAspectRatio() {
        setfullScreenRatio(!fullScreenRatio);
        return fullScreenRatio ? 1 : 0;
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    /** The ijk core has no platform MediaPlayer: getCjMediaPlayer is its player. */
    @Override
    public MediaPlayer getMediaPlayer() {
        return null;
    }

    @Override
    public void setVideoViewStateChangeListener(IMediaPlayer.OnVideoViewStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setNewVideoViewStateChangeListener(IMediaPlayer.OnVideoViewStateChangeListener listener) {
        newStateListener = listener;
    }

    @Override
    public boolean isInPlaybackState() {
        return mediaPlayer != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
    }

    /** Kept for the core by key; the stand-in core takes none of them. */
    @Override
    public void setParameter(int k, Object v) {
        parameters.put(k, v);
    }

    @Override
    public void adjust(int displaywidth) {
        requestLayout();
    }

    @Override
    public boolean handleTouchEvent(MotionEvent arg0) {
        return false;
    }

    /** The stand-in core has no key seeking of its own; the controls seek through seekTo. */
    @Override
    public void rewind() {
    }

    @Override
    public void forward() {
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(pos);
        } else {
            initPosition = pos;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return isInPlaybackState() ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
