/*
 * Persists one pending upgrade's parameters in a private SharedPreferences file so they are still
 * available when the upgraded app's install completes, and reads them back or clears them.
 * Parameter is an immutable holder. saveParameters writes all five values together, with the
 * device parameters stored as fastjson JSON. getSavedParameters rebuilds a Parameter only when
 * every value is present and parses. clearParameters empties the file.
 */
package com.letv.sdk.upgrade.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.utils.Logger;

public class GrayUpgradeParameterSerializer {
    private final Logger mLogger = new Logger("GrayUpgradeParameterSerializer");

    private static final String PREF_KEY_APPLICATION_NAME = "applicationName";
    private static final String PREF_KEY_DEVICE_PARAMETERS = "deviceParameters";
    private static final String PREF_KEY_APP_TYPE = "appType";
    private static final String PREF_KEY_UPGRADED_VERSION_ID = "upgradedVersionId";
    private static final String PREF_KEY_GRAY_UPGRADE_REPORT_WHEN = "whenReport";

    /**
     * An immutable snapshot of one pending upgrade. Its constructor is package-private, so only
     * code in this package builds one.
     */
    public static class Parameter {
        public final String applicationName;
        public final DeviceParameters deviceParameters;
        public final int appType;
        public final String upgradedVersionId;
        public final int grayUpgradeReportWhen;

        Parameter(String applicationName, DeviceParameters deviceParameters, int appType,
                  String upgradedVersionId, int grayUpgradeReportWhen) {
            this.applicationName = applicationName;
            this.deviceParameters = deviceParameters;
            this.appType = appType;
            this.upgradedVersionId = upgradedVersionId;
            this.grayUpgradeReportWhen = grayUpgradeReportWhen;
        }
    }


    private final Context mAppContext;

    /**
     * Instances come only from newInstance. Each keeps the given context and reopens the
     * preferences file on every access.
     */
    private GrayUpgradeParameterSerializer(Context appContext) {
        mAppContext = appContext;
    }

    public static GrayUpgradeParameterSerializer newInstance(Context appContext) {
        return new GrayUpgradeParameterSerializer(appContext);
    }

    @Nullable
    public Parameter getSavedParameters() {
        String applicationName = getSharedPref().getString(PREF_KEY_APPLICATION_NAME, null);
        String deviceParametersStr = getSharedPref().getString(PREF_KEY_DEVICE_PARAMETERS, null);
        int appType = getSharedPref().getInt(PREF_KEY_APP_TYPE, -1);
        String upgradedVersionId = getSharedPref().getString(PREF_KEY_UPGRADED_VERSION_ID, null);
        int grayUpgradeReportWhen = getSharedPref().getInt(PREF_KEY_GRAY_UPGRADE_REPORT_WHEN, -1);
        // -1 is the "missing" marker for both ints, so a stored appType or report-when of -1 reads
        // back as absent. Any missing value makes the whole record absent, and null is returned.
        if (applicationName == null || deviceParametersStr == null || appType == -1 || upgradedVersionId == null || grayUpgradeReportWhen == -1) {
            return null;
        }

        DeviceParameters deviceParameters;
        try {
            // The anonymous TypeReference subclass carries the DeviceParameters type to fastjson.
            deviceParameters = JSON.parseObject(deviceParametersStr, new TypeReference<DeviceParameters>() {
            });
        } catch (JSONException e) {
            mLogger.w("Error when parsing saved parameter string '" + deviceParametersStr + "', error: " + e);
            return null;
        }

        return new Parameter(applicationName, deviceParameters, appType, upgradedVersionId, grayUpgradeReportWhen);
    }

    public void saveParameters(Parameter parameter) {
        String deviceParametersStr = JSON.toJSONString(parameter.deviceParameters);
        // apply() writes to disk asynchronously, but later reads through getSharedPreferences see
        // the new values at once. A second save overwrites all five keys.
        getSharedPref().edit()
                .putString(PREF_KEY_APPLICATION_NAME, parameter.applicationName)
                .putString(PREF_KEY_DEVICE_PARAMETERS, deviceParametersStr)
                .putInt(PREF_KEY_APP_TYPE, parameter.appType)
                .putString(PREF_KEY_UPGRADED_VERSION_ID, parameter.upgradedVersionId)
                .putInt(PREF_KEY_GRAY_UPGRADE_REPORT_WHEN, parameter.grayUpgradeReportWhen)
                .apply();
    }

    public void clearParameters() {
        // clear() removes every key in the gray_upgrade_parameter file, so getSavedParameters
        // returns null until the next save.
        getSharedPref().edit()
                .clear()
                .apply();
    }

    private SharedPreferences getSharedPref() {
        // MODE_PRIVATE restricts the file to this app.
        return mAppContext.getSharedPreferences("gray_upgrade_parameter", Context.MODE_PRIVATE);
    }
}
