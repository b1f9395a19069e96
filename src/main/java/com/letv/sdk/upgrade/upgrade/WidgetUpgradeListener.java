package com.letv.sdk.upgrade.upgrade;

import androidx.annotation.Nullable;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * Callback when upgrade process changed.
 * It is defined to report update states in widget scenario.
 */
public interface WidgetUpgradeListener extends WidgetDownloadListener {
    /**
     * Invoked when check upgrade success.
     * <p>
     * <li>{@link Upgrade#UPGRADE_RESULT_NONE UPGRADE_RESULT_NONE}: Newest version.
     * <li>{@link Upgrade#UPGRADE_RESULT_ERROR UPGRADE_RESULT_ERROR}: Error occurred when checking new version.
     * <li>{@link Upgrade#UPGRADE_RESULT_DIFF UPGRADE_RESULT_DIFF}: Incremental update.
     * <li>{@link Upgrade#UPGRADE_RESULT_FORCE UPGRADE_RESULT_FORCE}: Full update or force update.
     *
     * @param state one of the following:
     * @param info detail information of this upgrade.
     */
    void onCheckUpgradeResult(String tag, int state, @Nullable UpgradeInfo info);
}
