/*
 * Dialog that asks the user to turn on push notifications and, on confirm, opens the system
 * notification settings for this app. It is built in the constructor. Callers set a page id and
 * then call showIfNeeded, which shows the dialog at most once per app version code by saving the
 * current version code to preferences before showing. Statistics events are logged on show and on
 * confirm, both tagged with pageId.
 */
package com.letv.android.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.TipUtils;

public class PushPermissionGuideDialog extends Dialog {

    private Context context;
    /**
     * Sent with every statistics event, so setPageId should be called before showIfNeeded for the
     * show event to carry the caller's page.
     */
    private String pageId = "";

    public PushPermissionGuideDialog(Context context) {
        super(context, R.style.letv_custom_dialog);
        this.context = context;
        initDialog();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.push_permission_guidrdialog_title)).setText(TipUtils.getTipMessage("900603", R.string.enable_push_permission_guidrdialog_title));
        ((TextView) findViewById(R.id.push_permission_guidrdialog_content)).setText(TipUtils.getTipMessage("900604", R.string.enable_push_permission_guidrdialog_content));

        findViewById(R.id.push_permission_guidrdialog_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.push_permission_guidrdialog_rightbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsActionInfo(context, pageId, "0", "tc02", "开启推送弹窗", 1, null);
                Intent intent = new Intent();
                // On API 26 and above, settings read the target package from EXTRA_APP_PACKAGE.
                // Older releases get the package and uid under plain string keys.
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    //8.0及以上
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                } else {
                    //8.0以下

                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS); //直达应用开启通知的界面
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);

                }
                // NEW_TASK lets the start succeed even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dismiss();
            }
        });
    }

    public void initDialog() {
        this.setCancelable(false);
        this.setContentView(R.layout.dialog_enable_pushpermission_guide_layout);
        initViews();
    }

    /**
     * 使用场景说明：版本更新后弹出，非永久弹框，通过isShowPushPermissionGuideDialog判断，每个版本只弹一次
     */
    public boolean showIfNeeded() {
        LogInfo.log("snoway", "---showEnablePushPermissionGuideDialog=" + PreferencesManager.getInstance().isShowPushPermissionGuideDialog() + "=curversion==" + SystemUtil.getVersionCode(context));
        // The stored value is the version code the dialog last showed for. Example: stored 40 and
        // current 41 means 41 > 40, so the dialog shows and 41 is saved. The next call checks 41 >
        // 41, which fails, and returns false until the version code rises.
        if (SystemUtil.getVersionCode(context) > PreferencesManager.getInstance().isShowPushPermissionGuideDialog()) {
            PreferencesManager.getInstance().setPushPermissionGuideDialog(SystemUtil.getVersionCode(context), true);
            show();
            StatisticsUtils.statisticsActionInfo(context, pageId, "19", "tc02", "开启推送弹窗", -1, null);
            return true;
        }
        return false;
    }

    /**
     * 设置页面ID
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
