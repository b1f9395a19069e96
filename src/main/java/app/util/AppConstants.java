package app.util;

import android.content.Context;

/**
 * The account library's settings (common.AppConstants), with its context under the names that
 * the account requests read.
 */
public class AppConstants extends common.AppConstants {
    public static final Context APP_CONTEXT = appContext;
    public static Context context = appContext;
}
