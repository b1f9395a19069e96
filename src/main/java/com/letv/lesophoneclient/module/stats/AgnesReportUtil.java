/*
 * Holds the reporting state shared by the package in static fields and starts the Agnes tracker
 * for the LeSearch app. initAgnes records the package name, start time and device id, picks the
 * tracker area and reports an app run. AgnesStatsEvent and DataReport later read the device id,
 * FROM value and session id from here.
 */
package com.letv.lesophoneclient.module.stats;

import util.HashUtil;
import app.log.LogUtil2;
import app.log.SharedPrefsUtil;

import android.content.Context;

import com.letv.core.utils.LetvUtils;
import com.letv.lesophoneclient.http.NetParamsUtil;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.letvframework.util.LetvSystemUtil;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.HwType;

import java.util.List;

public class AgnesReportUtil {
    private static String APP_PACKAGE_NAME = "";
    private static long APP_RUN_TIME = 0L;
    /**
     * Keywords checked by isCrawlerData; it stays null unless some caller assigns it.
     */
    public static List<String> crawler = null;
    private static String DEVICE_ID = "";
    public static String FROM = "";

    public static void initAgnes(Context context) {
        initAppPackageName(context);

        String area = LetvSystemUtil.getSalesArea();
        Agnes agnes;
        // A sales area that is not an Area constant falls back to Area.CN, so Area.valueOf is
        // never reached with an unknown name.
        if (Area.isExsited(area)) {
            agnes = Agnes.getInstance(HwType.PHONE_COMMON, Area.valueOf(area));
        } else {
            agnes = Agnes.getInstance(HwType.PHONE_COMMON, Area.CN);
        }

        boolean isPrivacyAgreed = SharedPrefsUtil.getBooleanFromPrefs(context, "versioncode", "agree_app_privacy_protocol", false);
        LogUtil2.debug("LesoInitData", "agree_app_privacy_protocol--" + isPrivacyAgreed);

        // The context goes to the tracker only once the privacy-protocol preference is true.
        if(isPrivacyAgreed){
            agnes.setContext(context);
        }
        Agnes.getInstance().getConfig().disableLog();
        App app = Agnes.getInstance().getApp(AppType.LeSearch);
        app.getVersion().setVersion(NetParamsUtil.getVersionName(context));
        app.run();
        agnes.report(app);
    }

    private static void initAppPackageName(Context context) {
        try {
            APP_PACKAGE_NAME = context.getPackageName();
            APP_RUN_TIME = System.currentTimeMillis();
            // Fields are set in this order, so if generating the device id throws, the package
            // name and time are kept and DEVICE_ID keeps its old value, empty on first run.
            DEVICE_ID = LetvUtils.generateDeviceId(context);
        } catch (Exception e) {
        }
    }

    public static boolean isCrawlerData(String currentKeyWord) {
        if (ListUtil.isListEmpty(crawler)) {
            return false;
        }
        return crawler.contains(currentKeyWord);
    }

    protected static String getDeviceId() {
        return DEVICE_ID;
    }

    protected static String getFrom() {
        return FROM;
    }

    public static String getLesoSessionId() {
        try {
            // Hashes the start time joined to the package name; for example 12345 and "com.a"
            // become "12345com.a". Any failure in hashing yields an empty id.
            return HashUtil.hash(APP_RUN_TIME + APP_PACKAGE_NAME);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Restarting the clock changes the string that is hashed, so later events carry a new session
     * id.
     */
    public static void initAppRunTimeForLesoSessionId() {
        APP_RUN_TIME = System.currentTimeMillis();
    }
}
