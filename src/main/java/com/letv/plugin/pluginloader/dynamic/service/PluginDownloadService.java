/*
 * Downloads, checks and installs plugin archives as an Android service, either as a start-up batch
 * or for one plugin requested by name. onStartCommand builds the list and passes it to
 * downloadPlugins. That method skips plugins that are current or not allowed on this network,
 * starts some downloads at once and queues the rest behind a confirmation dialog. Skips, failures,
 * installs and cancellations all end in onPluginStateResponse, which lowers the shared pending
 * count, stops the service at zero and fires any listener registered for that plugin name.
 */
package com.letv.plugin.pluginloader.dynamic.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.letv.core.BaseApplication;
import com.letv.core.bean.plugin.PluginInfo;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.file.FileDownloader;
import com.letv.core.utils.ActivityUtils;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.plugin.pluginloader.R;
import com.letv.plugin.pluginloader.util.JarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PluginDownloadService extends Service {

    private static final String TAG = "PluginDownloadService";

    private static final String WITH_APP_START = "with_app_start";
    private static final String PLUGIN_NAME = "plugin_name";

    /**
     * Static, so listeners registered before the service starts are still found. Keyed by plugin
     * name, so a second registration for the same name replaces the first; each entry is removed
     * once it has fired.
     */
    private static HashMap<String, PluginStoreManager.OnPluginStateListener> onPluginStateListeners = new HashMap<>();

    /**
     * Plugins handed to downloadPlugins that have not yet reported an outcome. Each batch adds to
     * it, so overlapping start commands share one count and the service stops only when all of
     * them are done.
     */
    private int mUnDoCount;

    /**
     * With withStart true, plugins failing ableNetworkDown are dropped and those without
     * needDialog download silently; with withStart false every plugin that gets this far waits for
     * the user's confirmation.
     */
    private void downloadPlugins(final boolean withStart, ArrayList<PluginInfo> pluginInfos) {
        if (BaseTypeUtils.isListEmpty(pluginInfos)) {
            LogInfo.log("plugin", "需要下载的 pluginInfos 为空");
            // The pending count is never raised here, so completion is reported directly to let
            // PluginStoreManager schedule its next retry.
            PluginStoreManager.getInstance().onPluginServiceComplete();
            return;
        }

        // The full size is added before the loop because skipped plugins report through
        // onPluginStateResponse too. For example, with three plugins of which the first is already
        // current, the count goes from 0 to 3 and then drops to 2 during the first pass.
        mUnDoCount += pluginInfos.size();
        final PreferencesManager pm = PreferencesManager.getInstance();
        List<Pair<PluginInfo, FileDownloader.OnDownloaderState>> needDialog = new ArrayList<>();

        for (final PluginInfo pi : pluginInfos) {
            // An installed plugin is skipped unless the server version is newer than the stored
            // one; a plugin not on disk always goes on to download.
            if (PluginStoreManager.isExists(pi.name) && !PluginStoreManager.isNewVersion(pi)) {
                LogInfo.log(TAG, "插件<" +pi.name + ">取消下载,已经是最新版了");
                pi.state = PluginInfo.State.SUCCESS;
                onPluginStateResponse(pi);
                continue;
            }
            // The state is not changed here, so a later trigger request can still start this
            // download.
            if (withStart && !pi.ableNetworkDown()) {
                LogInfo.log(TAG, "插件<" +pi.name + ">取消下载,开机下载,网络环境不满足下载条件!");
                onPluginStateResponse(pi);
                continue;
            }

            LogInfo.log(TAG, "插件<" +pi.name + ">下载环境与客户端网络环境一致...");
            // One callback per plugin, capturing pi. It is used for both direct and
            // dialog-confirmed downloads.
            final FileDownloader.OnDownloaderState downloaderState = new FileDownloader.OnDownloaderState() {
                @Override
                public void onError() {
                    LogInfo.log(TAG, "插件<" +pi.name + ">下载失败...");
                    // Resetting to ORIGIN lets a later startSinglePlugin call start the download
                    // again.
                    pi.state = PluginInfo.State.ORIGIN;
                    onPluginStateResponse(pi);
                }

                @Override
                public void onSuccess() {
                    LogInfo.log(TAG, "插件<" +pi.name + ">下载完成...");
                    boolean success;
                    PluginStoreManager pluginStoreManager = PluginStoreManager.getInstance();
                    // The file must match both the server's MD5 and its exact byte size before
                    // JarUtil installs it; failing either check marks the plugin ERROR.
                    if (pluginStoreManager.verifyValidity(pi) && pluginStoreManager.verifyIntegrity(pi)) {
                        success = JarUtil.installThenDelete(pi.name);
                        if (success) {
                            LogInfo.log(TAG, "插件<" +pi.name + ">插件安装成功...");
                            // The version is stored only after a successful install, because
                            // isNewVersion compares against it.
                            pm.setPluginVersion(pi.name, pi.version);
                        }
                    } else {
                        LogInfo.log(TAG, "插件<" +pi.name + ">校验失败，取消安装...");
                        success = false;
                    }
                    pi.state = success ? PluginInfo.State.SUCCESS : PluginInfo.State.ERROR;
                    onPluginStateResponse(pi);
                }
            };

            if (!withStart || pi.needDialog()) {
                needDialog.add(new Pair<>(pi, downloaderState));
                continue;
            }

            downloadSinglePlugin(pi, downloaderState);
        }

        showDialog(needDialog);
    }

    private void downloadSinglePlugin(PluginInfo info, FileDownloader.OnDownloaderState state) {
        // DOWNLOADING is set before the request so that startSinglePlugin ignores repeat requests
        // while this one is in flight.
        info.state = PluginInfo.State.DOWNLOADING;
        LogInfo.log("plugin", "开始下载: " + info.name);
        String parentPath = JarUtil.getPluginDownloadParentPath();
        FileDownloader.getInstance().download(info.url, info.name, parentPath, state);
    }

    private void onPluginStateResponse(@NonNull PluginInfo pluginInfo) {
        // The count drops before the listener lookup, so completion is reached whether or not
        // anyone is listening.
        if (--mUnDoCount == 0) {
            stopSelf();
            PluginStoreManager.getInstance().onPluginServiceComplete();
        }
        PluginStoreManager.OnPluginStateListener listener = onPluginStateListeners.get(pluginInfo.name);
        if (listener == null) return;

        // The answer comes from ableOpenPlugin, which checks the installed file rather than
        // pi.state. A failed update of an installed plugin can therefore still report it as
        // openable, unless the server marks the newer version as forced.
        listener.onResponse(PluginStoreManager.getInstance().ableOpenPlugin(pluginInfo.name));
        onPluginStateListeners.remove(pluginInfo.name);
    }

    private void showDialog(final List<Pair<PluginInfo, FileDownloader.OnDownloaderState>> pluginList) {
        if (BaseTypeUtils.isListEmpty(pluginList)) return;

        // The sizes are summed for the title. For example, plugins of 1572864 and 524288 bytes
        // give 2097152, which bytes2Unit formats.
        long total = 0;
        for (Pair<PluginInfo, FileDownloader.OnDownloaderState> pair : pluginList) {
            total += pair.first.size;
        }

        String title = BaseApplication.getInstance().getString(R.string.plugin_dialog_title, LetvUtils.bytes2Unit(total));
        String message = BaseApplication.getInstance().getString(R.string.plugin_dialog_network_mobile);
        // The mobile-data warning is shown only on a mobile network; otherwise the message is
        // empty.
        message = !NetworkUtils.isMobileNetwork() ? "" : message;

        // Uses the activity tagged MainActivity if there is one, and otherwise the top activity.
        Activity activity = ActivityUtils.getInstance().getActivityByTagName("MainActivity");
        activity = activity == null ? BaseApplication.getInstance().getTopActivity() : activity;

        if (activity != null) {
            LogInfo.log("plugin", "显示弹框..." + activity.toString() + ":isFinishing" + activity.isFinishing());
            DialogUtil.showDialog(activity, title, message, getString(R.string.cancel), getString(R.string.download),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel: installed plugins are flagged userCancel. Each plugin counts
                            // as done with its state unchanged, and nothing is downloaded.
                            dialog.dismiss();
                            for (Pair<PluginInfo, FileDownloader.OnDownloaderState> pair : pluginList) {
                                if (PluginStoreManager.isExists(pair.first.name)) pair.first.userCancel = true;
                                onPluginStateResponse(pair.first);
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            for (Pair<PluginInfo, FileDownloader.OnDownloaderState> pair : pluginList) {
                                downloadSinglePlugin(pair.first, pair.second);
                            }
                        }
                    }
            ).setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key, so it does not dismiss the dialog.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        } else {
            LogInfo.log("plugin", "不显示弹框...");
            // With no activity to host the dialog, each queued plugin is reset to ORIGIN and
            // counted as done.
            for (Pair<PluginInfo, FileDownloader.OnDownloaderState> pair : pluginList) {
                pair.first.state = PluginInfo.State.ORIGIN;
                onPluginStateResponse(pair.first);
            }
        }
    }

    /**
     * Unlike startTriggerPlugin, any exception from startService is caught and printed here.
     */
    public static void startStartUpPlugin(Context context) {
        LogInfo.log("plugin", "startStartUpPlugin 启动开机插件下载Service...");
        Bundle bundle = new Bundle();
        bundle.putBoolean(WITH_APP_START, true);
        Intent intent = new Intent(context, PluginDownloadService.class);
        intent.putExtras(bundle);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startTriggerPlugin(Context context, String pluginName) {
        LogInfo.log("plugin","startTriggerPlugin 插件<" + pluginName + ">启动插件下载Service...");
        Bundle bundle = new Bundle();
        bundle.putBoolean(WITH_APP_START, false);
        bundle.putString(PLUGIN_NAME, pluginName);
        Intent intent = new Intent(context, PluginDownloadService.class);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        if (intent == null) {
            // A null intent carries no extras, so no download starts for this command.
            return super.onStartCommand(null, flag, startId);
        }

        LogInfo.log("plugin","插件动态下载Service: onStartCommand");
        Bundle extras = intent.getExtras();
        boolean withStart = extras.getBoolean(WITH_APP_START);

        if (withStart) {
            downloadPlugins(true, PluginStoreManager.getInstance().getWithStartPluginList());
        } else {
            String pluginName = extras.getString(PLUGIN_NAME);
            PluginInfo pi = PluginStoreManager.getInstance().getPluginInfoByName(pluginName);
            // If the name is not in the fetched list, a new PluginInfo with only the name set is
            // downloaded instead.
            pi = pi == null ? new PluginInfo() : pi;
            pi.name = pluginName;
            ArrayList<PluginInfo> pluginInfos = new ArrayList<>();
            pluginInfos.add(pi);
            downloadPlugins(false, pluginInfos);
        }
        return super.onStartCommand(intent, flag, startId);
    }

    /**
     * Must be paired with a trigger start for the same name, because the listener is consumed only
     * when that plugin reports an outcome.
     */
    public static void addOnPluginStateListener(@NonNull PluginInfo pluginInfo, @NonNull PluginStoreManager.OnPluginStateListener listener) {
        onPluginStateListeners.put(pluginInfo.name, listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
