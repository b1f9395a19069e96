/*
 * Fills the inherited intent for opening the download page and marks every variant to start for
 * result with request code 1002. Two create overloads copy album and video data with from fixed at
 * 1 and back-fill a zero album pid from aid. One of them adds a launch flag and stream value from
 * optional varargs, the other an episode string. The third clears the application's cached video
 * list and sends only page, aid and from.
 */
package com.letv.android.client.commonlib.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.utils.LogInfo;

/**
 * 打开下载界面
 */
public class DownloadVideoPageActivityConfig extends LeIntentConfig {

    /**
     * Values a caller can pass as from to the third create; the other two write the literal 1,
     * which equals CONSTANT_FROM_BRATENIX.
     */
    public final static int CONSTANT_FROM_BRATENIX = 1;//半全屏播放页面

    public final static int CONSTANT_FROM_DOWNLOAD = 2;// 下载管理里面

    public final static int CONSTANT_FROM_FULLPLAY = 3;// 全屏下载

    public static final int CONSTANT_FROM_LESO = 4;// 乐搜

    private static final String TAG = "DownloadVideoPageActivityConfig";

    public DownloadVideoPageActivityConfig(Context context) {
        super(context);
    }

    /**
     * Intent跳转下载页面
     *
     * @param activity       启动来自的页面
     * @param aid            专辑
     * @param page           页码
     * @param albumInfo      albumInfo
     * @param vid            视频id
     * @param isVideoNormal  是否为正片
     * @param intentFlags    intent launchflags
     */
    public DownloadVideoPageActivityConfig create(Activity activity, long aid, int page, AlbumInfo albumInfo, long vid, boolean isVideoNormal, int... intentFlags) {
        // A zero pid is replaced with aid on the caller's own AlbumInfo object before it goes into
        // the intent; a null albumInfo is written as a null extra.
        if (albumInfo != null && albumInfo.pid == 0) {
        	albumInfo.pid = aid;
        }
        Intent intent = getIntent();
        intent.putExtra("page", page);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        intent.putExtra("from", 1);
        intent.putExtra("albumInfo", albumInfo);
        intent.putExtra("isVideoNormal", isVideoNormal);
        // Only the first varargs value is read, serving as both the stream extra and the launch
        // flags; with no varargs, stream is left unset and the flags keep their state.
        if (intentFlags != null && intentFlags.length > 0) intent.putExtra("stream", intentFlags[0]);
        if (intentFlags != null && intentFlags.length > 0) {
            LogInfo.log(TAG, "launch flag : " + intentFlags[0]);
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(intentFlags[0]);
        }
        // Start-for-result with request code 1002 lets the opener pick out the download page's
        // result by that code.
        setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
        setRequestCode(1002);
        return this;
    }
    
    /**
     * Intent跳转下载页面
     *
     * @param activity       启动来自的页面
     * @param aid            专辑
     * @param page           页码
     * @param albumInfo      albumInfo
     * @param vid            视频id
     * @param isVideoNormal  是否为正片
     * @param episode        视频分集
     */
    public DownloadVideoPageActivityConfig create(Activity activity, long aid, int page, AlbumInfo albumInfo, long vid, boolean isVideoNormal, String episode) {
        if (albumInfo != null && albumInfo.pid == 0) {
            albumInfo.pid = aid;
        }
        Intent intent = getIntent();
        intent.putExtra("page", page);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        intent.putExtra("from", 1);
        intent.putExtra("albumInfo", albumInfo);
        intent.putExtra("isVideoNormal", isVideoNormal);
        // episode is the one extra this overload adds; unlike the varargs overload, it sets no
        // stream extra or launch flags.
        intent.putExtra("episode", episode);
        setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
        setRequestCode(1002);
        return this;
    }

    /**
     * 打开下载页面
     * @param activity 打开来自的页面
     * @param aid 专辑id
     * @param page 页面
     * @param from 来自
     */
    public DownloadVideoPageActivityConfig create(Activity activity, long aid, int page, int from) {
        // Unlike the other overloads, this one resets shared state on BaseApplication by setting
        // its video list to null before the intent is filled.
        BaseApplication.getInstance().setmVideoList(null);
        Intent intent = getIntent();
        intent.putExtra("page", page);
        intent.putExtra("aid", aid);
        intent.putExtra("from", from);

        setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
        setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
        setRequestCode(1002);
        return this;
    }
}
