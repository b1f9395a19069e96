/*
 * Holds the server's plugin list as a singleton and decides when the start-up download service
 * runs. fetchPluginStoreData stores the list in mUpdateList and launches PluginDownloadService in
 * start-up mode; the service reports back through onPluginServiceComplete. A connectivity receiver
 * tracks the network type and, on a change, calls retryStartUpPlugin. That method reruns the
 * start-up download only after the previous run has finished, and unregisters the receiver once
 * every listed plugin is installed. Also compares version strings, decides whether a plugin may be
 * opened, and checks downloaded files by size and MD5.
 */
package com.letv.plugin.pluginloader.dynamic.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.plugin.PluginInfo;
import com.letv.core.bean.plugin.PluginLoadInfoList;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.plugin.PluginInfoListBeanParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.MD5;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.plugin.pluginloader.util.JarUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class PluginStoreManager {

    @Retention(RetentionPolicy.SOURCE)
    private @interface NETWORK_SATE {}
    /**
     * curNetWork is UN_KNOW after registration and whenever no network is available.
     */
    private static final int UN_KNOW = 0;
    private static final int WIFI = 1;
    private static final int MOBILE = 2;

    @NETWORK_SATE
    private int curNetWork = UN_KNOW;

    /**
     * isNetChange is set by a network change and cleared when a retry actually starts.
     * isServiceComplete is false while a fetch or service run is pending; it starts true so the
     * first change can begin a run.
     */
    private boolean isNetChange = false;
    private boolean isServiceComplete = true;

    private BroadcastReceiver mNetworkChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action) || !TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, action)) return;
            if (NetworkUtils.isNetworkAvailable()) {
                LogInfo.log("plugin", "-------- 网络切换 --------");

                @NETWORK_SATE
                int network = NetworkUtils.isWifi() ? WIFI : MOBILE;
                // Losing the network resets curNetWork to UN_KNOW, so regaining any connection
                // also counts as a change.
                if (curNetWork != network) {
                    curNetWork = network;
                    // 网络发生变更
                    onNetChange();
                }
            } else {
                curNetWork = UN_KNOW;
            }
        }
    };

    public static synchronized PluginStoreManager getInstance() {
        return Holder.instance;
    }

    /**
     * The holder class creates the single instance on first access.
     */
    private static class Holder {
        static final PluginStoreManager instance = new PluginStoreManager();
    }

    public interface OnPluginStateListener {
        void onResponse(boolean ableOpen);
    }

    private ArrayList<PluginInfo> mUpdateList;

    private PluginStoreManager() {}

    /**
     * Returns false before the list is fetched. An empty fetched list returns true, because the
     * loop never runs.
     */
    private boolean allInstalledSuccess() {
        if (mUpdateList == null) return false;
        for (PluginInfo info : mUpdateList) {
            if (info.state != PluginInfo.State.SUCCESS) {
                return false;
            }
        }
        return true;
    }

    private void fetchPluginStoreData() {
        String url = LetvUrlMaker.getPluginUpdateInfoUrl();
        new LetvRequest<>(PluginLoadInfoList.class)
                .setUrl(url).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setParser(new PluginInfoListBeanParser())
                .setCallback(new SimpleResponse<PluginLoadInfoList>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<PluginLoadInfoList> request, PluginLoadInfoList result, DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            LogInfo.log("plugin", "插件信息请求相应成功");
                            // On success isServiceComplete stays false until the started service
                            // calls onPluginServiceComplete.
                            mUpdateList = result.loadInfoList;
                            LogInfo.log("plugin", "下载启动时就需要存在的插件...");
                            PluginDownloadService.startStartUpPlugin(BaseApplication.getInstance().getApplicationContext());
                        } else {
                            // A failed request marks the run complete so that a later network
                            // change can retry the fetch.
                            isServiceComplete = true;
                        }
                    }
                }).add();
    }

    /**
     * Checks the installed path, not the download path.
     */
    public static boolean isExists(String pluginName) {
        if (TextUtils.isEmpty(pluginName)) {
            return false;
        }
        return new File(JarUtil.getPluginInstallPath(pluginName)).exists();
    }

    static boolean isNewVersion(@NonNull PluginInfo pluginInfo) {
        String version = PreferencesManager.getInstance().getPluginVersion(pluginInfo.name);
        // True only when both versions are non-empty and the server's is greater, so a plugin with
        // no stored version is never considered outdated.
        return !TextUtils.isEmpty(pluginInfo.version) && !TextUtils.isEmpty(version) && compareVersion(pluginInfo.version, version) > 0;
    }

    /**
     * Compares dot-separated segments and returns only a sign. Leading zeros are stripped but the
     * last digit is kept, so "007" becomes "7". Numeric segments of different lengths compare by
     * length, and other segments compare as strings. Missing segments count as "0". For example,
     * "1.10" against "1.9": the first segments are equal, then "10" and "9" differ in length,
     * giving 1, so "1.10" is newer; "1.0" equals "1".
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceFirst("^0+(?=\\d)", "") : "0";
            String q = i < y.length ? y[i].replaceFirst("^0+(?=\\d)", "") : "0";
            int c = p.matches("\\d+") && q.matches("\\d+") && p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
            if (c != 0) return c;
        }
        return 0;
    }

    /* 网络改变，以开机下载插件的形式执行 */
    private void onNetChange() {
        // The flag is set even with no network, so the retry can still happen when the running
        // service completes.
        isNetChange = true;
        if (NetworkUtils.isNetworkAvailable()) {
            retryStartUpPlugin();
        }
    }

    /* 网络改变且上次下载服务已结束时，重新执行开机插件下载 */
    private void retryStartUpPlugin() {
        // Every plugin in mUpdateList must be SUCCESS, not only the start-up ones, before the
        // receiver is dropped.
        if (allInstalledSuccess()) {
            LogInfo.log("plugin", "开机安装已全部安装完成,不需要重试流程");
            unRegisterNetworkChangeReceiver();
            return;
        }

        // Both flags are required: a retry only follows a network change, and a new run never
        // overlaps one still pending.
        if (isNetChange && isServiceComplete) {
            isNetChange = false;
            isServiceComplete = false;
            if (mUpdateList == null) {
                LogInfo.log("plugin", "请求插件信息接口");
                fetchPluginStoreData();
            } else {
                LogInfo.log("plugin", "重试流程： 下载启动时就需要存在的插件...");
                PluginDownloadService.startStartUpPlugin(BaseApplication.getInstance().getApplicationContext());
            }
        } else {
            LogInfo.log("plugin", "网络未改变或者下载任务未执行完");
        }
    }

    boolean ableOpenPlugin(String pluginName) {
        // A missing plugin gets a toast posted through the ThreadManager handler and the answer
        // false.
        if (!isExists(pluginName)) {
            ThreadManager.getInstance().mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("插件未安装...");
                }
            });
            LogInfo.log("plugin", "插件<" + pluginName + ">未安装...");
            return false;
        }

        PluginInfo pi = getPluginInfoByName(pluginName);
        // An installed plugin may be opened unless the server lists a newer version and marks it
        // as a forced update.
        if (pi == null || !isNewVersion(pi) || !pi.isForceUpdate()) {
            return true;
        }
        return false;
    }

    public PluginInfo getPluginInfoByName(String pluginName) {
        // Returns null when the name is empty or no list has been fetched.
        if (TextUtils.isEmpty(pluginName) || BaseTypeUtils.isListEmpty(mUpdateList)) return null;

        for (PluginInfo pi : mUpdateList) {
            if (pi.name.equals(pluginName)) {
                return pi;
            }
        }
        return null;
    }

    ArrayList<PluginInfo> getWithStartPluginList() {
        if (mUpdateList == null) {
            // Null before the first fetch; downloadPlugins then reports completion at once.
            return null;
        }

        ArrayList<PluginInfo> list = new ArrayList<>();
        for (PluginInfo pi : mUpdateList) {
            if (!pi.supportWithAppStart()) continue;
            list.add(pi);
        }
        return list;
    }

    /**
     * Called by the service after an empty batch or when its pending count reaches zero. The retry
     * it triggers runs only if a network change happened meanwhile.
     */
    void onPluginServiceComplete() {
        isServiceComplete = true;
        if (NetworkUtils.isNetworkAvailable()) {
            LogInfo.log("plugin", "---------- onPluginServiceComplete 插件服务已经执行结束，开始下次流程执行 --------------");
            retryStartUpPlugin();
        }
    }

    /* 网络改变广播是否已注册 */
    private boolean hasRegister;
    public void registerNetworkChangeReceiver() {
        LogInfo.log("plugin", "***** 注册网络改变广播 ********");
        // Resetting to UN_KNOW makes the first connectivity broadcast after registration count as
        // a change.
        curNetWork = UN_KNOW;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BaseApplication.getInstance().registerReceiver(mNetworkChangedReceiver, filter);
        hasRegister = true;
    }

    public void startSinglePlugin(Context context, String pluginName, @NonNull OnPluginStateListener listener) {
        PluginInfo pi = getPluginInfoByName(pluginName);
        if (pi != null) {
            // For ORIGIN, a trigger download starts and the listener waits in the service's map.
            // For DOWNLOADING, the listener is not stored, so it is not called for this request.
            // For SUCCESS or ERROR, it is answered at once.
            switch (pi.state) {
                case ORIGIN:
                    PluginDownloadService.startTriggerPlugin(context, pi.name);
                    PluginDownloadService.addOnPluginStateListener(pi, listener);
                    break;
                case DOWNLOADING:
                    LogInfo.log("plugin", "插件下载中,请稍候...");
                    break;
                case SUCCESS:
                case ERROR:
                    listener.onResponse(ableOpenPlugin(pluginName));
                    break;
            }
        } else {
            // A plugin missing from the list is answered from what is installed on disk.
            listener.onResponse(ableOpenPlugin(pluginName));
        }
    }

    public String getPluginVersion(String pluginName) {
        return PreferencesManager.getInstance().getPluginVersion(pluginName);
    }

    public void unRegisterNetworkChangeReceiver() {
        // The flag makes repeat calls harmless; unregisterReceiver throws if the receiver is not
        // registered.
        if (hasRegister) {
            hasRegister = false;
            BaseApplication.getInstance().unregisterReceiver(mNetworkChangedReceiver);
            LogInfo.log("plugin", "----- 注销网络改变广播 ------");
        }
    }

    boolean verifyIntegrity(PluginInfo pluginInfo) {
        boolean result = false;
        if (pluginInfo != null) {
            String pluginPath = JarUtil.getPluginDownloadPath(pluginInfo.name);
            File file = new File(pluginPath);
            // The downloaded file, not the installed one, must exist and match the listed size
            // exactly.
            if (file.exists() && file.length() == pluginInfo.size) {
                result = true;
            }
            LogInfo.log("plugin", "插件" + pluginInfo.name + "完整性检测结果 = " + result);
        }
        return result;
    }

    boolean verifyValidity(PluginInfo pluginInfo) {
        boolean result = false;
        if (pluginInfo != null) {
            String pluginPath = JarUtil.getPluginDownloadPath(pluginInfo.name);
            File file = new File(pluginPath);
            if (file.exists()) {
                try {
                    String md5 = MD5.getMd5ByFile(file);
                    // An empty hash fails, and a match requires exact string equality with
                    // pluginInfo.md5, including letter case.
                    if (!TextUtils.isEmpty(md5) && md5.equals(pluginInfo.md5)) {
                        result = true;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            LogInfo.log("plugin", "插件" + pluginInfo.name + "有效性检测结果 = " + result);
        }
        return result;
    }
}
