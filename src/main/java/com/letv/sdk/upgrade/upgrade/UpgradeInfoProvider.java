/*
 * Fetches upgrade information over HTTP for one request entity and turns the server reply into an
 * UpgradeInfo for the caller. request builds an UpgradeInfoRequest for the domain, runs it with
 * parameters combining application name, version code, device parameters and diff method, and
 * answers the ResultCallback from the HTTP callback. A non-1000 code or missing response data
 * yields an UpgradeInfo carrying only the request id. On success every UpgradeModel field is
 * copied, and the server's status string is mapped to an Upgrade.UPGRADE_STATUS_* value through a
 * lazily built table.
 */
package com.letv.sdk.upgrade.upgrade;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.letv.httpcoresdk.async.LetvHttpAsyncRequest;
import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.entity.UpgradeRequestEntity;
import com.letv.sdk.upgrade.httpentity.CommonResponse;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.sdk.upgrade.httpentity.UpgradeInfoRequest;
import com.letv.sdk.upgrade.httpentity.UpgradeModel;
import com.letv.sdk.upgrade.httpentity.UpgradeParameter;
import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.Logger;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

class UpgradeInfoProvider implements IUpgradeInfoProvider {

    /**
     * Server status strings, translated to Upgrade status values by mUpgradeStatusTable.
     */
    private static final String UPGRADE_RESP_CODE_MANDATORY = "5";
    private static final String UPGRADE_RESP_CODE_VOLUNTARY = "6";
    private static final String UPGRADE_RESP_CODE_UNNECESSARY = "7";
    private static final String UPGRADE_RESP_CODE_STOP_SERVICE = "8";
    private final UpgradeRequestEntity mUpgradeReq;
    private final DeviceParameters mDeviceParameters;
    private final UpgradeDomain mUpgradeDomain;
    private final Logger mLogger = new Logger("UpgradeInfoProvider");
    /**
     * Stays null until the first translateUpgradeStatus call builds it.
     */
    private Map<String, Integer> mUpgradeStatusTable;
    /**
     * Forwarded unchanged in the UpgradeParameter sent with the request.
     */
    private String mDiffMethod;

    UpgradeInfoProvider(UpgradeRequestEntity upgradeRequestEntity, DeviceParameters deviceParameters, UpgradeDomain upgradeDomain, String diffMethod) {
        mUpgradeReq = upgradeRequestEntity;
        mDeviceParameters = deviceParameters;
        mUpgradeDomain = upgradeDomain;
        mDiffMethod = diffMethod;
    }

    private void initStatusTranslationTable() {
        mUpgradeStatusTable = new HashMap<>(4);
        mUpgradeStatusTable.put(UPGRADE_RESP_CODE_MANDATORY, Upgrade.UPGRADE_STATUS_FORCE_UPGRADE);
        mUpgradeStatusTable.put(UPGRADE_RESP_CODE_VOLUNTARY, Upgrade.UPGRADE_STATUS_RECOMMEND_UPGRADE);
        mUpgradeStatusTable.put(UPGRADE_RESP_CODE_UNNECESSARY, Upgrade.UPGRADE_STATUS_NOT_UPGRADE);
        mUpgradeStatusTable.put(UPGRADE_RESP_CODE_STOP_SERVICE, Upgrade.UPGRADE_STATUS_STOP_SERVICE);
    }

    @NonNull
    private UpgradeInfo makeEmptyUpgradeInfo() {
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        upgradeInfo.setId(mUpgradeReq.getId());

        return upgradeInfo;
    }

    @NonNull
    private UpgradeInfo makeUpgradeInfo(UpgradeModel upgradeModel, String applicationName) {
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        upgradeInfo.setId(mUpgradeReq.getId());
        upgradeInfo.setPckName(upgradeModel.getPackageName());
        upgradeInfo.setApplicationName(applicationName);
        upgradeInfo.setDescription(upgradeModel.getDescription());
        upgradeInfo.setMessage(upgradeModel.getMessage());
        upgradeInfo.setPublishTime(upgradeModel.getTimeStamp());
        upgradeInfo.setStatus(translateUpgradeStatus(upgradeModel.getStatus()));
        upgradeInfo.setVersionName(upgradeModel.getVersionName());
        upgradeInfo.setVersionCode(upgradeModel.getVersionCode());
        upgradeInfo.setVersionId(upgradeModel.getVersionId());
        upgradeInfo.setVersionUrl(upgradeModel.getVersionUrl());
        upgradeInfo.setVersionIpUrl(upgradeModel.getVersionIpUrl());
        upgradeInfo.setMd5(upgradeModel.getDstMd5());
        upgradeInfo.setTitle(upgradeModel.getTitle());
        upgradeInfo.setSubTitle(upgradeModel.getSubTitle());
        upgradeInfo.setConfirmText(upgradeModel.getConfirmText());
        upgradeInfo.setSize(upgradeModel.getSize());
        upgradeInfo.setShortDesc(upgradeModel.getShortDesc());
        //diff升级信息
        upgradeInfo.setPatchmd5(upgradeModel.getPatchmd5());
        upgradeInfo.setPatchSize(upgradeModel.getPatchSize());
        upgradeInfo.setPatchUrl(upgradeModel.getPatchUrl());
        upgradeInfo.setPatchIpUrl(upgradeModel.getPatchIpUrl());

        return upgradeInfo;
    }

