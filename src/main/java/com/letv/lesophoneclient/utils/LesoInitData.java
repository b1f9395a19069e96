/*
 * Startup and shared state for the search module. initData first runs init, which turns off debug
 * logging and sets up the database, account, image loader and user agent. It then fixes the
 * test/production flag, sets up reporting, caches the display density that DpUtil reads, and
 * prepares network parameters. A static search listener is held here until clear() drops it.
 */
package com.letv.lesophoneclient.utils;

import app.log.GlideImageLoader;
import app.log.LogUtil2;

import android.content.Context;

import com.letv.lesophoneclient.db.DatabaseManager;
import com.letv.lesophoneclient.http.NetParamsUtil;
import com.letv.lesophoneclient.manager.UserAgentKeeper;
import com.letv.lesophoneclient.module.stats.AgnesReportUtil;
import com.letv.lesophoneclient.ui.LeSoMainActivity;

import account2.UserInfoManager;

public class LesoInitData {
    /**
     * Set once by initData from LeSoDataUtil.isTestApi, and read as a static field elsewhere.
     */
    public static boolean isLetvTest = false;
    /**
     * Stays 0 until initData runs, so every DpUtil conversion made earlier returns 0.
     */
    public static float density = 0;
    private static LeSoSearchListener mSearchListener;

    public static void initData(Context context) {
        init(context);
        // Must come after init so the API choice is known before reporting and network parameters
        // are set up below.
        isLetvTest = LeSoDataUtil.isTestApi(context);
        LogUtil2.info("LesoInitData", "isLetvTest--" + isLetvTest);
        AgnesReportUtil.initAgnes(context);

        density = context.getResources().getDisplayMetrics().density;
        NetParamsUtil.init(context);
    }

    public static void init(Context context) {
        LogUtil2.setDebug(false);
        initDatabase(context);//乐搜数据初始化
        initAccount(context);// 乐搜账户初始化
        GlideImageLoader.getInstance().setHighMemoryCategory(context);
        UserAgentKeeper.init(context);

    }

    /**
     * True only for the embedding LeSoMainActivity, not for a plain MainActivity.
     */
    public static boolean isLeSoMainActivityInstance(Object obj) {
        return obj instanceof LeSoMainActivity;
    }

    /**
     * Releases the static listener reference so it does not outlive its owner.
     */
    public static void clear() {
        mSearchListener = null;
    }

    private static void initDatabase(Context context) {
        DatabaseManager.initDatabase(context);
    }

    private static void initAccount(Context context) {
        UserInfoManager.getInstance().setContext(context);
    }

    public static void setmSearchListener(LeSoSearchListener listener) {
        mSearchListener = listener;
    }

    public static LeSoSearchListener getmSearchListener() {
        return mSearchListener;
    }
}
