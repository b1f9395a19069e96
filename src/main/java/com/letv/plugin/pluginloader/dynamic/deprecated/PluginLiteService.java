/*
 * Downloads a lite player package on a background thread and copies it into the app's private dex
 * directory. The listener-taking start method stores a static completion listener, then starts
 * this service with a serialized list and a policy. onStartCommand reads those back, registers a
 * connectivity receiver and spawns a thread that runs downloadPlugins. For each matching entry,
 * updateLitePlayer downloads the file to the plugin download path, and installLitePlayer copies it
 * onward. A success records the version and fires the listener. The service stops itself when
 * connectivity is lost, and it unregisters the receiver in onDestroy.
 */
package com.letv.plugin.pluginloader.dynamic.deprecated;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.letv.core.bean.plugin.PluginInfo;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.plugin.pluginloader.dynamic.service.PluginDownloadService;
import com.letv.plugin.pluginloader.util.JarUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import java.util.ArrayList;

/**
 * 下载并安装轻量级播放器的Service,已废弃
 */
@Deprecated
public class PluginLiteService extends Service {
    private static final String TAG = "PluginLiteService";
    /**
     * Both start methods write the list under this bundle key, and onStartCommand reads it back
     * with the same key.
     */
    private static final String KEY_DOWNLOAD_LIST = "PluginDownloadList";
    private ArrayList<PluginLiteInfo> mUpdateList;
    private boolean mReceiverRegistered = false;
    /**
     * The listener is static, so it outlives the start call and is reachable from the download
     * thread; it is cleared after a successful install.
     */
    private static LiteInstallCompleteListener mLiteInstallCompleteListener;

    public interface LiteInstallCompleteListener { // 轻量级播放器安装完成接口
        void installLiteComplete();
    }

