/*
 * Opens the QR-code scanner that lives in the LetvZxing.apk plugin. The static
 * checkAndLaunchQRCodePlugin first asks PluginStoreManager to start the plugin. On success, and
 * only if the same activity is still on top and the app is in the foreground, it checks the camera
 * permission and either launches or shows a dialog that requests it. launch wraps a new config in
 * a LeMessage and dispatches it through LeMessageManager. run builds the plugin intent from the
 * top and bottom hints and the video-transfer flag, then starts it; the hints default to the two
 * scan strings unless create replaces them.
 */
package com.letv.android.client.commonlib.config;

import com.letv.android.client.commonlib.R;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.letv.core.BaseApplication;
import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.plugin.pluginloader.dynamic.service.PluginStoreManager;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 跳转二维码插件
 *
 */
public class CaptureActivityConfig extends LeIntentConfig {

    /***
     * 扫描二维码页面顶部的提示语
     */
    private String mTop = mContext.getString(R.string.more_setting_scan_qr_code);

    /***
     * 扫描二维码页面的下方的提示语
     */
    private String mBottom = mContext.getString(R.string.more_setting_scan_qr_code_bottom);

    /**
     * 是否仅支持视频换新
     */
    private boolean mOnlySupportVideoTransfer = false;

    public CaptureActivityConfig(Context context) {
        super(context);
    }

    /**
     * @param top    二维码页面的顶部提示语
     * @param bottom 二维码页面下方提示语
     */
    public CaptureActivityConfig create(String top, String bottom) {
        // Delegates with the video-transfer flag off; this overload still replaces both default
        // hint texts, so passing null clears them rather than keeping the defaults.
        return create(top, bottom, false);
    }

    /**
     * @param onlySupportVideoTransfer 视频换新
     */
    public CaptureActivityConfig create(String top, String bottom, boolean onlySupportVideoTransfer) {
        // Only the fields change here; nothing is written to an intent until run, which builds its
        // own intent from these fields.
        this.mTop = top;
        this.mBottom = bottom;
        this.mOnlySupportVideoTransfer = onlySupportVideoTransfer;
        return this;
    }

    @Override
    public void run() {
        // A new Intent is built here instead of using getIntent(), so extras on the inherited
        // intent are not carried over; the action string plus the jar, package and class extras
        // identify the plugin target.
        Intent intent = new Intent("com.letv.zxing.ex.CaptureActivity");
        intent.putExtra("extra.jarname", "LetvZxing.apk");
        intent.putExtra("extra.packagename", "com.letv.zxing");
        intent.putExtra("extra.class", "CaptureActivity");
        intent.putExtra("top", mTop);
        intent.putExtra("bottom", mBottom);
        intent.putExtra("only_support_videotransfer", mOnlySupportVideoTransfer);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        // The slide-in transition can only be overridden on an Activity, and only on API level M
        // or higher; otherwise the default transition stays.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.slide_in_from_right, 0);
        }
        LogInfo.LogStatistics("发现--二维码");
    }

    public static void launch(Context context) {
        // The config is not run here; it is wrapped in a LeMessage with the value 1 and dispatched
        // through the LeMessageManager singleton.
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new CaptureActivityConfig(context)));
    }

    /**
     * @param top    二维码页面的顶部提示语
     * @param bottom 二维码页面下方提示语
     */
    public static void launch(Context context, String top, String bottom) {
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new CaptureActivityConfig(context).create(top, bottom)));
    }

    /**
     * @param top                      二维码页面的顶部提示语
     * @param bottom                   二维码页面下方提示语
     * @param onlySupportVideoTransfer 是否仅支持视频换新功能，true为只有视频换新，false为全部换新功能
     */
    public static void launch(Context context, String top, String bottom, boolean onlySupportVideoTransfer) {
        // Same dispatch as the other launch overloads, with all three create values passed
        // through.
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new CaptureActivityConfig(context).create
                (top, bottom, onlySupportVideoTransfer)));
    }

    /**
     * @param top     二维码页面的顶部提示语
     * @param bottom  二维码页面下方提示语
     */
    public static void checkAndLaunchQRCodePlugin(final Context context, String top, String bottom) {
        // Passes false so the scanner is not limited to video transfer.
        checkAndLaunchQRCodePlugin(context, top, bottom, false);
    }

    /**
     * 加载二维码插件并跳转
     */
    public static void checkAndLaunchQRCodePlugin(final Context context) {
        // Resolves the same default top and bottom strings the fields start with, so the result
        // matches a config built without create.
        checkAndLaunchQRCodePlugin(context, context.getString(R.string.more_setting_scan_qr_code), context.getString(R.string.more_setting_scan_qr_code_bottom), false);
    }

    /**
     * @param top                      二维码页面的顶部提示语
     * @param bottom                   二维码页面下方提示语
     * @param onlySupportVideoTransfer 是否仅支持视频换新功能，true为只有视频换新，false为全部换新功能
     */
    public static void checkAndLaunchQRCodePlugin(final Context context, @NonNull final String top, @NonNull final String bottom, final boolean
            onlySupportVideoTransfer) {
        // Captured before the asynchronous plugin start, so the callback can tell whether the user
        // has navigated away; this activity also hosts the permission dialog and request.
        final Activity curActivity = BaseApplication.getInstance().getTopActivity();
        // Everything below runs inside the callback, which reports whether loading LetvZxing.apk
        // succeeded.
        PluginStoreManager.getInstance().startSinglePlugin(context, "LetvZxing.apk", new PluginStoreManager.OnPluginStateListener() {
            @Override
            public void onResponse(boolean success) {
                if (success) {
                    // Both the same-top-activity check and the foreground check must pass;
                    // otherwise the result is dropped with only a log line, so a late plugin load
                    // does not open the scanner over another screen.
                    if (curActivity == BaseApplication.getInstance().getTopActivity() && BaseApplication.getInstance().isForeground()) {
                        // 插件加载成功，判断权限，无，显示提示框。
                        if (EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
                            // 有权限
                            BaseApplication.getInstance().isAllowedJumpout = true;
                            // With the camera already granted, the BaseApplication flag is set to
                            // true and the launch goes through the message bus with the caller's
                            // texts and flag.
                            launch(context, top, bottom, onlySupportVideoTransfer);
                        } else {
                            // 无权限，弹窗提示用户授权，提示用户允许获取相机的访问权限
                            DialogUtil.showDialog(curActivity, context.getResources().getString(R.string.permission_explain_for_camera_title), context
                                    .getResources().getString(R.string.permission_explain_for_camera_content), context.getResources().getString(R.string.permission_explain_left_bt), context.getResources().getString(R.string.permission_explain_right_bt),
                                    new DialogInterface.OnClickListener() {
                                        // The cancel button only closes the dialog; the scanner is
                                        // not opened.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //取消
                                            dialog.cancel();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 立即开启
                                            //请求权限
                                            EasyPermissions.requestPermissions(curActivity, BaseApplication.getInstance().getString(R.string.permissions_granted), 100, Manifest.permission.CAMERA);
                                            dialog.cancel();
                                        }
                                    });
                        }
                    } else {
                        LogInfo.log("plugin", "已经离开当前界面");
                    }
                } else {
                    // On failure a toast is shown only when the network is down, posted through
                    // ThreadManager's handler; every other failure only logs.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ThreadManager.getInstance().mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(BaseApplication.getInstance().getString(com.letv.base.R.string.load_data_no_net));
                            }
                        });
                    }
                    LogInfo.log("plugin", "二维码插件加载失败");
                }
            }
        });
    }
}
