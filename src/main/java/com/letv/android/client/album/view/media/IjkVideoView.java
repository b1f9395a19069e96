package com.letv.android.client.album.view.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.MediaController;

import com.letv.album.player.lib.view.QuickIjkVideoView;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The album player's view on the ijk core (the new core of the settings): the short-video player's
 * ijk view with the controls of CjplayerMediaPlayerControl. Error and info listeners may also be
 * given in the platform form, which gets no MediaPlayer object; the speed set is kept for each
 * new address.
 */
public class IjkVideoView extends QuickIjkVideoView implements CjplayerMediaPlayerControl {
    private int lastSeekPosition;
    private boolean fullScreenRatio;
    private float speed = 1.0f;
    private final SparseArray<Object> parameters = new SparseArray<>();
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    private IMediaPlayer.OnVideoViewStateChangeListener stateListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    @Override
    protected void setState(int newState) {
        super.setState(newState);
        if (stateListener != null) {
            stateListener.onChange(newState);
        }
    }

    @Override
    protected boolean notifyError(int what, int extra) {
        boolean handled = super.notifyError(what, extra);
        return errorListener != null && errorListener.onError(null, what, extra) || handled;
    }

    @Override
    protected boolean notifyInfo(int what, int extra) {
        boolean handled = super.notifyInfo(what, extra);
        return infoListener != null && infoListener.onInfo(null, what, extra) || handled;
    }

    @Override
    public void setVideoPlayUrl(String path) {
        super.setVideoPlayUrl(path);
        mediaPlayer.setSpeed(speed);
        mediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                if (videoSizeChangedListener != null) {
                    videoSizeChangedListener.onVideoSizeChanged(null, width, height);
                }
            }
        });
    }

    @Override
    public void setfullScreenRatio(boolean isfull) {
        fullScreenRatio = isfull;
        requestLayout();
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    @Override
    public void setVideoPath(String path) {
        setVideoPlayUrl(path);
    }

    /** The stand-in core takes no request headers. */
    @Override
    public void setVideoPath(String path, Map<String, String> headers) {
        setVideoPlayUrl(path);
    }

    @Override
    public int getLastSeekWhenDestoryed() {
        return lastSeekPosition;
    }

    @Override
    public void switchStreamSource(String path, int ratio, int currentPos) {
        setInitPosition(currentPos);
        setVideoPlayUrl(path);
    }

    @Override
    public void setMediaController(MediaController controller) {
    }

    @Override
    public void stopPlayback() {
        if (mediaPlayer != null) {
            lastSeekPosition = getCurrentPosition();
        }
        super.stopPlayback();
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
}
