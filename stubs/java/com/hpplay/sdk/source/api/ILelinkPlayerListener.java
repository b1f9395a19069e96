package com.hpplay.sdk.source.api;

/** Stand-in for the Lelink casting SDK (not available here): what the TV's player reports. */
public interface ILelinkPlayerListener {
    void onCompletion();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onInfo(int what, String s);

    void onLoading();

    void onPause();

    void onPositionUpdate(long duration, long position);

    void onSeekComplete(int position);

    void onStart();

    void onStop();

    void onVolumeChanged(float percent);
}
