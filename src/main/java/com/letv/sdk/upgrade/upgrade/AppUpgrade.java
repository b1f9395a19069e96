/*
 * Implements IAPPUpgrade for one app by wrapping a single Upgrade object and forwarding check,
 * download, state, cancel and install calls to it. init must run first. It stores the device
 * parameters and domain, registers the context with ContextProvider, initializes ReportUtil and
 * builds the APK and patch paths. Every method other than the two init overloads and
 * getDownloadedApkFilePath dereferences mUpgrade. The two-argument init chooses a domain code from
 * UrlUtils.getLicensePlate() and then delegates to the three-argument form.
 */
package com.letv.sdk.upgrade.upgrade;

import android.content.Context;

import androidx.annotation.NonNull;

import com.letv.sdk.upgrade.download.DownloadManager;
import com.letv.sdk.upgrade.download.IUpgradePackageProvider;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.Logger;
import com.letv.sdk.upgrade.utils.ReportUtil;
import com.letv.sdk.upgrade.utils.UrlUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

/**
 * 对单个App升级的实现。
 * 这里实现统一升级SDK提供的升级接口。
 */
class AppUpgrade implements IAPPUpgrade {
    private final Logger mLogger = new Logger("AppUpgrade");

    private DeviceParameters mDeviceParameters;
    private UpgradeDomain mUpgradeDomain;
    /**
     * 这个成员用于实现App升级功能。
     */
    private Upgrade mUpgrade;

    /**
     * 初始化App升级，传入设备信息和接口域名
     *
     * @param appContext Application context
     * @param strategy   设备参数
     * @param domain     接口域名
     */
    @Override
    public void init(@NonNull Context appContext,
                     @NonNull DeviceParameters strategy,
                     @NonNull UpgradeDomain domain) {
        mLogger.i("Initialize AppUpgrade SDK, version: 2.9.3");

        // These checks throw NullPointerException with the given messages before any field is
        // assigned, so a rejected call leaves the object uninitialized.
        Objects.requireNonNull(appContext, "Para 'appContext' MUST NOT be null when invoke AppUpgrade.init()");
        Objects.requireNonNull(strategy, "Para 'devParameters' MUST NOT be null when invoke AppUpgrade.init()");
        Objects.requireNonNull(domain, "Para 'upgradeDomain' MUST NOT be null when invoke AppUpgrade.init()");

        // G3DownloadUrlRequestProxy later reads the application context back from ContextProvider
        // when it builds its request.
        ContextProvider.init(appContext);

        mDeviceParameters = strategy;
        mUpgradeDomain = domain;

        // The File's string form is concatenated with the separator. For example, an external dir
        // ".../files/apk" gives the prefix ".../files/apk/upgrade_".
        String apkPath = appContext.getExternalFilesDir("apk") + File.separator + "upgrade_";
        String tempId = "dummyId";

        // With tempId "dummyId" the paths become <prefix>dummyId.apk and <prefix>dummyId.patch.
        // getDownloadedApkFilePath looks files up under the same id.
        mUpgrade = new Upgrade(tempId, mDeviceParameters, mUpgradeDomain, apkPath + tempId + ".apk", apkPath + tempId + ".patch");

        ReportUtil.init();
    }

    @Override
    public void setWhenReportGrayUpgrade(int when) {
        // Calling this before init fails here with an explicit message.
        Objects.requireNonNull(mUpgrade, "MUST invoke this function after invoke init()");
        mUpgrade.setWhenReportGrayUpgrade(when);
    }

    @Override
    public void init(@NonNull Context appContext, @NonNull DeviceParameters strategy) {
        int upgradeDomainInt;
        // Maps the license-plate code to a domain code: 1 gives 2, 2 gives 3, and any other value,
        // including 0, gives 1.
        switch (UrlUtils.getLicensePlate()) {
            case 1:
                upgradeDomainInt = 2;
                break;
            case 2:
                upgradeDomainInt = 3;
                break;
            default:
                upgradeDomainInt = 1;
                break;
        }

        UpgradeDomain domain = new UpgradeDomain(upgradeDomainInt);
        // Delegating means both entry points share the same null checks and setup.
        init(appContext, strategy, domain);
    }

    @Override
    public void cancel() {
        mUpgrade.cancelAPP();
    }

    @Override
    public void check(String applicationName, String versionId, CheckingUpgradeCallback callback) {
        mUpgrade.check(applicationName, versionId, callback);
    }

    @Override
    public void checkForTest(String applicationName, String versionId, CheckingUpgradeCallback callback, IUpgradeInfoProvider upgradeInfoProvider, IGrayUpgradeReporter reporter) {
        mUpgrade.checkWithUpgradeInfoProvider(applicationName, versionId, callback, upgradeInfoProvider, reporter);
    }

    @Override
    public void download(DownloadListener listener) {
        mUpgrade.download(listener);
    }

    @Override
    public void downloadForTest(DownloadListener downloadListener, IUpgradePackageProvider upgradePackageProvider, IDownloadUrlRequest urlRequest) {
        mUpgrade.downloadWithUpgradePackageProvider(downloadListener, upgradePackageProvider, urlRequest);
    }

    @Override
    public String getDownloadedApkFilePath(String appId) {
        // Queries DownloadManager directly under the same fixed id used for the paths in init,
        // without going through mUpgrade.
        return DownloadManager.getInstance().getDownloadedFile("dummyId", appId);
    }

    @Override
    public int getState() {
        return mUpgrade.getState();
    }


    @Override
    public UpgradeInfo getUpgradeInfo() {
        return mUpgrade.getUpgradeInfo();
    }

    /**
     * 快速安装升级包
     */
    @Override
    public boolean installAppFast() {
        return mUpgrade.installAppFast();
    }


    /**
     * Android TV上快速安装升级包
     *
     * @param apkPath 安装文件路径
     * @param pckName 应用程序包名
     */
    @Override
    public void installAppFastAndroidTV(String apkPath, String pckName) {
        mUpgrade.installAppFastAndroidTV(apkPath, pckName);
    }

    /**
     * 常规的安装方案
     *
     * @param launchFlag 是否安装完成之后自启动该app
     */
    @Override
    public void installAppStandard(boolean launchFlag) {
        mUpgrade.installAppStandard(launchFlag);
    }


    /**
     * 静默安装升级包
     *
     * @param apkPath 安装文件路径
     * @param pckName 应用程序包名
     * @param launch  是否是自动升级后启动应用程序
     */
    @Override
    public void installAppQuiet(@NonNull String apkPath, @NonNull String pckName, boolean launch) {
        mUpgrade.installAppQuiet(apkPath, pckName, launch);
    }

    /**
     * 静默安装 Pad/Mobile 使用
     *
     * @param apkPath 安装文件路径
     */
    @Override
    public void installAppSilentForMobile(String apkPath) throws ClassNotFoundException, NoSuchMethodException,
            IllegalAccessException, InvocationTargetException {
        // The reflective exceptions declared here propagate unchanged to the caller.
        mUpgrade.installAppSilentForMobile(apkPath);
    }
}
