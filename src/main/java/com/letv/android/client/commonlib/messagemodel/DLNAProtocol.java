package com.letv.android.client.commonlib.messagemodel;

/**
 * The casting (DLNA) control that the player holds while a video plays on a TV: start, stop, seek,
 * pause, play the next or another video, volume, search for devices and disconnect.
 */
public interface DLNAProtocol {
    boolean isPlayingDlna();

    boolean isPopShowing();

    void protocolStart(int seek, boolean reset);

    void protocolStop(boolean reset, boolean stopTv);

    void protocolSeek(int seek);

    void protocolClickPauseOrPlay();

    void protocolStartTracking();

    void protocolStopTracking(int progress);

    void protocolScreenRotation();

    void protocolPlayNext();

    void protocolPlayOther();

    void protocolVolumeUp();

    void protocolVolumeDown();

    void protocolSearch();

    void protocolDisconnect();

    void protocolHide();

    void protocolDestory();
}
