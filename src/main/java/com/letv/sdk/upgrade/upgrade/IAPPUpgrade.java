package com.letv.sdk.upgrade.upgrade;

import android.content.Context;

import androidx.annotation.NonNull;

import com.letv.sdk.upgrade.download.IUpgradePackageProvider;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;

import java.lang.reflect.InvocationTargetException;

/**
 * 对App升级功能的抽象接口。
 * 由具体升级实现。
 */
public interface IAPPUpgrade {
    /**
     * 设置什么时候上报App灰度统计量。
     *
     * @param when 上报时机
     */
    void setWhenReportGrayUpgrade(int when);

    /**
     * 初始化方法
     *
     * @param appContext App context
     * @param strategy   设备参数
     * @param domain     接口域名
     */
    void init(@NonNull Context appContext,
              @NonNull DeviceParameters strategy,
              @NonNull UpgradeDomain domain);

    /**
     * 初始化方法
     *
     * @param appContext App context
     * @param strategy   设备参数
     */
    void init(@NonNull Context appContext, @NonNull DeviceParameters strategy);

    /**
     * 取消升级任务
     */
    void cancel();

    /**
     * 检查升级
     *
     * @param applicationName 应用的唯一标识
     * @param versionId       版本ID
     * @param callback        升级检查回调
     */
    void check(String applicationName, String versionId, CheckingUpgradeCallback callback);

    /**
     * TEST USE ONLY!
     */
    void checkForTest(String applicationName, String versionId, CheckingUpgradeCallback callback,
                      IUpgradeInfoProvider upgradeInfoProvider,
                      IGrayUpgradeReporter reporter);

    /**
     * 下载升级包
     *
     * @param listener 下载监听器
     */
    void download(DownloadListener listener);

    /**
     * TEST USE ONLY!
     */
    void downloadForTest(DownloadListener downloadListener, IUpgradePackageProvider upgradePackageProvider, IDownloadUrlRequest urlRequest);

    /**
     * 获取已下载的APK文件的绝对路径
     *
     * @param appId 应用的唯一标识
     * @return APK文件绝对路径
     */
    String getDownloadedApkFilePath(String appId);

    /**
     * 获取当前升级任务的状态
     *
     * @return 升级任务状态
     */
    int getState();

    /**
     * 获取当前App的升级信息
     *
     * @return 升级信息对象
     */
    UpgradeInfo getUpgradeInfo();

    /**
     * 快速安装升级包
     */
    boolean installAppFast();

    /**
     * Android TV上快速安装升级包
     *
     * @param newModelDIR  安装文件路径
     * @param pckageString 包名
     */
    void installAppFastAndroidTV(String newModelDIR, String pckageString);

    /**
     * 常规的安装方案
     *
     * @param launchFlag 是否安装完成之后自启动该app
     */
    void installAppStandard(boolean launchFlag);

    /**
     * 静默安装升级包
     *
     * @param apkPath     安装文件路径
     * @param packageName 应用程序包名
     * @param launch      是否是自动升级后启动应用程序
     */
    void installAppQuiet(@NonNull String apkPath, @NonNull String packageName, boolean launch);

    /**
     * 静默安装 Pad/Mobile 使用
     *
     * @param apkPath 安装文件路径
     */
    void installAppSilentForMobile(String apkPath) throws ClassNotFoundException, NoSuchMethodException,
            IllegalAccessException, InvocationTargetException;
}
