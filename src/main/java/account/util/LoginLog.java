/*
 * Wraps android.util.Log for the SDK. logError writes at error level under the caller's tag, and
 * only for a non-empty tag and message when DEBUG holds. logInfo always writes at info level under
 * the fixed tag, with an arrow prefix.
 */
package account.util;

import common.AppConstants;

import android.text.TextUtils;
import android.util.Log;

public class LoginLog {

    private static String TAG = "LetvMobileLoginSdk";
    private static String statisticsTag = "statistics";
    /**
     * Read once when the class initializes, so a later change to AppConstants.debug has no effect
     * on logError.
     */
    private static final boolean DEBUG = AppConstants.debug;

    /**
     * 需要打印日志标签的，使用此方法
     * @param tag 标签
     * @param info 信息
     */
    public static void logError(String tag,String info) {
        if(TextUtils.isEmpty(tag) || TextUtils.isEmpty(info)) {
            return;
        }
        if (DEBUG) {
            Log.e(tag, info);
        }
    }


    /**
     * 不需要打印错误标记的，使用默认info等级log打印
     *
     * @param info 信息
     */
    public static void logInfo(String info) {
        Log.i(TAG, " ===> "+info);
    }

}
