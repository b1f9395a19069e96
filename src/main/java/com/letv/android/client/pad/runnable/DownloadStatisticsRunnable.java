/*
 * Runnable that sends one download statistics report for the given cid, pid and vid from whatever
 * thread runs it.
 */
package com.letv.android.client.pad.runnable;

import android.content.Context;

import com.letv.android.client.pad.HttpApiImpl;

/**
 * 发送下载统计的后台任务。
 * 
 */
public class DownloadStatisticsRunnable implements Runnable {
    Context mContext;
    String cid;
    String pid;
    String vid;

    public DownloadStatisticsRunnable(Context context, String cid, String pid, String vid) {
        this.mContext = context;
        this.cid = cid;
        this.pid = pid;
        this.vid = vid;
    }

    @Override
    public void run() {
        try {
            // Any exception is printed and dropped, so a failed report does not propagate to the
            // executing thread.
            HttpApiImpl.httpApiImpl.dc_statictics_download(mContext, cid, pid, vid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
