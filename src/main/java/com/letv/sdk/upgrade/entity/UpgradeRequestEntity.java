/*
 * Immutable triple of application name, version code and upgrade id; UpgradeRequestVersionManager
 * stores its version code under its application name.
 */
package com.letv.sdk.upgrade.entity;

public class UpgradeRequestEntity {
    private final String applicationName;
    private final String versionCode;
    private final String upgradeId;

    public UpgradeRequestEntity(final String applicationName, final String versionCode, final String upgradeId) {
        this.applicationName = applicationName;
        this.versionCode = versionCode;
        this.upgradeId = upgradeId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    /**
     * Returns the upgradeId given to the constructor.
     */
    public String getId() {
        return upgradeId;
    }

    public String getVersionCode() {
        return versionCode;
    }
}
