/*
 * Sends gray-upgrade count reports to the server, either at once from an UpgradeInfo or after the
 * upgraded app is installed, using parameters saved earlier. saveUpgradeParameters stores the app
 * name, device parameters, app type, target version id and report timing through
 * GrayUpgradeParameterSerializer. reportUpgradeAppInstallCompleted, invoked by AppInstallReceiver,
 * reads them back, reports with the installed version code when the timing value is 2, and then
 * clears them. Both paths end in sendGrayUpgradeCountRequest, whose callback only logs the
 * response.
 */
package com.letv.sdk.upgrade.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.httpentity.CommonResponse;
import com.letv.sdk.upgrade.httpentity.GrayUpgradeCountRequest;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.sdk.upgrade.httpentity.UpgradedReportingParameter;
import com.letv.sdk.upgrade.utils.Logger;

class GrayUpgradeReporter implements IGrayUpgradeReporter {
    private static final Logger mLogger = new Logger("GrayUpgradeCounting");

    private final Context mAppContext;

    private final GrayUpgradeParameterSerializer mParameterSerializer;

    GrayUpgradeReporter(Context appContext) {
        mAppContext = appContext;
        mParameterSerializer = GrayUpgradeParameterSerializer.newInstance(appContext);
    }

    /**
     * 上报灰度统计量请求
     */
    private void sendGrayUpgradeCountRequest(String applicationName, int versionCode,
                                             String upgradedVersionId, DeviceParameters deviceParameters,
                                             UpgradeDomain upgradeDomain) {
        mLogger.d("sendGrayUpgradeCountRequest() - applicationName: " + applicationName +
                ", versionCode: " + versionCode +
                ", upgradedVersionId: " + upgradedVersionId +
                ", deviceParameters: " + deviceParameters +
                ", upgradeDomain: " + upgradeDomain);
        // The int version code is converted to a string for the request parameters.
        LetvBaseParameter mCountParam = new UpgradedReportingParameter(applicationName,
                String.valueOf(versionCode), deviceParameters, upgradedVersionId, null, null)
                .combineParams();

        new GrayUpgradeCountRequest(mAppContext, upgradeDomain, new TaskCallBack() {

            @Override
            public void callback(int statusCode, String statusMessage, String tag, Object result) {
                // Only status 1000 with a non-null result gets its data logged. Other statuses
                // fall through without any action.
                if (statusCode == 1000) {
                    if (result == null) {
                        mLogger.w("Response object is null when call grayUpgradeCount interface");
                        return;
                    }
                    CommonResponse response = (CommonResponse) result;
                    mLogger.i("Result of calling grayUpgradeCount interface: " + response.getData());
                }
            }
        }).execute(mCountParam, false);
    }

    @Override
    public void reportUpgrade(UpgradeInfo upgradeInfo, DeviceParameters deviceParameters, UpgradeDomain upgradeDomain) {
        // getVersionCode() is parsed from a string here, so a non-numeric value throws
        // NumberFormatException to the caller.
        sendGrayUpgradeCountRequest(upgradeInfo.getApplicationName(),
                Integer.parseInt(upgradeInfo.getVersionCode()),
                upgradeInfo.getVersionId(),
                deviceParameters,
                upgradeDomain);
    }

    @Override
    public void reportUpgradeAppInstallCompleted() {
        GrayUpgradeParameterSerializer.Parameter savedParameters = mParameterSerializer.getSavedParameters();

        if (savedParameters == null) {
            mLogger.w("There is no saved upgrade parameters");
            return;
        }

        // Any saved value other than 2 skips reporting. Because this return comes before
        // clearParameters, the record stays stored.
        if (savedParameters.grayUpgradeReportWhen != 2) {
            mLogger.i("Skip reporting because 'grayUpgradeReportWhen' of this app is: " + savedParameters.grayUpgradeReportWhen);
            return;
        }

        // 针对当前App执行灰度统计请求
        try {
            // 实际设备的当前版本号
            PackageInfo manager = mAppContext.getPackageManager().getPackageInfo(this.mAppContext.getPackageName(), 0);
            // This is the version code now installed on the device, not the one from UpgradeInfo
            // that reportUpgrade uses.
            int versionCode = manager.versionCode;
            // The saved appType is reused as the domain code for UpgradeDomain.
            UpgradeDomain upgradeDomain = new UpgradeDomain(savedParameters.appType);
            sendGrayUpgradeCountRequest(savedParameters.applicationName, versionCode,
                    savedParameters.upgradedVersionId, savedParameters.deviceParameters, upgradeDomain);
        } catch (PackageManager.NameNotFoundException e) {
            mLogger.w("grayUpgradeCountForApp: package not found error when try to versionCode of this app");
        }

        // This runs whether the package lookup succeeded or threw, so each saved record triggers
        // at most one send from this method.
        mParameterSerializer.clearParameters();
    }

    @Override
    public void saveUpgradeParameters(String applicationName,
                                      DeviceParameters deviceParameters,
                                      int appType, String upgradedVersionId, int grayUpgradeReportWhen) {
        // Replaces any record saved earlier.
        mParameterSerializer.saveParameters(new GrayUpgradeParameterSerializer.Parameter(applicationName, deviceParameters,
                appType, upgradedVersionId, grayUpgradeReportWhen));
    }
}