    /**
     * Starts PluginDownloadService, not this service, with the list and the policy; a list that
     * isListEmpty reports as empty starts nothing.
     */
    public static void start(Context context, ArrayList<PluginInfo> pluginList, int policy) {
        if (!BaseTypeUtils.isListEmpty(pluginList)) {
            LogInfo.log("plugin", "启动插件下载Service...");
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_DOWNLOAD_LIST, pluginList);
            bundle.putInt("policy", policy);
            Intent intent = new Intent(context, PluginDownloadService.class);
            intent.putExtras(bundle);
            context.startService(intent);
        }
    }

    /**
     * The listener is stored only when the list is non-empty, and a later call replaces any
     * earlier listener.
     */
    public static void start(Context context, ArrayList<PluginLiteInfo> liteList, int policy, LiteInstallCompleteListener listener) {
        if (!BaseTypeUtils.isListEmpty(liteList)) {
            mLiteInstallCompleteListener = listener;
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_DOWNLOAD_LIST, liteList);
            bundle.putInt("policy", policy);
            Intent intent = new Intent(context, PluginLiteService.class);
            intent.putExtras(bundle);
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unRegisterNetworkChangeReceiver();
        super.onDestroy();
    }

    /**
     * 注册网络监听,开启线程下载列表中的插件
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can pass a null intent when it restarts the service; in that case nothing is
        // read, registered or started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        LogInfo.log("plugin", "插件动态下载Service, onStartCommand");
        // Registration happens before the list is checked, so the receiver stays registered until
        // onDestroy even when there is nothing to download.
        registerNetworkChangeReceiver();
        Bundle bundle = intent.getExtras();
        // Each start command replaces this field, and the download thread reads it as a field
        // rather than as a local copy.
        mUpdateList = (ArrayList<PluginLiteInfo>) bundle.getSerializable(KEY_DOWNLOAD_LIST);
        final int policy = bundle.getInt("policy");
        if (!BaseTypeUtils.isListEmpty(mUpdateList)) {
            // Network I/O and file copies run here, off the main thread.
            new Thread() {
                @Override
                public void run() {
                    LogInfo.log(TAG, "thread running...");
                    downloadPlugins(policy);
                }
            }.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载并安装与policy匹配的轻量级播放器,安装完成后通知监听者
     */
    private void downloadPlugins(int policy) {
        // mUpdateList当前仅在onStartCommand首次对其数据赋值
        if (BaseTypeUtils.isListEmpty(mUpdateList)) {
            return;
        }
        PreferencesManager pm = PreferencesManager.getInstance();
        for (PluginLiteInfo info : mUpdateList) {
            // Entries whose policy differs from the one passed to start are skipped; for example,
            // an APP_START entry is skipped under a TRIGGER start.
            if (info.policy != policy) {
                continue;
            }
            // Only the lite player entry is acted on, and other names pass with no action. The
            // download address is fixed inside updateLitePlayer rather than read from the entry.
            if (info.name.equals("LetvLitePlayer.apk")) {
                if (updateLitePlayer()) {
                    LogInfo.log("plugin", "Liteplayer installed completed...");
                    // The version is saved only after both the download and the install succeed.
                    pm.setPluginVersion(info.name, info.version);
                    if (null != mLiteInstallCompleteListener) {
                        mLiteInstallCompleteListener.installLiteComplete();
                    }
                    mLiteInstallCompleteListener = null;
                }
            }
        }
    }

    /**
     * Returns true only when both the download and the copy into the dex directory succeed; on any
     * exception, the downloaded file is deleted.
     */
    private boolean updateLitePlayer() {
        File target = new File(JarUtil.getPluginDownloadPath("LetvLitePlayer.apk"));
        LogInfo.log("plugin", "Liteplayer storage path:" + target);
        HttpURLConnection connection = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        boolean result = false;
        try {
            URL url = new URL("https://downloads.example/android/static/apk/client.apk");
            connection = (HttpURLConnection) url.openConnection();
            bis = new BufferedInputStream(connection.getInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(target));
            byte[] buffer = new byte[10 * 1024];
            int len = 0;
            int total = 0;
            // read returns -1 at the end of the stream, and the loop stops at any non-positive
            // count.
            while ((len = bis.read(buffer, 0, buffer.length)) > 0) {
                total += len;
                bos.write(buffer, 0, len);
            }
            // Integer division truncates the size, so 5,500,000 bytes is logged as 5 M.
            LogInfo.log("plugin", target + "共写入文件" + total / 1024 / 1024 + "M");
            bos.flush();
            // The install runs before the finally block closes the streams, and the flush just
            // above has pushed all buffered bytes to the file.
            result = installLitePlayer(target);
        } catch (Exception e) {
            Log.i("plugin", "Download liteplayer exception =" + e.getMessage());
            if (target.exists()) target.delete();
            result = false;
        } finally {
            try {
                if(bos != null) bos.close();
                if(bis != null) bis.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failure to close turns an otherwise successful result into false.
                result = false;
            }
        }
        return result;
    }

    /**
     * 将下载的文件Install到存储路径
     */
    private boolean installLitePlayer(File source) {
        File target;
        // getDir with mode 0 returns the private dex directory, creating it if needed, and the
        // string joins its path with the file name.
        String dest = getApplicationContext().getDir("dex", 0) + "/LetvLitePlayer.apk";
        if (TextUtils.isEmpty(dest) || null == source) {
            return false;
        }
        target = new File(dest);
        // An existing copy is deleted first so the new file replaces it.
        if (target.exists()) {
            target.delete();
        }
        boolean result = false;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(source));
            bos = new BufferedOutputStream(new FileOutputStream(target));
            LogInfo.log("plugin", "Install liteplayer path:" + target);
            byte[] buffer = new byte[8 * 1024];
            int len = 0;
            while ((len = bis.read(buffer, 0, buffer.length)) > 0) {
                bos.write(buffer, 0, len);
            }
            // Only reached after the whole source has been copied; an exception leaves the result
            // false.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(bos != null) bos.close();
                if(bis != null) bis.close();
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    private BroadcastReceiver mNetworkChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only connectivity-change actions are considered; when the network is lost, stopSelf
            // leads to onDestroy, which unregisters this receiver.
            if (!TextUtils.isEmpty(action) && TextUtils.equals(
                    ConnectivityManager.CONNECTIVITY_ACTION, action)) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    stopSelf();
                }
            }
        }

    };

    private void registerNetworkChangeReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkChangedReceiver, mFilter);
        // The flag lets unRegisterNetworkChangeReceiver skip unregistering when registration never
        // happened, because unregisterReceiver throws for a receiver that is not registered.
        mReceiverRegistered = true;
    }

    private void unRegisterNetworkChangeReceiver() {
        if (null != mNetworkChangedReceiver && mReceiverRegistered) {
            unregisterReceiver(mNetworkChangedReceiver);
            mReceiverRegistered = false;
        }
    }

}
