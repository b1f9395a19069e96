/*
 * Upgrade parameters with an additional "versionId" key that holds the version id given to the
 * constructor.
 */
package com.letv.sdk.upgrade.httpentity;

import androidx.annotation.NonNull;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.sdk.upgrade.entity.DeviceParameters;

public class UpgradedReportingParameter extends UpgradeParameter {
    private final String mUpgradedVersionId;

    public UpgradedReportingParameter(String terminalApplication, String appVersion, DeviceParameters deviceParameters, String upgradedVersionId, String curmd5 , String diffMethod) {
        super(terminalApplication, appVersion, deviceParameters, diffMethod);
        this.mUpgradedVersionId = upgradedVersionId;
    }

    @NonNull
    @Override
    public LetvBaseParameter combineParams() {
        // The base keys, including device extras, are written first, so "versionId" is the last
        // value written for that key.
        super.combineParams();

        put("versionId", mUpgradedVersionId);

        return this;
    }
}
