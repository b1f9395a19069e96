/*
 * Receives an upgrade check's result code and its nullable upgrade info.
 */
package com.letv.sdk.upgrade.upgrade;

import androidx.annotation.Nullable;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * 升级检查结果的回调函数
 */
public interface CheckingUpgradeCallback {
    void onUpgradeResult(int result, @Nullable UpgradeInfo upgradeInfo);
}
