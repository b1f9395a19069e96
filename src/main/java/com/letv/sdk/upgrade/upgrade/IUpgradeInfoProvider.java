/*
 * Supplies upgrade-check results asynchronously, passing a result code and UpgradeInfo to
 * ResultCallback.
 */
package com.letv.sdk.upgrade.upgrade;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * 升级信息的提供者
 * <p>
 * 在检查升级时，使用此接口来处理升级检测请求
 */
public interface IUpgradeInfoProvider {
    interface ResultCallback {
        void onResult(int result, UpgradeInfo upgradeInfo);
    }

    void request(ResultCallback callback);
}
