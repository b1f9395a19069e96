/*
 * Fetches upgrade information from the domain held in an UpgradeDomain and parses the JSON reply
 * into a CommonResponse<UpgradeModel>. Like GrayUpgradeCountRequest, it reads the domain's IPs in
 * its constructor, so they must be set first. It also asks the same object whether to poll those
 * IPs.
 */
package com.letv.sdk.upgrade.httpentity;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.httpcoresdk.http.impl.LetvHttpBaseUrlBuilder;

public class UpgradeInfoRequest extends LetvHttpBaseRequest {
    /**
     * The anonymous subclass keeps the nested generic type so fastjson can build UpgradeModel
     * inside the response.
     */
    private static final TypeReference<CommonResponse<UpgradeModel>> type = new TypeReference<CommonResponse<UpgradeModel>>() {
    };
    private UpgradeDomain mUpgradeDomain;


    public UpgradeInfoRequest(@NonNull Context context, UpgradeDomain upgradeDomain, TaskCallBack taskCallBack) {
        super(context, taskCallBack, upgradeDomain.getUpgradeDomainIps());
        mUpgradeDomain = upgradeDomain;
    }

    @Override
    public CommonResponse<UpgradeModel> parseData(String data) throws Exception {
        return JSON.parseObject(data, type);
    }

    @NonNull
    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter requestParameter) {
        // The update path is joined to the chosen domain, with request type 8193.
        return new HttpUrlBuilder(mUpgradeDomain.getUpgradeDomain(), UpgradeHttpConstants.LETV_UPDATE_BASE_URL, requestParameter, 8193);
    }

    @Override
    protected boolean isNeedIpPolling() {
        return mUpgradeDomain.isNeedIpPolling();
    }
}
