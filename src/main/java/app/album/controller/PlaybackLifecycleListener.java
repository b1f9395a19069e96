/*
 * Adds prepare, video change, stop and seek-done callbacks to the lifecycle.
 */
package app.album.controller;

public interface PlaybackLifecycleListener extends AlbumMediaControllerLifecycle {

    void onPrepared();

    void onVideoChange();

    void onStop();

    void onSeekDone();

}
