/*
 * Stand-in for the app's native player (com.media.NativePlayer, a decoder in native code that
 * cannot be had here). It decodes nothing: it plays by the clock. prepareAsync reports prepared
 * (and loading 100%) on the main looper; the position runs with time while started; completion is
 * reported when the position reaches the duration. The duration is the address's "dur" query
 * parameter in seconds (a stream without it has no end, as a live one); a speed set through
 * setPlaybackParams runs the clock faster. The ijkplayer stand-in plays through it too. Only the
 * members that the app calls.
 */
package com.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Map;

public class NativePlayer extends MediaPlayer {

    public interface OnLoadingPerListener {
        void onLoadingPer(MediaPlayer mp, int per);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener mPreparedListener;
    private OnCompletionListener mCompletionListener;
    private OnErrorListener mErrorListener;
    private OnLoadingPerListener mLoadingPerListener;
    private OnSeekCompleteListener mSeekCompleteListener;
    private float mSpeed = 1f;
    private String mPath;
    private int mDuration;
    private int mPosition;
    private long mStartedAt = -1;
    private boolean mPrepared;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mStartedAt < 0) {
                return;
            }
            if (mDuration > 0 && getCurrentPosition() >= mDuration) {
                mPosition = mDuration;
                mStartedAt = -1;
                if (mCompletionListener != null) {
                    mCompletionListener.onCompletion(NativePlayer.this);
                }
                return;
            }
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public void setDataSource(String path) {
        mPath = path;
        mDuration = 0;
        try {
            String dur = path == null ? null : Uri.parse(path).getQueryParameter("dur");
            if (dur != null) {
                mDuration = Integer.parseInt(dur) * 1000;
            }
        } catch (RuntimeException e) {
            mDuration = 0;
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        setDataSource(uri.toString());
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        setDataSource(uri.toString());
    }

    @Override
    public void prepareAsync() {
        if (mPath == null || mPath.length() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mErrorListener != null) {
                        mErrorListener.onError(NativePlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                    }
                }
            });
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPrepared = true;
                if (mLoadingPerListener != null) {
                    mLoadingPerListener.onLoadingPer(NativePlayer.this, 100);
                }
                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared(NativePlayer.this);
                }
            }
        });
    }

    @Override
    public void prepare() {
        mPrepared = mPath != null && mPath.length() > 0;
    }

    @Override
    public void start() {
        if (!mPrepared || mStartedAt >= 0) {
            return;
        }
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.post(mTick);
    }

    @Override
    public void pause() {
        if (mStartedAt >= 0) {
            mPosition = getCurrentPosition();
            mStartedAt = -1;
        }
    }

    @Override
    public void stop() {
        pause();
        mPrepared = false;
    }

    @Override
    public void seekTo(int msec) {
        boolean playing = mStartedAt >= 0;
        mPosition = mDuration > 0 ? Math.min(Math.max(msec, 0), mDuration) : Math.max(msec, 0);
        if (playing) {
            mStartedAt = SystemClock.uptimeMillis();
        }
        if (mSeekCompleteListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mSeekCompleteListener != null) {
                        mSeekCompleteListener.onSeekComplete(NativePlayer.this);
                    }
                }
            });
        }
    }

    @Override
    public void setPlaybackParams(PlaybackParams params) {
        boolean playing = mStartedAt >= 0;
        pause();
        mSpeed = params.getSpeed();
        if (playing) {
            start();
        }
    }

    @Override
    public int getCurrentPosition() {
        if (mStartedAt < 0) {
            return mPosition;
        }
        int position = mPosition + (int) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed);
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public boolean isPlaying() {
        return mStartedAt >= 0;
    }

    @Override
    public void reset() {
        stop();
        mHandler.removeCallbacksAndMessages(null);
        mPath = null;
        mPosition = 0;
        mDuration = 0;
    }

    @Override
    public void release() {
        reset();
        mPreparedListener = null;
        mCompletionListener = null;
        mErrorListener = null;
        mLoadingPerListener = null;
        mSeekCompleteListener = null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mErrorListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mSeekCompleteListener = listener;
    }

    public void setOnLoadingPerListener(OnLoadingPerListener listener) {
        mLoadingPerListener = listener;
    }
}
