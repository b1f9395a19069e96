/*
 * Shared base for the upgrade requests. It fixes their connect and read timeouts and gives the
 * request layer a domain manager built from the fallback IPs that each subclass passes in.
 */
package com.letv.sdk.upgrade.httpentity;

import android.content.Context;

import androidx.annotation.NonNull;

import com.letv.httpcoresdk.async.LetvTeleHttpAsyncRequest;
import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.httpcoresdk.http.impl.LetvHttpBaseUrlBuilder;
import com.letv.httpcoresdk.utils.DomainManagerController;
import com.letv.httpcoresdk.utils.HttpDomainManager;

public abstract class LetvHttpBaseRequest extends LetvTeleHttpAsyncRequest {


    /**
     * Null when the UpgradeDomain passed by a subclass never had IPs set.
     */
    private String[] mDomainIps;

    public LetvHttpBaseRequest(@NonNull Context context, TaskCallBack back, String[] upgradeDomainIps) {
        super(context, back);
        this.mDomainIps = upgradeDomainIps;
    }

    @Override
    protected HttpDomainManager getHttpDomainManager(@NonNull LetvHttpBaseUrlBuilder httpUrlBuilder) {
        DomainManagerController controller = DomainManagerController.getInstance();
        // Managers are looked up through the controller singleton by the builder's source domain,
        // together with this request's IP list.
        return controller.getOrCreatManager(httpUrlBuilder.getSourceDomain(), mDomainIps);
    }

    @Override
    protected int getConnectTimeOut() {
        return UpgradeHttpConstants.CONNECT_TIMEOUT;
    }

    @Override
    protected int getReadTimeOut() {
        return UpgradeHttpConstants.READ_TIMEOUT;
    }

}
