package com.letv.core.bean;

import android.text.TextUtils;

public class AuthenticationResult implements LetvBaseBean {

    public String status;

    public String code;

    public String msg;

    public String token;

    public int count;

    public long mTryEndTime;

    public String liveStatus;

    public long mServerTime;

    public boolean canPlay() {
        // The empty check turns a null or empty status into false before equals runs.
        return !TextUtils.isEmpty(status) && status.equals("1");
    }

    @Override
    public String toString() {
        // Leaves out token, count and liveStatus.
        return "[status = " + status + " , code = " + code + " , msg = " + msg + " , tryEndTime = " + mTryEndTime + " , " +
                "serverTime = " + mServerTime + "]";
    }
}