    /**
     * Logging helper that lists only the fields declared on the object's own class as name=value,
     * separated by ch and a space. For example, an object of class Foo with a=1 and b=null gives
     * "Foo: [a=1, b=null]"; a null object gives "null" and an unreadable field shows "?".
     */
    private String reflectToString(Object object, Character ch) {
        if (object == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        Class<?> cls = object.getClass();
        sb.append(cls.getSimpleName()).append(": [");
        Field[] fields = cls.getDeclaredFields();
        Field.setAccessible(fields, true);
        // While true, no field has been written yet, so the separator goes before every field
        // except the first.
        boolean firstDone = true;
        for (Field f : fields) {
            if (!firstDone) {
                sb.append(ch).append(' ');
            }
            firstDone = false;

            String v;
            sb.append(f.getName()).append("=");
            try {
                v = String.valueOf(f.get(object));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                v = "?";
            }
            sb.append(v);
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Example: "6" maps to UPGRADE_STATUS_RECOMMEND_UPGRADE; an unknown string or null finds no
     * entry and yields UPGRADE_STATUS_INVALID_STATUS.
     */
    private int translateUpgradeStatus(String statusCodeStr) {
        if (mUpgradeStatusTable == null) {
            initStatusTranslationTable();
        }

        Integer status = mUpgradeStatusTable.get(statusCodeStr);
        return (status == null) ? Upgrade.UPGRADE_STATUS_INVALID_STATUS : status;
    }

    @Override
    public void request(@NonNull final ResultCallback resultCallback) {
        final String applicationName = mUpgradeReq.getApplicationName();
        LetvHttpAsyncRequest upgrade = new UpgradeInfoRequest(ContextProvider.getApplicationContext(), mUpgradeDomain, new TaskCallBack() {
            @Override
            public void callback(int statusCode, String message, String desc, @Nullable Object response) {
                mLogger.i("Upgrade interface callback, code: " + statusCode);
                // Any code other than 1000 is passed through with the id-only info.
                if (statusCode != 1000) {
                    resultCallback.onResult(statusCode, makeEmptyUpgradeInfo());
                    return;
                }
                if (response == null) {
                    mLogger.i("object is null in Upgrade interface callback");
                    // Missing data is reported with code 1, which Upgrade treats as a failed check
                    // and answers with UPGRADE_STATUS_ERROR_DATA.
                    resultCallback.onResult(1, makeEmptyUpgradeInfo());
                    return;
                }

                // Assumes the response is a CommonResponse whose data is an UpgradeModel; any
                // other type throws ClassCastException here.
                UpgradeModel upgrade = (UpgradeModel) ((CommonResponse) response).getData();
                if (upgrade == null) {
                    mLogger.i("UpgradeModel is null in Upgrade interface callback");
                    resultCallback.onResult(1, makeEmptyUpgradeInfo());
                    return;
                }

                mLogger.i("Check upgrade result: " + reflectToString(upgrade, ','));
                resultCallback.onResult(statusCode, makeUpgradeInfo(upgrade, applicationName));
            }
        });

        Log.i("UpgradeInfoProvider","request: applicationname = " + applicationName + "; mUpgradeReq.getVersionCode()"+ mUpgradeReq.getVersionCode());
        UpgradeParameter parameter = new UpgradeParameter(applicationName, mUpgradeReq.getVersionCode(), mDeviceParameters, mDiffMethod);
        // The callback above is built first; the result arrives through it once this request
        // completes.
        upgrade.execute(parameter.combineParams(), false);
    }
}
