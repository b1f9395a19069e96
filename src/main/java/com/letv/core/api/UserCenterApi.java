package com.letv.core.api;

import com.letv.core.api.UrlConstdata.PUBLIC_PARAMETERS;
import com.letv.core.config.LetvConfig;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.utils.LetvUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 用户中心接口：协议页地址、聊天室消息，以及加积分的动作。
 */
public class UserCenterApi {

    /** 加积分的动作 */
    public enum POINT_ADD_ACTION {
        SHAREVIDEO
    }

    private static volatile UserCenterApi instance;

    private UserCenterApi() {
    }

    public static UserCenterApi getInstance() {
        if (instance == null) {
            synchronized (UserCenterApi.class) {
                if (instance == null) {
                    instance = new UserCenterApi();
                }
            }
        }
        return instance;
    }

    private static String staticPage(String name) {
        return (LetvUrlMaker.isTest() ? UrlConstdata.TEST_URL.STATIC_TEST_BASE_HEAD : UrlConstdata.OFFICIAL_URL.USER_STATIC_APP_HEAD) + "/" + name + ".html";
    }

    public static String getPrivacyProtocolUrl() {
        return staticPage("privacy");
    }

    public static String getUserProtocolUrl() {
        return staticPage("userprotocol");
    }

    public static String getLetvVipServiceProtocolUrl() {
        return staticPage("vipservice");
    }

    public static String getContinueServiceProtocolUrl() {
        return staticPage("continueservice");
    }

    public static String getUserAutoPayUrl() {
        return staticPage("autopay");
    }

    public static String getUserCenter() {
        return staticPage("usercenter");
    }

    private static String query(String url, String... keyValues) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
        }
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        return ParameterBuilder.getQueryUrl(params, url);
    }

    /** 加积分：为登录用户的动作加积分 */
    public String getAddPointsUrl(POINT_ADD_ACTION action, String ssoTk) {
        return query(UrlConstdata.getDynamicUrl(), PUBLIC_PARAMETERS.MOD_KEY, "mob", PUBLIC_PARAMETERS.CTL_KEY, "point",
                PUBLIC_PARAMETERS.ACT_KEY, "add", "action", action.name().toLowerCase(), "sso_tk", ssoTk);
    }

    /** 聊天室历史消息 */
    public String getChatRecords(String roomId) {
        return query(UrlConstdata.OFFICIAL_URL.DYNAMIC_APP_LIVE_URL, PUBLIC_PARAMETERS.MOD_KEY, "mob", PUBLIC_PARAMETERS.CTL_KEY, "chat",
                PUBLIC_PARAMETERS.ACT_KEY, "records", "roomId", roomId);
    }

    /** 发送聊天消息到聊天室 roomId，与聊天室历史消息同一接口 */
    public String getSendChatMessage(String roomId, String message, String ssoTk, boolean isForbid, String time, String nickname) {
        return query(UrlConstdata.OFFICIAL_URL.DYNAMIC_APP_LIVE_URL, PUBLIC_PARAMETERS.MOD_KEY, "mob", PUBLIC_PARAMETERS.CTL_KEY, "chat",
                PUBLIC_PARAMETERS.ACT_KEY, "send", "roomId", roomId, "message", message, "sso_tk", ssoTk, "forbid", isForbid ? "1" : "0",
                "time", time, "nickname", nickname);
    }

    /** 发送弹幕形式的聊天消息 */
    public String getSendChatBarrageMessage(String roomId, String message, String ssoTk, boolean isForbid, String time, String color, String font,
                                            String position, String from) {
        return query(UrlConstdata.OFFICIAL_URL.DYNAMIC_APP_LIVE_URL, PUBLIC_PARAMETERS.MOD_KEY, "mob", PUBLIC_PARAMETERS.CTL_KEY, "chat",
                PUBLIC_PARAMETERS.ACT_KEY, "send", "roomId", roomId, "message", message, "sso_tk", ssoTk, "forbid", isForbid ? "1" : "0", "time", time,
                UrlConstdata.BARRAGE.COLOR, color, UrlConstdata.BARRAGE.FONT, font, UrlConstdata.BARRAGE.POSITION, position, UrlConstdata.BARRAGE.FROM, from);
    }
}
