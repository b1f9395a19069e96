/*
 * Picks the upgrade server domain from an app type and can also hold fallback IPs for it. Setting
 * those IPs is what turns on IP polling for the requests that read this object.
 */
package com.letv.sdk.upgrade.httpentity;

import androidx.annotation.NonNull;

public class UpgradeDomain {

    private final int mAppType;

    private String mUpgradeDomain;
    private String[] mUpgradeDomainIps;
    /**
     * Stays false until setUpgradeDomainIps succeeds. Nothing here turns it back off.
     */
    private boolean mIsNeedIpPolling = false;

    public UpgradeDomain(int appType) {
        mAppType = appType;
        setAppType(appType);
    }

    private void setAppType(int appType) {
        // Types 2 and 1 each get their own domain. Every other value, including 0 or negatives,
        // falls through to the third domain.
        if (appType == 2) {
            mUpgradeDomain = UpgradeHttpConstants.CIBN_COMMON_DOMAIN;
        } else if (appType == 1) {
            mUpgradeDomain = UpgradeHttpConstants.LETV_COMMON_DOMAIN;
        } else {
            //其余应用类型使用的升级链接
            mUpgradeDomain = UpgradeHttpConstants.MG_COMMON_DOMAIN;
        }
    }

    public void setUpgradeDomainIps(@NonNull String[] ips) {
        // A null or empty array throws IllegalArgumentException and leaves the earlier IPs and the
        // polling flag unchanged. A valid array is stored by reference, not copied.
        if (ips == null || ips.length == 0) {
            throw new IllegalArgumentException("Param 'ips' of setUpgradeDomainIps SHOULD NOT be null or empty");
        }

        mUpgradeDomainIps = ips;
        mIsNeedIpPolling = true;
    }

    public int getAppType() {
        return mAppType;
    }

    public String getUpgradeDomain() {
        return mUpgradeDomain;
    }

    public String[] getUpgradeDomainIps() {
        return mUpgradeDomainIps;
    }

    public boolean isNeedIpPolling() {
        return mIsNeedIpPolling;
    }

    @Override
    public String toString() {
        return "{" +
                "mUpgradeDomain='" + getUpgradeDomain() + '\'' +
                '}';
    }
}
