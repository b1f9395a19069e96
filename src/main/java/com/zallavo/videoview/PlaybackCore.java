package com.zallavo.videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.MediaController;

import com.zallavo.LetvMediaPlayerControl;
import com.zallavo.info.PlayUrl;
import com.zallavo.listener.OnSubtitleListener;
import com.zallavo.listener.OnVideoViewStateChangeListener;
import com.zallavo.utils.LogTag;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The play state machine that the surface and texture video views share, in the STATE_ values of
 * LetvMediaPlayerControl: a source is opened as soon as it is set (the decoder is given the display
 * when the view has one), start and pause before prepared are remembered as the target state, and a
 * seek before prepared as the start position. The decoder comes from the view (createPlayer).
 */
abstract class PlaybackCore {
    private static final String TAG = "PlaybackCore";
    private static final int SKIP_TIME = 15000;

    protected final Context context;
    private MediaPlayer player;
    private Uri uri;
    private Map<String, String> headers;
    private PlayUrl playUrl;
    private SurfaceHolder surfaceHolder;
    private Surface surface;
    private int currentState = LetvMediaPlayerControl.STATE_IDLE;
    private int targetState = LetvMediaPlayerControl.STATE_IDLE;
    private int seekWhenPrepared;
    private int lastSeekWhenDestroyed;
    private int bufferPercentage;
    private int sourceType = LetvMediaPlayerControl.MEDIA_SOURCE_NORMAL;
    private String language;
    private final Map<Integer, Object> parameters = new HashMap<>();
    private MediaController mediaController;

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private OnSubtitleListener onSubtitleListener;
    private OnVideoViewStateChangeListener stateChangeListener;

    PlaybackCore(Context context) {
        this.context = context;
    }

    /** The decoder of the view's kind. */
    protected abstract MediaPlayer createPlayer();

    /** The view that shows the video. */
    protected abstract View view();

    private void setState(int state) {
        int last = currentState;
        currentState = state;
        if (stateChangeListener != null && last != state) {
            stateChangeListener.onChange(state);
        }
    }

    void setVideoUri(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
        targetState = LetvMediaPlayerControl.STATE_IDLE;
        openVideo();
    }

    void setVideoPath(String path, Map<String, String> headers) {
        playUrl = new PlayUrl();
        playUrl.setVid(-1);
        playUrl.setStreamType(PlayUrl.StreamType.STREAM_TYPE_UNKNOWN);
        playUrl.setUrl(path);
        setVideoUri(Uri.parse(path), headers);
    }

