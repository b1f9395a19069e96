package com.letv.core.api;

import com.letv.core.api.UrlConstdata.PUBLIC_PARAMETERS;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.utils.LetvUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 播放记录等用户数据接口的地址。
 */
public class PlayRecordApi {

    private static volatile PlayRecordApi instance;

    private PlayRecordApi() {
    }

    public static PlayRecordApi getInstance() {
        if (instance == null) {
            synchronized (PlayRecordApi.class) {
                if (instance == null) {
                    instance = new PlayRecordApi();
                }
            }
        }
        return instance;
    }

    private static String dynamic(String ctl, String act, String... keyValues) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.MOD_KEY, "mob"));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.CTL_KEY, ctl));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.ACT_KEY, act));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
        }
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        return ParameterBuilder.getQueryUrl(params, UrlConstdata.getDynamicUrl());
    }

    /** 云端播放记录，按页 */
    public String getPlayTraces(int type, String uid, String page, String pageSize, String ssoTk) {
        return dynamic("cloud", "get", "type", String.valueOf(type), "uid", uid, "page", page, "pagesize", pageSize, "sso_tk", ssoTk);
    }

    /** 推广信息，mark 为本地已有数据的标识 */
    public String requestSpread(int type, String mark) {
        return dynamic("spread", "index", "type", String.valueOf(type), PUBLIC_PARAMETERS.MARKID_KEY, mark);
    }

    public String getSubmitReportUrl(String typeId, String typeName, String vid, String content, String pid, String cid, String url, String contact) {
        return dynamic("report", "submit", "typeid", typeId, "typename", typeName, "vid", vid, "content", content, "pid", pid, "cid", cid,
                "url", url, "contact", contact, "uid", PreferencesManager.getInstance().getUserId());
    }

    public String getVipPrivilegeUrl() {
        return dynamic("vipprivilege", "index", "uid", PreferencesManager.getInstance().getUserId());
    }

    public String getLogoutVerficationCodeUrl() {
        return dynamic("logout", "captcha", "uid", PreferencesManager.getInstance().getUserId());
    }

    /** 求好评 */
    public static String requestPraiseInfo(int type) {
        return dynamic("praise", "index", "type", String.valueOf(type));
    }
}
