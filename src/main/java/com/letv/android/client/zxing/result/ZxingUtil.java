/*
 * Starts the QR capture screen with a title and a bottom line. If no bottom line is given, one is
 * built from a resource string by inserting the saved user name right after the first comma.
 */
package com.letv.android.client.zxing.result;

import android.content.Context;
import android.text.TextUtils;

import com.letv.android.client.commonlib.config.CaptureActivityConfig;
import com.letv.android.client.pad.R;
import com.letv.core.db.PreferencesManager;

public class ZxingUtil {

    public static void startCapture(Context context) {
        String title = context.getString(R.string.more_setting_scan_qr_code);
        String bottomTitle = context.getString(R.string.more_setting_scan_qr_code_bottom);
        // Both strings come from resources, so the two-argument path never sees an empty
        // bottomTitle from here.
        startCapture(context, title, bottomTitle);
    }

    public static void startCapture(Context context, String title, String bottomTitle) {
        // Only an empty or null bottom title triggers the default text; any non-empty value is
        // used unchanged.
        if (TextUtils.isEmpty(bottomTitle)) {
            StringBuffer bottomTitleBuffer = new StringBuffer(context.getString(R.string.more_login_tv_bottom_title));
            int index = bottomTitleBuffer.indexOf(",");
            // If the resource text has no comma, it is used as is, with no user name.
            if (index != -1) {
                // Insert the user name after the comma, shortened to 8 characters
                String userName = PreferencesManager.getInstance().getUserName();
                // For example, "abcdefghij" (10 characters) becomes "abcdefgh...". A name of
                // exactly 8 characters is kept whole.
                if (!TextUtils.isEmpty(userName) && userName.length() > 8) {
                    userName = userName.substring(0, 8) + "...";
                }
                bottomTitleBuffer.insert(index + 1, userName);
            }
            bottomTitle = new String(bottomTitleBuffer.toString());
        }
        CaptureActivityConfig.launch(context, title, bottomTitle);
    }
}
