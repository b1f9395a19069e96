/*
 * Holds the SDK's shared constants: a debug flag with StrictMode setup, request and result codes,
 * intent extra and result keys, device query parameter names, and server hosts plus endpoint
 * paths. The mutable state sits in NetWorkURl. setCNHost may replace the CN host, and chooseHost
 * copies one region host into DEV_HOST and then initializes the manager singleton for that
 * country. DEV_HOST therefore reflects whichever region was chosen last.
 */
package com.letv.lepaysdk;

import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;

public class Constants {
    /**
     * This is a constant true, so the check in setStrictMode never skips its body.
     */
    public static final boolean DEBUG = true;
    public static final String APK_PKGNAME = "com.letv.lepaysdk";
    public static final String TAG = "LePaySDK";
    public static final String NetWork_DATAFault = "网络数据异常";

    public static final String TERMINAL_TYPE = "PHONE";
    public static final String OS_NAME = "android";

    public static final String USER_CANCEl = "用户取消";

    public static void setStrictMode() {
        if (DEBUG) {
            // Thread policy applies to the calling thread: disk reads, disk writes and network
            // calls made there are only logged, not fatal.
            StrictMode
                    .setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                            .detectDiskWrites().detectNetwork().penaltyLog().build());
            // VM policy: a leaked SQLite object is logged and then ends the process, because
            // penaltyDeath is set.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                    .penaltyLog().penaltyDeath().build());
        }
    }

    public interface IAction {
        public static final String QIANYUE_ACTION = "com.letv.lepaysdk.Constants.IAction.qianyue_Action";
    }

    /**
     * Codes 1 to 13 run in sequence, and the bind-card code stands apart at 0x55, which is 85.
     * None of these equal any ApiResultCode value, which run from 16 to 22.
     */
    public static class ApiReqeustCode {
        public static final int ReqeustCode_BindedCard = 1;
        public static final int ReqeustCode_CreditCard = 2;
        public static final int ReqeustCode_DebitCard = 3;
        public static final int ReqeustCode_Cashier = 4;
        public static final int ReqeustCode_HBFQCashier = 5;
        public static final int ReqeustCode_ABROADPay = 6;
        public static final int ReqeustCode_SCanCard = 7;
        public static final int ReqeustCode_CCRCard = 8;
        public static final int ReqeustCode_HUAFei = 9;
        public static final int ReqeustCode_YinLian = 10;
        public static final int ReqeustCode_CyberPayWeb = 11;
        public static final int ReqeustCode_HwCashier = 12;
        public static final int ReqeustCode_PayForAnother = 13;
        public static final int ReqeustCode_UNPay_BindCard = 0x55;
    }

    public static class ApiResultCode {
        public static final int ResultCode_CardPay_success = 16;
        public static final int ResultCode_CardPay_fail = 17;
        public static final int ResultCode_CMCCPay_Success = 18;
        public static final int ResultCode_HuafeiPay_Success = 19;
        public static final int ResultCode_CardPay_query = 20;
        public static final int ResultCode_HuafeiPay_Cancel = 21;
        public static final int ResultCode_HuafeiPay_Fail = 22;
    }

    public interface ApiIntentExtraKEY {
        public static final String LEPAY_CONTEXT = "lepay_context";
        public static final String LEPAY_LOCATE = "locate";
        public static final String LEPAY_CONFIG = "lepay_config";
        public static final String LEPAY_INFO = "lepayinfo";
        @Deprecated
        public static final String MERCHANT_NO = "merchant_no";
    }

    public interface LePayApiResult {
        public static final String LEPAY_EPAYSTATUS = "ePayStatus";
        public static final String LEPAY_CONTENT = "content";
    }

    /**
     * Values are the literal, case-sensitive strings hk and America.
     */
    public static class LocalType {
        public static final String hk = "hk";
        public static final String America = "America";
    }

    /**
     * Query parameter names for device and app details. Each one carries the d_ prefix.
     */
    public static class UrlSuffixCode {
        public static final String NET = "d_net";
        public static final String OS_Name = "d_osname";
        public static final String OS_VERSION = "d_os_version";
        public static final String SDK_VER = "d_sdk_version";
        public static final String APP_VER = "d_app_version";
        public static final String VERSION_CODE = "d_package_version";
        public static final String VERSION_NAME = "d_package_name";
        public static final String TERMINAL = "d_terminal";
        public static final String DEVICEID = "d_deviceid";
        public static final String DISPLAY = "d_display";
        public static final String MODEL = "d_model";
        public static final String RAM = "d_ram";
        public static final String IMEI = "d_imei";
        public static final String WIFI_MAC = "d_wifi_mac";
        public static final String IMSI = "d_imsi";
    }


    /**
     * Region hosts are private, and the public DEV_HOST starts equal to the CN host value. The
     * path constants start with a slash and differ in whether they end with one. The PROTOCOL
     * entries are full addresses rather than paths.
     */
    public static class NetWorkURl {
        private static String CN_HOST = "https://cn.payment.example";
        private static String HK_HOST = "https://hk.payment.example";
        private static String US_HOST = "https://us.payment.example";
        private static String IN_HOST = "https://in.payment.example";
        private static String RU_HOST = "https://ru.payment.example";
        public static String DEV_HOST = "https://cn.payment.example";
        public static final String SHOWCASHIER_URL = "/app/showcashier";
        public static final String SHOWCASHIER_HK = "/hk/app/showcashier/";
        public static final String SHOWCASHIER_US = "/us/app/showcashier/";
        public static final String SHOWCASHIER_IN = "/india/app/showcashier/";
        public static final String SHOWCASHIER_RU = "/ru/app/showcashier/";
        public static final String DIRECT_PAYTYPE = "/app/paytype";
        public static final String DIRECTPAY = "/directpay/app/";
        public static final String ALIWXPAY_URL = "/pay/app/";
        public static final String CARDLIST_URL = "/quick/querybindlist";
        public static final String PROTOCOL_H5_URL = "http://promo.example/zt2016/5020/zt1003282241/index.shtml";
        public static final String PROTOCOL_CNC_URL = "https://ds.alipay.com/fd-iiiblm8p/m-index.html";
        public static final String PROTOCOL_MONTH_CONTINUE = "http://cms.example/compile/view?tid=444&ENTITYID=1003155020&view=2&filter=noad";
        public static final String PROTOCOL_PER_MONTH_H5_URL = "http://promo.example/zt2016/5020/zt1003282241/index.shtml";
        public static final String GETBINDINFO = "/pay/getbindinfo";
        public static final String GETTOKEN_US_URL = "/us/gettoken";

        /**
         * Example: chooseHost(ctx, ELePayCountry.US) sets DEV_HOST to US_HOST. CN, and any country
         * not listed, falls to CN_HOST. The host string is copied at call time, so a later
         * setCNHost changes nothing until chooseHost runs again.
         */
        public static void chooseHost(Context context, ELePayCountry country) {
            // A null country leaves DEV_HOST as it was and also skips the manager initialization
            // below.
            if (country == null) {
                return;
            }
            if (ELePayCountry.HK.equals(country)) {
                DEV_HOST = HK_HOST;
            } else if (ELePayCountry.US.equals(country)) {
                DEV_HOST = US_HOST;
            } else if (ELePayCountry.IN.equals(country)) {
                DEV_HOST = IN_HOST;
            } else if (ELePayCountry.RU.equals(country)) {
                DEV_HOST = RU_HOST;
            } else {
                DEV_HOST = CN_HOST;
            }
            // This runs only after DEV_HOST is set, and passes the same country on to the
            // singleton manager.
            LePayAgnesManger.getInstance().initialize(context, country);
        }

        /**
         * Replaces CN_HOST for later chooseHost calls. An empty or null argument, or the text
         * "null" in any case, is ignored and the old host is kept.
         */
        public static void setCNHost(String url) {
            if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) {
                CN_HOST = url;
            }
        }

    }
}
