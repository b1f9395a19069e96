/*
 * Base for requests to the static interface. The Host header comes from the configured static
 * domain, and new domain managers are seeded with the static looping IPs. A parsed response is
 * accepted as long as parse does not throw, because checkData approves everything unless a
 * subclass overrides it.
 */
package com.letv.mobile.http.request;

import android.content.Context;
import android.net.Uri;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.HttpGlobalConfig;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.model.LetvHttpBaseModel;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.utils.DomainManagerController;
import com.letv.mobile.http.utils.HttpDomainManager;

import java.util.HashMap;

/**
 * @function 静态请求基类，调静态接口需要继承该类
 */
public abstract class LetvHttpStaticRequest<T extends LetvHttpBaseModel> extends LetvHttpBaseRequest {

    @Override
    protected HashMap<String, String> getHeader() {
        HashMap<String, String> params = new HashMap<String, String>();
        final Uri uri = Uri.parse(HttpGlobalConfig.getStaticDomain());
        params.put("Host", uri.getHost());
        return params;
    }

    @Override
    protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder urlBuilder) {
        if (urlBuilder == null) {
            return null;
        }
        final DomainManagerController managerController = DomainManagerController.getInstance();
        // The pool is keyed by source domain alone, so if a dynamic request already created a
        // manager for the same domain, that manager and its IP list are reused here.
        final HttpDomainManager domainManager = managerController.getOrCreatManager(urlBuilder.getSourceDomain(),
                HttpGlobalConfig.getStaticLoopingIps());
        return domainManager;
    }

    @Override
    protected LetvBaseBean<T> parseData(String data) throws Exception {
        // parse returns null unless overridden, and the default checkData accepts null, so
        // parseData can hand a null bean back to the base class.
        final LetvBaseBean<T> result = parse(data);
        if (checkData(result)) {
            return result;
        }
        throw new Exception("check data and data is invalid");
    }

    public LetvHttpStaticRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    /**
     * 返回url 的构建器
     */
    @Override
    public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter);

    @Override
    protected boolean isNeedIpPolling() {
        return HttpGlobalConfig.isNeedIpLooping();
    }

    protected LetvBaseBean<T> parse(String data) throws Exception {
        return null;
    }

    /**
     * 默认没有校验
     *
     * @param data 返回数据
     */
    protected boolean checkData(LetvBaseBean<T> data) {
        return true;
    }
}
