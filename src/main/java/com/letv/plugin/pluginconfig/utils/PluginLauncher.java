/*
 * Opens screens and services hosted in plugins. The game center and topic go through
 * PluginStoreManager.startSinglePlugin. Its asynchronous callback checks that the user is still on
 * the same foreground screen, then starts a proxy activity whose intent carries the plugin's file,
 * package and class names. The deprecated lite-player path compares the installed plugin's version
 * with a fixed one, installs or updates it through PluginLiteService, and then starts
 * LitePlayerActivityProxy with the caller's bundle. The window player is driven by loading a
 * helper class with JarLoader and invoking its static methods reflectively, after an
 * overlay-permission check on newer Android versions.
 */
package com.letv.plugin.pluginconfig.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.letv.core.BaseApplication;
import com.letv.core.bean.SportGameJumpBean;
import com.letv.core.bean.plugin.PluginInfo;
import com.letv.core.utils.ActivityUtils;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.gamecenter.ex.GameCenterProxyActivity;
import com.letv.liteplayer.ex.LitePlayerActivityProxy;
import com.letv.plugin.pluginconfig.commom.JarConstant;
import com.letv.plugin.pluginloader.R;
import com.letv.plugin.pluginloader.dynamic.deprecated.PluginLiteInfo;
import com.letv.plugin.pluginloader.dynamic.deprecated.PluginLiteService;
import com.letv.plugin.pluginloader.dynamic.service.PluginStoreManager;
import com.letv.plugin.pluginloader.loader.JarLoader;
import com.letv.topic.ex.LetvTopicProxyActivity;

import java.util.ArrayList;

/**
 * 插件的启动类
 */
public class PluginLauncher {

    /**
     * 获取插件intent
     */
    private static Intent getSpecialIntent(Context context, String name) {
        // A null or empty name returns null. The callers in this class only pass the game-center
        // or topic file name, the two names handled by the switch below.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        Intent intent = null;
        String pluginPacakgeName = null;
        String pluginClass = null;
        String pluginName = null;
        // A String switch compares with equals, so the name must match a constant exactly; for
        // example, "LetvTopic.apk" selects the topic branch and LetvTopicProxyActivity.
        switch (name) {
            case JarConstant.LETV_GAME_CENTER_JAR_NAME:
                pluginName = JarConstant.LETV_GAME_CENTER_JAR_NAME;
                pluginPacakgeName = JarConstant.LETV_GAME_CENTER_PACKAGENAME;
                pluginClass = JarConstant.LETV_GAME_CENTER_CLASS_NAME_ACTIVITY_MAIN;
                intent = new Intent(context, GameCenterProxyActivity.class);
                break;
            case JarConstant.LETV_PLUGIN_NAME_TOPIC:
                pluginName = JarConstant.LETV_PLUGIN_NAME_TOPIC;
                pluginPacakgeName = JarConstant.LETV_PACKAGE_NAME_TOPIC;
                pluginClass = JarConstant.LETV_CLASS_NAME_TOPIC;
                intent = new Intent(context, LetvTopicProxyActivity.class);
                break;

            default:
                break;
        }
        // The same three extra keys are used by startSpecialActivityWithBundle, so every proxy
        // gets the plugin's file, package and class in the same shape.
        intent.putExtra("extra.jarname", pluginName);
        intent.putExtra("extra.packagename", pluginPacakgeName);
        intent.putExtra("extra.class", pluginClass);

        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK, because there is no calling task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }


