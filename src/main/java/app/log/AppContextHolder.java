package app.log;

import android.content.Context;

import com.letv.core.BaseApplication;

/**
 * Hands out the application's context to helpers that have none of their own.
 */
public class AppContextHolder {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}
