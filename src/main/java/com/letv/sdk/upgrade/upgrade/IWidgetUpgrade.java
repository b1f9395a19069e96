/*
 * Declares an upgrade API that handles several widgets in one pass. Callers init it with device
 * parameters and an optional domain, then call checkAndDownload on a list of requests, with
 * progress reported through WidgetUpgradeListener. Downloaded files can be looked up by package
 * name. Callers signal when one widget or all widgets have finished installing, and can cancel
 * everything or a single widget. A test variant of checkAndDownload accepts injected info
 * providers, a package provider, a URL request and a reporter.
 */
package com.letv.sdk.upgrade.upgrade;

import android.content.Context;

import androidx.annotation.NonNull;

import com.letv.sdk.upgrade.download.IUpgradePackageProvider;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeRequestEntity;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;

import java.util.List;

public interface IWidgetUpgrade {
    /**
     * SDK初始化入口
     *
     * @param appContext App context
     * @param strategy   设备参数
     * @param domain     域名
     */
    void init(@NonNull Context appContext,
              @NonNull DeviceParameters strategy,
              @NonNull UpgradeDomain domain);

    /**
     * SDK初始化入口
     *
     * @param appContext App context
     * @param strategy   设备参数
     */
    void init(@NonNull Context appContext, @NonNull DeviceParameters strategy);

    /**
     * 检查并下载
     */
    void checkAndDownload(List<UpgradeRequestEntity> upgradeRequests, WidgetUpgradeListener listener);

    /**
     * TEST USE ONLY!
     * 检查并下载升级
     */
    void checkAndDownloadForTest(List<UpgradeRequestEntity> upgradeRequests,
                                 WidgetUpgradeListener listener,
                                 @NonNull List<IUpgradeInfoProvider> upgradeInfoProviders,
                                 @NonNull IUpgradePackageProvider upgradePackageProvider,
                                 IDownloadUrlRequest urlRequest,
                                 IGrayUpgradeReporter reporter);

    /**
     * 取消升级
     */
    void cancel();

    /**
     * 获取指定应用已下载的升级包文件的文件路径。
     *
     * @param packageName 应用包名
     * @return 升级包文件绝对路径
     */
    String getDownloadedFile(@NonNull String packageName);

    /**
     * The list counterpart of getDownloadedFile, covering every downloaded package instead of a
     * single one.
     */
    List<String> getAllDownloadedFiles();

    /**
     * 所有组件升级包安装完成后调用这个函数。
     */
    void onAllWidgetUpgradeCompleted();

    /**
     * 指定组件升级包安装完成后调用这个函数。
     */
    void onWidgetUpgradeCompleted(@NonNull String applicationName);

    /**
     * 取消指定项的升级
     */
    void cancel(@NonNull String widget);
}
