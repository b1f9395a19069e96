package app.share2;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.Tencent;

/**
 * Holds the one QQ SDK instance that the QQ and Qzone shares and the share panels use.
 */
public class QqSdkManager {

    private static QqSdkManager instance;
    private static Tencent tencent;

    private QqSdkManager() {
    }

    public static QqSdkManager getInstance(Context context) {
        if (instance == null)
            instance = new QqSdkManager();
        getTencent(context);
        return instance;
    }

    public static Tencent getTencent(Context context) {
        if (tencent == null)
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        return tencent;
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return tencent.isSupportSSOLogin(activity);
    }
}
