package com.letv.android.client.commonlib.task;

import android.content.Context;

import com.letv.core.api.LetvRequest;
import com.letv.core.api.UrlConstdata;
import com.letv.core.api.UrlConstdata.PUBLIC_PARAMETERS;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.UserBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.OpenUserParser;
import com.letv.core.utils.LetvUtils;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user centre for the user of an SSO token (mob/user/info, parsed by OpenUserParser). The
 * callers read the user through onCacheResponse: SUCCESS with the user, or ERROR with null. A user found
 * has his membership kept first (PreferencesManager.keepVip): lastdays is the seconds till its end.
 */
public class RequestUserByTokenTask {

    @SuppressWarnings("unchecked")
    public static void getUserByTokenTask(Context context, String ssoTk, final SimpleResponse<UserBean> callback) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.MOD_KEY, "mob"));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.CTL_KEY, "user"));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.ACT_KEY, "info"));
        params.add(new BasicNameValuePair("sso_tk", ssoTk));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        new LetvRequest<LetvBaseBean>().setUrl(ParameterBuilder.getQueryUrl(params, UrlConstdata.getDynamicUrl()))
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCache(new VolleyNoCache())
                .setParser(new OpenUserParser()).setCallback(new SimpleResponse<LetvBaseBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<LetvBaseBean> request, LetvBaseBean result, DataHull hull,
                                                  VolleyResponse.NetworkResponseState state) {
                        boolean found = state == VolleyResponse.NetworkResponseState.SUCCESS && result instanceof UserBean;
                        if (found) {
                            UserBean user = (UserBean) result;
                            UserBean.VipInfo vip = user.vipInfo != null ? user.vipInfo : new UserBean.VipInfo();
                            PreferencesManager.getInstance().keepVip("1".equals(user.isvip), "1".equals(user.isvip) && vip.vipType == 2, vip.canceltime,
                                    vip.seniorcanceltime, Math.max(vip.canceltime, vip.seniorcanceltime) / 1000 - TimestampBean.getTm().getCurServerTime());
                        }
                        callback.onCacheResponse((VolleyRequest<UserBean>) (VolleyRequest<?>) request, found ? (UserBean) result : null, hull,
                                found ? VolleyResponse.CacheResponseState.SUCCESS : VolleyResponse.CacheResponseState.ERROR);
                    }
                }).add();
    }
}
