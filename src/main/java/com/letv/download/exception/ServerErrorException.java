package com.letv.download.exception;

import com.letv.download.bean.DownloadVideo;

/** The server answered with an error or bad data; the video takes state 7 unless told another. */
public class ServerErrorException extends LetvDownloadException {
    private String mErrorCode;
    private String mRealUrl;

    public ServerErrorException(DownloadVideo video, String msg, int state) {
        super(msg, video, state);
    }

    public ServerErrorException(DownloadVideo video, String msg) {
        this(video, msg, 7);
    }

    public ServerErrorException(DownloadVideo video, String msg, String errorCode) {
        this(video, msg, 7);
        mErrorCode = errorCode;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setRealUrl(String realUrl) {
        mRealUrl = realUrl;
    }

    public String getRealUrl() {
        return mRealUrl;
    }
}
