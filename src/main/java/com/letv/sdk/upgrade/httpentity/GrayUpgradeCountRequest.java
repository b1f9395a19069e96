/*
 * Sends the gray-upgrade count request to the domain chosen by an UpgradeDomain and parses the
 * reply into a CommonResponse<Boolean>. The domain's IP list is read when this request is
 * constructed, so setUpgradeDomainIps must be called before construction for the IPs to be used.
 */
package com.letv.sdk.upgrade.httpentity;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.httpcoresdk.http.bean.LetvHttpBaseBean;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.httpcoresdk.http.impl.LetvHttpBaseUrlBuilder;

public class GrayUpgradeCountRequest extends LetvHttpBaseRequest {

    private final UpgradeDomain mUpgradeDomain;

    /**
     * The anonymous subclass keeps the nested generic type available at runtime, so fastjson can
     * build the Boolean payload.
     */
    private static final TypeReference<CommonResponse<Boolean>> type = new TypeReference<CommonResponse<Boolean>>() {
    };

    public GrayUpgradeCountRequest(@NonNull Context context, UpgradeDomain upgradeDomain, TaskCallBack taskCallBack) {
        super(context, taskCallBack, upgradeDomain.getUpgradeDomainIps());

        mUpgradeDomain = upgradeDomain;
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter requestParameter) {
        // The relative path is appended to the domain, which ends with "/". Request type 8193
        // matches UpgradeInfoRequest.
        return new HttpUrlBuilder(mUpgradeDomain.getUpgradeDomain(), UpgradeHttpConstants.GRAY_UPGRADE_COUNT_BASE_URL, requestParameter, 8193);
    }


    @Override
    protected boolean isNeedIpPolling() {
        return mUpgradeDomain.isNeedIpPolling();
    }

    @Override
    public LetvHttpBaseBean parseData(String data) throws Exception {
        return JSON.parseObject(data, type);
    }
}
