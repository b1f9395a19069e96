package com.letv.android.client;

import android.content.Context;

import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.LogInfo;
import com.letv.datastatistics.DataStatistics;
import com.letv.datastatistics.entity.DataStatusInfo;

/**
 * The client's start-up settings (the data statistics SDK's DataStatusInfo), read at the app's start
 * off the main thread. Its ad switch (adsinfo "1", as the pad client reads it) is kept as the switch
 * of the card and feed ads, PreferencesManager.getMelraTiaEnable.
 */
class StartupSettings {

    static void load(final Context context) {
        ThreadManager.startThread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataStatusInfo status = DataStatistics.getInstance().getDataStatusInfo(context, LetvConfig.getPcode());
                    if (status != null && status.getAdsInfo() != null) {
                        PreferencesManager.getInstance().setMelraTiaEnable("1".equals(status.getAdsInfo().getValue()));
                    }
                } catch (Exception e) {
                    LogInfo.log("StartupSettings", "no start-up settings: " + e);
                }
            }
        });
    }
}
