package com.letv.download.exception;

import com.letv.download.bean.DownloadVideo;

/** The download's file could not be written; the video takes state 8 unless told another. */
public class StoreErrorException extends LetvDownloadException {

    public StoreErrorException(DownloadVideo video, String msg, int state) {
        super(msg, video, state);
    }

    public StoreErrorException(DownloadVideo video, String msg) {
        this(video, msg, 8);
    }
}
