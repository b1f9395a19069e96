/*
 * Keeps one Application in a static field for process-wide lookup; getApplication returns null
 * until setApplication has run.
 */
package app.holder;

import android.annotation.SuppressLint;
import android.app.Application;

@SuppressLint("StaticFieldLeak")
public class ApplicationHolder {
    private static Application application = null;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        ApplicationHolder.application = application;
    }
}