    /**
     * 启动游戏中心
     */
    public static void launchGameCenter(final Context context, final SportGameJumpBean bean) {
        // When LetvUtils.isGooglePlay() is true, the game center is never loaded or opened, and
        // the call returns without any user feedback.
        if (LetvUtils.isGooglePlay()) {
            return;
        }
        // Captured before the asynchronous plugin request, so the callback can tell whether the
        // user moved to another screen while startSinglePlugin was working.
        final Activity curActivity = BaseApplication.getInstance().getTopActivity();
        PluginStoreManager.getInstance().startSinglePlugin(context, JarConstant.LETV_GAME_CENTER_JAR_NAME, new PluginStoreManager.OnPluginStateListener() {

            @Override
            public void onResponse(boolean success) {
                if (success) {
                    // Opens only if the top activity is the same object as when the request began
                    // and the app is in the foreground. For example, if the user went back to
                    // another screen meanwhile, the two activities differ and only a log line is
                    // written.
                    if (curActivity == BaseApplication.getInstance().getTopActivity() && BaseApplication.getInstance().isForeground()) {
                        startGameCenter(context, bean);
                    } else {
                        LogInfo.log("plugin", "已经离开当前界面");
                    }
                } else {
                    // The no-network toast appears only when the network is unavailable; any other
                    // failure is just logged, with no message to the user.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showToast(BaseApplication.getInstance().getString(com.letv.base.R.string.load_data_no_net));
                    }
                    LogInfo.log("plugin", "游戏中心不符合打开条件");
                }
            }
        });
    }

    private static void startGameCenter(Context context, SportGameJumpBean bean) {
        Intent intent = getSpecialIntent(context, JarConstant.LETV_GAME_CENTER_JAR_NAME);
        if (null == intent) {
            return;
        }
        // A null bean still opens the game center, only without the jump extras; each bean field
        // is stored under a key named after that field.
        if (bean != null) {
            intent.putExtra("IsFromMain", bean.IsFromMain);
            intent.putExtra("type", bean.type);
            intent.putExtra("eventId", bean.eventId);
            intent.putExtra("title", bean.title);
            intent.putExtra("shortLink", bean.shortLink);
        }
        context.startActivity(intent);

    }

   /**
    * Deprecated entry point for the lite player. If the installed plugin's version string equals
    * "1.5", the player opens directly. Otherwise, whether the plugin is missing or has another
    * version, a toast is shown and the work is handed to startLitePlugin, which repeats the check
    * and does the install or update.
    */
   @Deprecated
    public static void launchLitePlayer(final Context context, final Bundle bundle) {
        if (LetvUtils.isGooglePlay()) {
            return;
        }
        PluginStoreManager pluginStoreManager = PluginStoreManager.getInstance();
        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo.name = JarConstant.LITE_PLUGIN_APK_NAME;
        pluginInfo.url = "http://downloads.example/241/28/74/mobapk/0/android/static/apk/2016/1219/Client_V0.1.5_From_5235.apk?platid=3&splatid=303&playid=2&tss=no&format=0&expect=1&termid=2";
        pluginInfo.version = "1.5";
        // isExists is called statically with the file name; the version is read from the manager
        // only after the plugin is known to exist.
        if (PluginStoreManager.isExists(JarConstant.LITE_PLUGIN_APK_NAME)) {
            LogInfo.log("plugin", "LitePlayer version..." + pluginStoreManager.getPluginVersion(JarConstant.LITE_PLUGIN_APK_NAME));
            LogInfo.log("plugin", "LetvClient version..." + LetvUtils.getClientVersionName());
            //需要更新liteplayer
            if (!pluginStoreManager.getPluginVersion(JarConstant.LITE_PLUGIN_APK_NAME).equals("1.5")) {//liteplayer版本不一致
                LogInfo.log("plugin", "update liteplayer...");
                ToastUtils.showToast("正在下载高清播放组件，请稍候...");
                startLitePlugin(context, bundle);
            } else {//liteplayer版本一致，直接开启liteplayer
                startSpecialActivityWithBundle(context, bundle);
            }
        } else {//第一次安装版本
            ToastUtils.showToast("正在下载高清播放组件，请稍候...");
            startLitePlugin(context, bundle);
        }
    }

    /**
     * Same flow as launchGameCenter, but for the topic plugin, with no Google Play check and with
     * the intent started inline.
     */
    public static void launchTopic(final Context context) {
        final Activity curActivity = BaseApplication.getInstance().getTopActivity();
        PluginStoreManager.getInstance().startSinglePlugin(context, JarConstant.LETV_PLUGIN_NAME_TOPIC, new PluginStoreManager.OnPluginStateListener() {

            @Override
            public void onResponse(boolean success) {
                if (success) {
                    if (curActivity == BaseApplication.getInstance().getTopActivity() && BaseApplication.getInstance().isForeground()) {
                        Intent intent = getSpecialIntent(context, JarConstant.LETV_PLUGIN_NAME_TOPIC);
                        if (null != intent) {
                            context.startActivity(intent);
                        }
                    } else {
                        LogInfo.log("plugin", "已经离开当前界面");
                    }
                } else {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showToast(BaseApplication.getInstance().getString(com.letv.base.R.string.load_data_no_net));
                    }
                    LogInfo.log("plugin", "专题不符合打开条件");
                }
            }
        });
    }

    /**
     * Does the install or update through PluginLiteService. The single entry describes the lite
     * player's file, download URL and target version "1.5"; its integer fields and the mode
     * argument 2 are handed to the service as they are.
     */
    @Deprecated
    private static void startLitePlugin(final Context context, final Bundle bundle) {
        if (LetvUtils.isGooglePlay()) {
            return;
        }
        PluginStoreManager pluginStoreManager = PluginStoreManager.getInstance();
        PluginLiteInfo pluginInfo = new PluginLiteInfo();
        pluginInfo.name = JarConstant.LITE_PLUGIN_APK_NAME;
        pluginInfo.url = "https://downloads.example/241/28/74/mobapk/0/android/static/apk/2016/1219/Client_V0.1.5_From_5235.apk?platid=3&splatid=303&playid=2&tss=no&format=0&expect=1&termid=2";
        pluginInfo.condition = 1;
        pluginInfo.version = "1.5";
        pluginInfo.policy = 2;
        // PluginLiteService.start takes a list, so the one plugin is wrapped in a single-element
        // ArrayList.
        ArrayList<PluginLiteInfo> pluginLiteInfos = new ArrayList<>();
        pluginLiteInfos.add(pluginInfo);
        if (PluginStoreManager.isExists(JarConstant.LITE_PLUGIN_APK_NAME)) {
            LogInfo.log("plugin", "LitePlayer version..." + pluginStoreManager.getPluginVersion(JarConstant.LITE_PLUGIN_APK_NAME));
            LogInfo.log("plugin", "LetvClient version..." + LetvUtils.getClientVersionName());
            //需要更新liteplayer
            if (!pluginStoreManager.getPluginVersion(JarConstant.LITE_PLUGIN_APK_NAME).equals("1.5")) {//liteplayer版本不一致
                LogInfo.log("plugin", "update liteplayer...");
                ToastUtils.showToast("正在下载高清播放组件，请稍候...");
                // The player is opened only from installLiteComplete, so it starts after the
                // service signals completion, not when the download begins.
                PluginLiteService.start(context, pluginLiteInfos, 2, new PluginLiteService.LiteInstallCompleteListener() {
                    @Override
                    public void installLiteComplete() {
                        LogInfo.log("plugin", "Update liteplayer completed,start liteplayer...");
                        startSpecialActivityWithBundle(context, bundle);
                    }
                });
            } else {//liteplayer版本一致，直接开启liteplayer
                // The plugin is already at the expected version, so nothing is downloaded and the
                // player opens at once.
                startSpecialActivityWithBundle(context, bundle);
            }
        } else {//第一次安装版本
            ToastUtils.showToast("正在下载高清播放组件，请稍候...");
            PluginLiteService.start(context, pluginLiteInfos, 2, new PluginLiteService.LiteInstallCompleteListener() {
                @Override
                public void installLiteComplete() {
                    LogInfo.log("plugin", "Install liteplayer completed,start liteplayer...");
                    startSpecialActivityWithBundle(context, bundle);
                }
            });
        }
    }

    @Deprecated
    public static void startSpecialActivityWithBundle(Context context, Bundle bundle) {
        LogInfo.log("plugin", "Start liteplayer...");
        Intent intent = new Intent(context, LitePlayerActivityProxy.class);
        intent.putExtra("extra.jarname", JarConstant.LITE_PLUGIN_APK_NAME);
        intent.putExtra("extra.packagename", JarConstant.LITE_PLUGIN_PACKAGE_NAME);
        intent.putExtra("extra.class", JarConstant.LITE_PLUGIN_CLASS_NAME);
        // putExtras runs after the plugin extras, so a bundle key such as "extra.class" would
        // replace the class name set above.
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // With CLEAR_TOP, if LitePlayerActivityProxy is already in the task, the activities above
        // it are removed instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startWindowPlayer(Context context, Bundle bundle) {
        // Loads WindowPlayerHelper from the window-player plugin and calls its static start
        // method. The Class array lists start's parameter types (Context, Bundle), and the Object
        // array supplies matching arguments in the same order.
        Class clz = JarLoader.loadClass(context, JarConstant.PLUGIN_APK_NAME_WINDOW_PLAYER, JarConstant.PLUGIN_PACKAGE_NAME_WINDOW_PLAYER, JarConstant.PLUGIN_CLASS_NAME_WINDOW_PLAYER_HELPER);
        JarLoader.invokeStaticMethod(clz, JarConstant.PLUGIN_WINDOW_PLAYER_STATIC_METHOD_NAME_START, new Class[]{Context.class, Bundle.class}, new Object[]{context, bundle});
    }

    /**
     * 检查权限并提示
     */
    public static void startWindowPlayerWithPermission(Context context, Bundle bundle) {
        // The overlay permission is checked only from API 25 (N_MR1) upward; on API 24 and below
        // the player starts with no check. Without the permission, only the dialog is shown and
        // the player is not started, so the caller must request it again after the user grants
        // access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (!Settings.canDrawOverlays(context)) {
                showWindowPermissionDialog();
            } else {
                startWindowPlayer(context, bundle);
            }
        } else {
            startWindowPlayer(context, bundle);
        }
    }

    /**
     * 显示权限提示框
     */
    private static void showWindowPermissionDialog() {
        String title = BaseApplication.getInstance().getString(R.string.window_permission_apply);
        String message = BaseApplication.getInstance().getString(R.string.window_permission_float_window);
        // Prefers the activity registered under the tag "MainActivity" and falls back to the top
        // activity. If both are null, no dialog appears and the request is dropped without notice.
        Activity activity = ActivityUtils.getInstance().getActivityByTagName("MainActivity") == null
                ? BaseApplication.getInstance().getTopActivity()
                : ActivityUtils.getInstance().getActivityByTagName("MainActivity");
        if (activity != null) {
            // The negative button only dismisses the dialog; the positive button dismisses it and
            // opens the system overlay-permission screen.
            DialogUtil.showDialog(activity, title, message, LetvUtils.getString(R.string.cancel),
                    LetvUtils.getString(R.string.window_permission_go_settings),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The "package:" URI points the settings screen at this app's own
                            // entry.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + BaseApplication.getInstance().getPackageName()));
                            // android 7.1-8.1 不加 NEW_TASK
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // Started from the application context. Any exception from
                            // startActivity, such as no activity handling the action, is caught
                            // and printed, so tapping the button does not crash the app.
                            try {
                                BaseApplication.getInstance().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The back key is consumed, so the dialog can only be closed through its two
                    // buttons.
                    if (keyCode == KeyEvent.KEYCODE_BACK){
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    public static void stopWindowPlayer(Context context) {
        // Mirror of startWindowPlayer: loads the same helper class and reflectively calls its
        // static stop method with a single Context argument.
        Class clz = JarLoader.loadClass(context, JarConstant.PLUGIN_APK_NAME_WINDOW_PLAYER, JarConstant.PLUGIN_PACKAGE_NAME_WINDOW_PLAYER, JarConstant.PLUGIN_CLASS_NAME_WINDOW_PLAYER_HELPER);
        JarLoader.invokeStaticMethod(clz, JarConstant.PLUGIN_WINDOW_PLAYER_STATIC_METHOD_NAME_STOP, new Class[]{Context.class}, new Object[]{context});
    }

    /**
     * Loads WindowPlayerHelper, creates an instance with empty constructor parameter and argument
     * arrays, then calls the instance method "test" with null parameter-type and argument arrays.
     */
    public static void testNonStaticMethodCall(Context context) {
        // 先加载类
        Class clz = JarLoader.loadClass(context, JarConstant.PLUGIN_APK_NAME_WINDOW_PLAYER, JarConstant.PLUGIN_PACKAGE_NAME_WINDOW_PLAYER, "WindowPlayerHelper");

        // 再实例化
        Object obj = JarLoader.newInstance(clz, new Class[]{}, new Object[]{});

        // 最后调用非静态方法
        JarLoader.invokeMethod(obj, "test", null, null);
    }
}
