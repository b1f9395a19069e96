package com.zallavo.videoview;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.MediaController;

import com.zallavo.LetvMediaPlayerControl;
import com.zallavo.info.PlayUrl;
import com.zallavo.listener.OnSubtitleListener;
import com.zallavo.listener.OnVideoViewStateChangeListener;

import java.util.Map;

/**
 * LetvMediaPlayerControl handed to the view's PlaybackCore, for the surface and the texture views
 * alike. A plain video takes no touch and no sensor.
 */
interface PlaybackDelegate extends LetvMediaPlayerControl {

    PlaybackCore core();

    @Override
    default void start() {
        core().start();
    }

    @Override
    default void pause() {
        core().pause();
    }

    @Override
    default int getDuration() {
        return core().getDuration();
    }

    @Override
    default int getCurrentPosition() {
        return core().getCurrentPosition();
    }

    @Override
    default void seekTo(int pos) {
        core().seekTo(pos);
    }

    @Override
    default boolean isPlaying() {
        return core().isPlaying();
    }

    @Override
    default int getBufferPercentage() {
        return core().getBufferPercentage();
    }

    @Override
    default boolean canPause() {
        return true;
    }

    @Override
    default boolean canSeekBackward() {
        return true;
    }

    @Override
    default boolean canSeekForward() {
        return true;
    }

    @Override
    default int getAudioSessionId() {
        return core().getAudioSessionId();
    }

    @Override
    default void setLanguage(String lang) {
        core().setLanguage(lang);
    }

    @Override
    default String[] getLanguage() {
        return core().getLanguage();
    }

    @Override
    default boolean isPaused() {
        return core().isPaused();
    }

    @Override
    default boolean isInPlaybackState() {
        return core().isInPlaybackState();
    }

    @Override
    default void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        core().setOnPreparedListener(l);
    }

    @Override
    default void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        core().setOnCompletionListener(l);
    }

    @Override
    default void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        core().setOnErrorListener(l);
    }

    @Override
    default void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        core().setOnInfoListener(l);
    }

    @Override
    default void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        core().setOnBufferingUpdateListener(l);
    }

    @Override
    default void setOnSubtitleListener(OnSubtitleListener l) {
        core().setOnSubtitleListener(l);
    }

    @Override
    default void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
        core().setOnVideoSizeChangedListener(l);
    }

    @Override
    default void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        core().setOnSeekCompleteListener(l);
    }

    @Override
    default void setVideoViewStateChangeListener(OnVideoViewStateChangeListener l) {
        core().setStateChangeListener(l);
    }

    @Override
    default void setMediaController(MediaController controller) {
        core().setMediaController(controller);
    }

    @Override
    default void setVideoPath(String path) {
        core().setVideoPath(path, null);
    }

    @Override
    default void setVideoPath(String path, Map<String, String> headers) {
        core().setVideoPath(path, headers);
    }

    @Override
    default void setVideoPlayUrl(PlayUrl playUrl) {
        core().setVideoPlayUrl(playUrl);
    }

    @Override
    default int getLastSeekWhenDestoryed() {
        return core().getLastSeekWhenDestroyed();
    }

    @Override
    default void setInitPosition(int position) {
        core().setInitPosition(position);
    }

    @Override
    default MediaPlayer getMediaPlayer() {
        return core().getMediaPlayer();
    }

    @Override
    default int setSourceType(int type) {
        return core().setSourceType(type);
    }

    @Override
    default void switchStreamSource(String url, int type, int state) {
        core().switchStreamSource(url);
    }

    @Override
    default void stopPlayback() {
        core().stopPlayback();
    }

    @Override
    default void forward() {
        core().forward();
    }

    @Override
    default void rewind() {
        core().rewind();
    }

    @Override
    default void setParameter(int id, Object value) {
        core().setParameter(id, value);
    }

    @Override
    default boolean handleTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    default void usingSensor(int button, boolean usingOrNo) {
    }
}
