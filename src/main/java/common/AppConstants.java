package common;

import android.app.Application;
import android.content.Context;

import com.letv.core.BaseApplication;

/**
 * The settings of the login and account library: the app it runs in, its language, the user and
 * the prefixes of its statistics keys. The account service sets the user, key and language at its
 * start.
 */
public class AppConstants {
    public static Context appContext = BaseApplication.getInstance();
    public static Application application = BaseApplication.getInstance();
    public static String appName = "letv";
    public static String statPrefix = "letv";
    public static String reportPrefix = "letv";
    public static String pagePrefix = "letv";
    public static String pageCodePrefix = "letv";
    public static String language = "zh-cn";
    public static boolean debug;
    public static String userId;
    public static String signKey;
    public static String host;
}
