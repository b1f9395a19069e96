/*
 * Stand-in for the app's native FFmpeg decoder (com.media.ffmpeg.FFMpegPlayer, a native library
 * that cannot be had here). Playback goes to the platform MediaPlayer that it extends (Robolectric
 * emulates it); the OpenGL rendering calls of the native side do nothing. Only the members that
 * the app calls.
 */
package com.media.ffmpeg;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;

import com.zallavo.listener.OnSubtitleListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FFMpegPlayer extends MediaPlayer {
    /** 0 plain, 1 panorama, 2 VR. */
    public int mSourceType;
    private final Map<Integer, Object> mParameters = new HashMap<>();

    public interface OnSuccessListener {
        void onSuccess();
    }

    public interface OnAdNumberListener {
        void onAdNumber(FFMpegPlayer mp, int num);
    }

    public interface OnBlockListener {
        void onBlock(FFMpegPlayer mp, int what);
    }

    public interface OnCacheListener {
        void onCache(FFMpegPlayer mp, int what, int extra, long value);
    }

    public interface OnInitGLListener {
        void initGL(int w, int h, int num, int glNum, String format);
    }

    public interface OnFirstPlayLitener {
        void onFirstPlay(FFMpegPlayer mp, long position);
    }

    public interface OnDisplayListener {
        void onDisplay(FFMpegPlayer mp);
    }

    public interface GLRenderControler {
        void setGLStartRenderMode();

        void setGLStopRenderMode();
    }

    private OnFirstPlayLitener mFirstPlayListener;
    private int mInitPosition;
    private String mLastUrl;

    @Override
    public void setDataSource(String path) throws IOException {
        mLastUrl = path;
        super.setDataSource(path);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mLastUrl = uri == null ? null : uri.toString();
        super.setDataSource(context, uri, headers);
    }

    /** The address last handed to the decoder. */
    public String getLastUrl() {
        return mLastUrl;
    }

    /** The decoder's version: this stand-in's. */
    public String getVersion() {
        return "stand-in";
    }

    public void setHardwareDecode(int hardwareDecode) {
    }

    public void setSourceType(int sourceType) {
        mSourceType = sourceType;
    }

    public void setInitPosition(int position) {
        mInitPosition = position;
    }

    public void setParameter(int key, Object value) {
        mParameters.put(key, value);
    }

    public Object getParameter(int key) {
        return mParameters.get(key);
    }

    public void setPlaybackSpeed(float speed) {
        setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    /** Plays another address of the same video from the current position. */
    public void switchStreamSource(String path) {
        int position = getCurrentPosition();
        try {
            reset();
            setDataSource(path);
            setInitPosition(position);
            prepareAsync();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        if (mInitPosition > 0) {
            seekTo(mInitPosition);
            mInitPosition = 0;
        }
        super.start();
        if (mFirstPlayListener != null) {
            mFirstPlayListener.onFirstPlay(this, getCurrentPosition());
        }
    }

    public void setOnSuccessListener(OnSuccessListener l) {
    }

    public void setOnAdNumberListener(OnAdNumberListener l) {
    }

    public void setOnBlockListener(OnBlockListener l) {
    }

    public void setOnCacheListener(OnCacheListener l) {
    }

    public void setOnInitListener(OnInitGLListener l) {
    }

    public void setOnFirstPlayListener(OnFirstPlayLitener l) {
        mFirstPlayListener = l;
    }

    public void setOnDisplayListener(OnDisplayListener l) {
    }

    public void setOnSubtitleListener(OnSubtitleListener l) {
    }

    public void opengl_es_init(int w, int h, int num, int type, String format) {
    }

    public void opengl_es_destroy(int type) {
    }

    public void opengl_panorama_Angle(float x, float y, float z) {
    }

    public void opengl_panorama_Zoom(float scale) {
    }

    public void native_gl_resize(int w, int h) {
    }

    public void native_gl_render() {
    }
}