    void setVideoPlayUrl(PlayUrl playUrl) {
        this.playUrl = playUrl;
        setVideoUri(Uri.parse(playUrl.getUrl()), null);
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        release(false);
        try {
            player = createPlayer();
            player.setOnPreparedListener(preparedListener);
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            player.setOnInfoListener(infoListener);
            player.setOnBufferingUpdateListener(bufferingListener);
            player.setOnVideoSizeChangedListener(sizeListener);
            player.setOnSeekCompleteListener(seekListener);
            bufferPercentage = 0;
            player.setDataSource(context, uri, headers);
            attachDisplay();
            player.prepareAsync();
            setState(LetvMediaPlayerControl.STATE_PREPARING);
            attachMediaController();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LogTag.i(TAG, "unable to open " + uri + ": " + e);
            setState(LetvMediaPlayerControl.STATE_ERROR);
            targetState = LetvMediaPlayerControl.STATE_ERROR;
            errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, LetvMediaPlayerControl.MEDIA_ERROR_SETDATASOURCE);
        }
    }

    private void attachDisplay() {
        if (player == null) {
            return;
        }
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        } else if (surface != null) {
            player.setSurface(surface);
        }
    }

    void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        attachDisplay();
    }

    void setSurface(Surface surface) {
        this.surface = surface;
        attachDisplay();
    }

    private void attachMediaController() {
        if (player != null && mediaController != null) {
            mediaController.setMediaPlayer((MediaController.MediaPlayerControl) view());
            View anchor = view().getParent() instanceof View ? (View) view().getParent() : view();
            mediaController.setAnchorView(anchor);
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    void setMediaController(MediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        attachMediaController();
    }

    private void release(boolean clearTargetState) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
            setState(LetvMediaPlayerControl.STATE_IDLE);
            if (clearTargetState) {
                targetState = LetvMediaPlayerControl.STATE_IDLE;
            }
        }
    }

    boolean isInPlaybackState() {
        return player != null && currentState != LetvMediaPlayerControl.STATE_ERROR
                && currentState != LetvMediaPlayerControl.STATE_IDLE
                && currentState != LetvMediaPlayerControl.STATE_PREPARING;
    }

    void start() {
        if (isInPlaybackState()) {
            player.start();
            setState(LetvMediaPlayerControl.STATE_PLAYING);
        }
        targetState = LetvMediaPlayerControl.STATE_PLAYING;
    }

    void pause() {
        if (isInPlaybackState() && player.isPlaying()) {
            player.pause();
            setState(LetvMediaPlayerControl.STATE_PAUSED);
        }
        targetState = LetvMediaPlayerControl.STATE_PAUSED;
    }

    void seekTo(int msec) {
        if (isInPlaybackState()) {
            player.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    /** Fifteen seconds forward, as TextureViewH264m3u8 goes; rewind goes fifteen back. */
    void forward() {
        seekTo(Math.min(getCurrentPosition() + SKIP_TIME, Math.max(getDuration(), 0)));
    }

    void rewind() {
        seekTo(Math.max(getCurrentPosition() - SKIP_TIME, 0));
    }

    void setInitPosition(int position) {
        seekWhenPrepared = position;
    }

    /** Reports STATE_STOPBACK, then STATE_IDLE once the decoder is released. */
    void stopPlayback() {
        lastSeekWhenDestroyed = getCurrentPosition();
        if (player != null) {
            setState(LetvMediaPlayerControl.STATE_STOPBACK);
            player.stop();
        }
        release(true);
    }

    /** Plays another address of the same video from where it is now. */
    void switchStreamSource(String url) {
        int position = getCurrentPosition();
        int target = targetState;
        setVideoPath(url, headers);
        seekWhenPrepared = position;
        targetState = target;
    }

    int getDuration() {
        return isInPlaybackState() ? player.getDuration() : -1;
    }

    int getCurrentPosition() {
        return isInPlaybackState() ? player.getCurrentPosition() : 0;
    }

    boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    boolean isPaused() {
        return currentState == LetvMediaPlayerControl.STATE_PAUSED;
    }

    int getBufferPercentage() {
        return player != null ? bufferPercentage : 0;
    }

    int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }

    int getLastSeekWhenDestroyed() {
        return lastSeekWhenDestroyed;
    }

    MediaPlayer getMediaPlayer() {
        return player;
    }

    PlayUrl getPlayUrl() {
        return playUrl;
    }

    int setSourceType(int type) {
        sourceType = type;
        return 0;
    }

    int getSourceType() {
        return sourceType;
    }

    void setLanguage(String language) {
        this.language = language;
    }

    /** The stream's languages: only the one set, as the decoders here read no audio tracks. */
    String[] getLanguage() {
        return language == null ? new String[0] : new String[] {language};
    }

    void setParameter(int id, Object value) {
        if (value != null) {
            parameters.put(id, value);
        }
    }

    Object getParameter(int id) {
        return parameters.get(id);
    }

    void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
    }

    void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    void setOnSubtitleListener(OnSubtitleListener l) {
        onSubtitleListener = l;
    }

    OnSubtitleListener getOnSubtitleListener() {
        return onSubtitleListener;
    }

    void setStateChangeListener(OnVideoViewStateChangeListener l) {
        stateChangeListener = l;
    }

    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            setState(LetvMediaPlayerControl.STATE_PREPARED);
            if (mediaController != null) {
                mediaController.setEnabled(true);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            if (targetState == LetvMediaPlayerControl.STATE_PLAYING) {
                start();
            }
        }
    };

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            setState(LetvMediaPlayerControl.STATE_PLAYBACK_COMPLETED);
            targetState = LetvMediaPlayerControl.STATE_PLAYBACK_COMPLETED;
            if (mediaController != null) {
                mediaController.hide();
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogTag.i(TAG, "error " + what + "," + extra);
            setState(LetvMediaPlayerControl.STATE_ERROR);
            targetState = LetvMediaPlayerControl.STATE_ERROR;
            if (mediaController != null) {
                mediaController.hide();
            }
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        }
    };

    private final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            bufferPercentage = percent;
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener sizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            view().requestLayout();
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(mp, width, height);
            }
        }
    };

    private final MediaPlayer.OnSeekCompleteListener seekListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(mp);
            }
        }
    };
}
