package com.letv.sdk.upgrade.upgrade;

import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;

/**
 * 灰度升级统计接口
 */
public interface IGrayUpgradeReporter {
    /**
     * 发送一个升级操作的灰度统计量。
     */
    void reportUpgrade(UpgradeInfo upgradeInfo, DeviceParameters deviceParameters, UpgradeDomain upgradeDomain);

    /**
     * 报告一个App已升级安装完成。
     */
    void reportUpgradeAppInstallCompleted();

    /**
     * 保存升级参数。待后面App安装完成后使用。
     */
    void saveUpgradeParameters(String applicationName, DeviceParameters deviceParameters,
                               int appType, String upgradedVersionId, int grayUpgradeReportWhen);
}
