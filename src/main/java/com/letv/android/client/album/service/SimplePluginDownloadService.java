package com.letv.android.client.album.service;

import android.content.Context;

import com.letv.core.bean.plugin.PluginInfo;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;
import com.letv.plugin.pluginloader.dynamic.service.PluginDownloadService;
import com.letv.plugin.pluginloader.dynamic.service.PluginStoreManager;

/**
 * Fetches the DRM plugin that the album player waits for: the plugin download service downloads
 * and installs it, and the result is posted on RxBus as a DownloadResultEvent (success when the
 * plugin can be opened afterwards).
 */
public class SimplePluginDownloadService {
    public static final String DRM_PLUGIN = "libWasabiJni.so";

    public static class DownloadResultEvent {
        public final boolean success;

        public DownloadResultEvent(boolean success) {
            this.success = success;
        }
    }

    public static void start(Context context, String pageId) {
        LogInfo.log("plugin", "drm plugin download from page " + pageId);
        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo.name = DRM_PLUGIN;
        PluginDownloadService.addOnPluginStateListener(pluginInfo, new PluginStoreManager.OnPluginStateListener() {
            @Override
            public void onResponse(boolean ableOpen) {
                RxBus.getInstance().send(new DownloadResultEvent(ableOpen));
            }
        });
        PluginDownloadService.startTriggerPlugin(context, DRM_PLUGIN);
    }
}
