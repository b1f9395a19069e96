/*
 * Subclass of the search MainActivity used as the embedding entry point. Its static launch copies
 * a LesoParam into Intent extras, opens the search screen from any Context, then starts the report
 * session timing.
 */
package com.letv.lesophoneclient.ui;

import android.content.Context;
import android.content.Intent;

import com.letv.lesophoneclient.db.LesoParam;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.module.stats.AgnesReportUtil;

/**
 * 集成乐搜主页面
 */

public class LeSoMainActivity extends MainActivity {
    public LeSoMainActivity() {
    }

    public static void launch(Context context, LesoParam param) {
        // The application context only builds the component, and the target class is MainActivity
        // itself.
        Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
        // With a null param the screen opens with no extras, so the receiver falls back to its own
        // defaults.
        if (param != null) {
            intent.putExtra("loginFlag", param.loginFlag);
            intent.putExtra("searchLogoTag", param.searchLogoTag);
            intent.putExtra("from", param.from);
            intent.putExtra("fromLetvNotification", param.fromLetvNotification);
            intent.putExtra("letvVersion", param.letvVersion);
            intent.putExtra("fromWhere", param.fromWhere);
            intent.putExtra("pcode", param.pcode);
            intent.putExtra("keyWord", param.keyWord);
        }
        // NEW_TASK lets startActivity succeed when the caller passes a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        // Runs after startActivity, once per launch call.
        AgnesReportUtil.initAppRunTimeForLesoSessionId();
    }
}
