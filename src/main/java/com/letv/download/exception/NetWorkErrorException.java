package com.letv.download.exception;

import com.letv.download.bean.DownloadVideo;

/** The network failed while a download was fetched; the video takes state 6 unless told another. */
public class NetWorkErrorException extends LetvDownloadException {

    public NetWorkErrorException(DownloadVideo video, String msg, int state) {
        super(msg, video, state);
    }

    public NetWorkErrorException(DownloadVideo video, String msg) {
        this(video, msg, 6);
    }
}
