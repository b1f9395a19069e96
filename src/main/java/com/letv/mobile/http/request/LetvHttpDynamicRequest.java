/*
 * Base for requests to the dynamic interface that fills in the hooks the base request class calls.
 * The Host header comes from the configured dynamic domain, IP polling follows the global switch,
 * and the domain manager is fetched or created per source domain with the common looping IP list.
 * Responses go through parse, which subclasses override, then checkData; parseData turns a
 * rejected result into an exception.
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
 * @function 动态请求基类，调动态接口需要继承该类
 */
public abstract class LetvHttpDynamicRequest<T extends LetvHttpBaseModel> extends LetvHttpBaseRequest {

    @Override
    protected HashMap<String, String> getHeader() {
        HashMap<String, String> params = new HashMap<String, String>();
        final Uri uri = Uri.parse(HttpGlobalConfig.getDynamicDomain());
        params.put("Host", uri.getHost());
        return params;
    }

    @Override
    protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder urlBuilder) {
        if (urlBuilder == null) {
            return null;
        }
        final DomainManagerController managerController = DomainManagerController.getInstance();
        // Managers are pooled by source domain, so this IP list is used only when the first
        // request for that domain creates the manager. A null or empty list yields a null manager.
        final HttpDomainManager domainManager = managerController.getOrCreatManager(urlBuilder.getSourceDomain(),
                HttpGlobalConfig.getCommonLoopingIps());
        return domainManager;
    }

    @Override
    protected LetvBaseBean<T> parseData(String data) throws Exception {
        // parse returns null unless overridden, and the default check rejects null, so a subclass
        // that overrides neither method always gets the exception below.
        final LetvBaseBean<T> result = parse(data);
        if (checkData(result)) {
            return result;
        }
        throw new Exception("check data and data is invalid");
    }

    public LetvHttpDynamicRequest(Context context, TaskCallBack callback) {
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
     * 返回是否是有效数据 子类可覆盖checkData实现自己的校验
     *
     * @param data 返回数据
     */
    protected boolean checkData(LetvBaseBean<T> data) {
        return checkDataDefault(data);
    }

    private boolean checkDataDefault(LetvBaseBean<T> data) {
        // 默认实现
        if (data == null) {
            return false;
        }
        // 请求未成功时直接视为有效，成功时要求数据有效
        return !data.isSuccess() || data.isDataValid();
    }
}
