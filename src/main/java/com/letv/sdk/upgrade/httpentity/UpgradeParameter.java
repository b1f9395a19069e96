/*
 * Collects the device, app and SDK values sent as query parameters of the upgrade requests.
 * combineParams first writes fixed keys taken from the constructor arguments and from
 * DeviceParameters. It then adds any extra key/value pairs the device parameters carry. It returns
 * this object so it can be handed straight to a URL builder.
 */
package com.letv.sdk.upgrade.httpentity;

import androidx.annotation.NonNull;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.sdk.upgrade.entity.DeviceParameters;

import java.util.HashMap;
import java.util.Set;

public class UpgradeParameter extends LetvBaseParameter {
    private static final String DIFF_METHOD = "diffMethod";
    private static final String VERSION_CODE = "versionCode";
    private static final String CURMD5 = "curmd5";
    private static final String TERMINAL_SERIES = "terminalSeries";
    private static final String TERMINAL_BRAND = "terminalBrand";
    private static final String BSCHANNEL = "bsChannel";
    private static final String DEVICE_ID = "devId";
    private static final String TERMINAL_APPLICATION = "terminalApplication";
    private static final String UPGRADE_SDK_VERSION = "upgradeSdkVersion";

    private final String terminalApplication;
    private final String appVersion;
    private final DeviceParameters deviceParameters;
    private final String diffMethod;


    public UpgradeParameter(String terminalApplication, String appVersion, DeviceParameters deviceParameters, String diffMethod) {
        this.terminalApplication = terminalApplication;
        this.appVersion = appVersion;
        this.deviceParameters = deviceParameters;
        this.diffMethod = diffMethod;
    }

    @NonNull
    public LetvBaseParameter combineParams() {
        // deviceParameters must be non-null, because its getters are called here before any null
        // check.
        put(TERMINAL_SERIES, deviceParameters.getTerminalSeries());

        put(TERMINAL_BRAND, deviceParameters.getTerminalBrand());
        put(BSCHANNEL, deviceParameters.getBsChannel());
        put(DEVICE_ID, deviceParameters.getDevId());

        put(TERMINAL_APPLICATION, terminalApplication);
        put(VERSION_CODE, appVersion);
        // The SDK version is written as a fixed literal, not taken from a constructor argument.
        put(UPGRADE_SDK_VERSION, "2.9.3");
        put(DIFF_METHOD, diffMethod);


        // Without extra parameters, only the eight fixed keys above are sent.
        if (deviceParameters.getExtraParams() == null) {
            return this;
        }

        HashMap<String, String> hashMap = deviceParameters.getExtraParams().getHashMap();
        Set<String> keySet = hashMap.keySet();
        // Extra pairs are written after the fixed keys, so an extra that shares a fixed key's name
        // is the last value written for it. Their order follows HashMap iteration, which is
        // unspecified.
        for (String key : keySet) {
            put(key, hashMap.get(key));
        }

        return this;
    }
}
