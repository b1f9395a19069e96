package com.letv.httpcoresdk.async;

import android.content.Context;

/**
 * The request that the SDK's calls extend; they say whether to poll the domain's ips
 * (isNeedIpPolling, getHttpDomainManager), which LetvHttpAsyncRequest then does.
 */
public abstract class LetvTeleHttpAsyncRequest extends LetvHttpAsyncRequest {

    public LetvTeleHttpAsyncRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }
}
