package com.letv.download.exception;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.letv.core.utils.LogInfo;
import com.letv.download.bean.DownloadVideo;

/**
 * A failure of a download: keeps the video it happened to, the message, and the download state
 * that the video takes because of it.
 */
public class LetvDownloadException extends Exception {
    protected static final String TAG = "LetvDownloadException";

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected DownloadVideo mVideo;
    protected String mLogmsg;
    protected int state;

    public LetvDownloadException(String msg, DownloadVideo video, int state) {
        super(msg);
        mLogmsg = msg;
        mVideo = video;
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public DownloadVideo getVideo() {
        return mVideo;
    }

    public void printException() {
        LogInfo.log(TAG, getClass().getSimpleName() + " : " + mLogmsg + " " + Log.getStackTraceString(this));
    }

    public void reportFailed() {
        LogInfo.log(TAG, getClass().getSimpleName() + " reportFailed state " + state + " : " + mLogmsg);
    }
}
