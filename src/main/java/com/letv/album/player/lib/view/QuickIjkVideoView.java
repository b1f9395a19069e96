package com.letv.album.player.lib.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zallavo.LetvMediaPlayerControl;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import videoplayer.IjkVideoViewControl;

/**
 * The short-video player's view on the ijk core (the new core of the settings). Each address gets
 * a new IjkMediaPlayer; the state follows LetvMediaPlayerControl's STATE_ values and is told to the
 * state listener. The position set by setInitPosition is sought once the address is prepared, and a
 * start asked for before that plays it then.
 */
public class QuickIjkVideoView extends SurfaceView implements IjkVideoViewControl {
    protected IjkMediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    protected int state = LetvMediaPlayerControl.STATE_IDLE;
    private int targetState = LetvMediaPlayerControl.STATE_IDLE;
    private int initPosition;
    private int sourceType;
    private final SparseIntArray parameters = new SparseIntArray();
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnVideoViewStateChangeListener stateListener;
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private IMediaPlayer.OnSeekCompleteListener ijkSeekCompleteListener;

    public QuickIjkVideoView(Context context) {
        this(context, null);
    }

    public QuickIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public int setSourceType(int type) {
        sourceType = type;
        return sourceType;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    protected void setState(int newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onChange(newState);
        }
    }

    @Override
    public void setVideoPlayUrl(String url) {
        release();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                setState(LetvMediaPlayerControl.STATE_PREPARED);
                if (initPosition > 0) {
                    mp.seekTo(initPosition);
                    initPosition = 0;
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
                if (targetState == LetvMediaPlayerControl.STATE_PLAYING) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                setState(LetvMediaPlayerControl.STATE_PLAYBACK_COMPLETED);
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
                return notifyInfo(what, extra);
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
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            notifyError(LetvMediaPlayerControl.MEDIA_ERROR_SETDATASOURCE, 0);
            return;
        }
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        setState(LetvMediaPlayerControl.STATE_PREPARING);
        mediaPlayer.prepareAsync();
    }

    /** Tells the error to the listener; a subclass adds its own listeners. */
    protected boolean notifyError(int what, int extra) {
        setState(LetvMediaPlayerControl.STATE_ERROR);
        return errorListener != null && errorListener.onError(mediaPlayer, what, extra);
    }

    protected boolean notifyInfo(int what, int extra) {
        return infoListener != null && infoListener.onInfo(mediaPlayer, what, extra);
    }

    public boolean isInPlaybackState() {
        return mediaPlayer != null && state != LetvMediaPlayerControl.STATE_ERROR
                && state != LetvMediaPlayerControl.STATE_IDLE && state != LetvMediaPlayerControl.STATE_PREPARING;
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void setInitPosition(int position) {
        initPosition = position;
    }

    @Override
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            release();
            targetState = LetvMediaPlayerControl.STATE_IDLE;
            setState(LetvMediaPlayerControl.STATE_STOPBACK);
        }
    }

    /** Kept for the core by id; the cores here take none of them. */
    @Override
    public void setParameter(int id, int value) {
        parameters.put(id, value);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setNewVideoViewStateChangeListener(IMediaPlayer.OnVideoViewStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        ijkSeekCompleteListener = listener;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            setState(LetvMediaPlayerControl.STATE_PLAYING);
        }
        targetState = LetvMediaPlayerControl.STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(LetvMediaPlayerControl.STATE_PAUSED);
        }
        targetState = LetvMediaPlayerControl.STATE_PAUSED;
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
