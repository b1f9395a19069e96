package com.letv.android.client;

import android.content.Context;
import android.util.Pair;

import account.bind.LoginApiHolder;
import app.support.ImageLoaderHelper;
import oaid.OaidFetcher;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.search.LeSoSearchListenerImpl;
import com.letv.android.client.zxing.result.ZxingDecodeCallbackImpl;
import com.letv.core.BaseApplication;
import com.letv.core.bean.FloatBallBean;
import com.letv.core.config.LetvConfig;
import com.letv.datastatistics.entity.DataStatusInfo;
import com.letv.mobile.http.utils.ContextProvider;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.manager.StaticClassHelper;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.plugin.pluginloader.dynamic.service.PluginStoreManager;

import java.util.List;

/**
 * The phone client's Application. At start it loads the static registration classes that
 * assets/static.txt lists, so that their message-bus tasks and activities are registered, and
 * starts the search module.
 */
public class LetvApplication extends BaseApplication {
    private static LetvApplication sInstance;

    /** The pad's folder on external storage. */
    public static String letvFile = "LetvVideos";

    private boolean mIsForceUpdating;
    private List<FloatBallBean> mFloatBallBeanList;
    private boolean mForeignIP;
    private DataStatusInfo mDataStatusInfo;
    private String mDownloadDefaultbr;
    private String mPlayDefaultbr;

    public LetvApplication() {
        sInstance = this;
    }

    public static LetvApplication getInstance() {
        return sInstance;
    }

    public static LetvApplication getLetvApplication() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the pad's requests carry the product code and the client's version
        AppSetting.PCODE = LetvConfig.getPcode();
        AppSetting.CLIENT_VERSION = Utils.getClientVersion(this);
        StaticClassHelper.loadStaticTxtAndLoadClass(true);
        ContextProvider.initIfNotInited(this);
        ImageLoaderHelper.initImageLoader(this);
        // the login SDK: its account service and statistics; its screens offer the last account and QQ
        LoginApiHolder.getInstance().init(this, LetvConfig.getPcode()).setHistoryLogoutEnabled(true).setTencentEnabled(true);
        // the search module: its data and trackers (task 1802), then the app's side of it (task 1801)
        LeMessageManager.getInstance().dispatchMessage(this, new LeMessage(1802));
        LeMessageManager.getInstance().dispatchMessage(this,
                new LeMessage(1801, new Pair<>(this, new Object[]{new LeSoSearchListenerImpl()})));
        // the scan plug-in: the app's handling of a read code
        com.letv.zxing.CaptureActivity.setDecodeCallback(new ZxingDecodeCallbackImpl());
        // the start-up settings (the ad switch), and the device's OAID for the reports and ads
        StartupSettings.load(this);
        new OaidFetcher().fetchOaid(this);
        // the plug-in store: the plug-in list is asked once the network is there
        PluginStoreManager.getInstance().registerNetworkChangeReceiver();
        // the carrier's free-flow SDK: the app registers with the carrier (task 2506)
        LeMessageManager.getInstance().dispatchMessage(this, new LeMessage(2506));
    }

    public boolean isDebug() {
        return LetvConfig.isDebug();
    }

    public boolean isForeignIP() {
        return mForeignIP;
    }

    public void setForeignIP(boolean foreignIP) {
        mForeignIP = foreignIP;
    }

    public void setDataStatusInfo(DataStatusInfo dataStatusInfo) {
        mDataStatusInfo = dataStatusInfo;
    }

    public void setDownloadDefaultbr(String downloadDefaultbr) {
        mDownloadDefaultbr = downloadDefaultbr;
    }

    public void setPlayDefaultbr(String playDefaultbr) {
        mPlayDefaultbr = playDefaultbr;
    }

    public boolean isForceUpdating() {
        return mIsForceUpdating;
    }

    public void setmFloatBallBeanList(List<FloatBallBean> floatBallBeanList) {
        mFloatBallBeanList = floatBallBeanList;
    }

    public List<FloatBallBean> getmFloatBallBeanList() {
        return mFloatBallBeanList;
    }
}
