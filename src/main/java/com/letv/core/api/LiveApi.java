/*
 * Builds request URLs for live-TV endpoints: stream lookup, programme schedules, channel lists,
 * live-hall queries, live reservations and server time. It builds each URL but sends nothing. Each
 * builder fills a list of name/value pairs with routing keys (luamod/mod/ctl/act),
 * request-specific values and the shared pcode and version, then hands the list and a base URL to
 * ParameterBuilder.getQueryUrl and returns that string. The base URL is chosen on every call by
 * getDynamicUrl or getLiveHKDynamicUrl, which read different test switches, so the target host can
 * change between calls. Most builders also log a URL built against getDynamicUrl, and callers
 * perform the actual request.
 */
package com.letv.core.api;

import android.text.TextUtils;

import com.letv.core.bean.TimestampBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Lazily created singleton; it holds only the constant LIVE_HEAD_URL, so an instance carries no
 * per-request state.
 */
public class LiveApi {

    /**
     * Base used only by getlunboWeishiData; unlike the other bases it has no test-host
     * alternative.
     */
    private final String LIVE_HEAD_URL = "http://api.live.example";

    /**
     * volatile so a thread that sees a non-null reference in the unlocked check also sees a fully
     * constructed instance.
     */
    private static volatile LiveApi instance;

    private LiveApi() {
    }

    public static LiveApi getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (LiveApi.class) {
                if (instance == null) {
                    instance = new LiveApi();
                }
            }
        }
        return instance;
    }

    private static String getDynamicUrl() {
        // The test host is returned only when both the stored preference and the build flag are
        // true; if either is false the production dynamic endpoint is used.
        if (PreferencesManager.getInstance().isTestApi() && LetvConfig.isForTest()) {
            return "http://test2.m.example/android/dynamic.php";
        } else {
            return "http://dynamic.live.example/android/dynamic.php";
        }
    }

    private String getStaticHead() {
        // Same two-flag rule as getDynamicUrl, but returns a directory base without the script
        // name.
        if (PreferencesManager.getInstance().isTestApi() && LetvConfig.isForTest()) {
            return "http://test2.m.example/android";
        } else {
            return "http://static.live.example/android";
        }
    }

    /**
     * 根据频道id请求频道播放码流的url
     **/
    public String getLiveUrlByChannelId(String id, boolean isPlayPhone) {
        // isPlayPhone becomes isPay "1" or "0", and withAllStreams is always "1".
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("luamod", "main"));
        params.add(new BasicNameValuePair("mod", "live"));
        params.add(new BasicNameValuePair("ctl", "stream"));
        params.add(new BasicNameValuePair("act", "index"));
        params.add(new BasicNameValuePair("clientId", LetvConfig.getHKClientID()));
        params.add(new BasicNameValuePair("isPay", isPlayPhone ? "1" : "0"));
        params.add(new BasicNameValuePair("withAllStreams", "1"));
        params.add(new BasicNameValuePair("channelId", id));
        params.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        params.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        // The logged URL is built on getDynamicUrl while the returned one uses
        // getLiveHKDynamicUrl, which reads LetvUrlMaker.isTest() instead; when those test switches
        // disagree the logged and returned hosts differ. The next five builders follow the same
        // pattern.
        LogInfo.log("clf", "请求直播码流getLiveUrlByChannelId..url=" + ParameterBuilder.getQueryUrl(params, getDynamicUrl()));
        return ParameterBuilder.getQueryUrl(params, getLiveHKDynamicUrl());
    }

    /**
     * 频道节目单增量获取，sign为获取方向
     **/
    public String getLiveProgramsInc(int sign, String programId) {
        // sign is sent as direction through String.valueOf, so for example -1 becomes "-1"; the
        // server decides what each value means.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("luamod", "main"));
        params.add(new BasicNameValuePair("mod", "live"));
        params.add(new BasicNameValuePair("ctl", "incrementalPlayBill"));
        params.add(new BasicNameValuePair("act", "index"));
        params.add(new BasicNameValuePair("clientId", LetvConfig.getHKClientID()));
        params.add(new BasicNameValuePair("programId", programId));
        params.add(new BasicNameValuePair("direction", String.valueOf(sign)));
        params.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        params.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        LogInfo.log("clf", "频道节目单增量获取接口getLiveProgramsInc..url=" + ParameterBuilder.getQueryUrl(params, getDynamicUrl()));
        return ParameterBuilder.getQueryUrl(params, getLiveHKDynamicUrl());
    }

    /**
     * 获取正在播放节目的前后各20条节目单
     **/
    public String getLiveNearPrograms(String id) {
        // The single id argument is sent under the plural key channelIds.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("luamod", "main"));
        params.add(new BasicNameValuePair("mod", "live"));
        params.add(new BasicNameValuePair("ctl", "currentPlayBill"));
        params.add(new BasicNameValuePair("act", "index"));
        params.add(new BasicNameValuePair("clientId", LetvConfig.getHKClientID()));
        params.add(new BasicNameValuePair("channelIds", id));
        params.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        params.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        LogInfo.log("clf", "获取正在播放节目的前后各20条节目单getLiveNearPrograms..url=" + ParameterBuilder.getQueryUrl(params, getDynamicUrl()));
        return ParameterBuilder.getQueryUrl(params, getLiveHKDynamicUrl());
    }

    /**
     * 获取直播电视台 act=index
     **/
    public String getLiveLWChannels(String params) {
        // params is a mode string, not a parameter list. Only "weishi" and "lunbo" are recognised;
        // any other value, null included, takes the Hong Kong branch.
        List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
        queryParams.add(new BasicNameValuePair("luamod", "main"));
        queryParams.add(new BasicNameValuePair("mod", "live"));
        queryParams.add(new BasicNameValuePair("ctl", "channel"));
        queryParams.add(new BasicNameValuePair("act", "index"));
        // weishi and lunbo use the general client id with belongArea 100, and every other mode
        // uses the HK client id with belongArea 101.
        if ("weishi".equals(params) || "lunbo".equals(params)) {
            queryParams.add(new BasicNameValuePair("clientId", LetvConfig.getClientId()));
            queryParams.add(new BasicNameValuePair("belongArea", "100"));
        } else {
            queryParams.add(new BasicNameValuePair("clientId", LetvConfig.getHKClientID()));
            queryParams.add(new BasicNameValuePair("belongArea", "101"));
        }
        // A second, independent choice in which only weishi gets signal "2,9" plus withUnclass=1.
        // Example: "lunbo" gives getClientId, 100 and "5,7", while "abc" gives getHKClientID, 101
        // and "5,7".
        if ("weishi".equals(params)) {
            queryParams.add(new BasicNameValuePair("signal", "2,9"));
            queryParams.add(new BasicNameValuePair("withUnclass", "1"));
        } else {
            queryParams.add(new BasicNameValuePair("signal", "5,7"));
        }
        queryParams.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        queryParams.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        LogInfo.log("clf", "请求轮播频道列表数据getLiveLWChannels..url=" + ParameterBuilder.getQueryUrl(queryParams, getDynamicUrl()));
        return ParameterBuilder.getQueryUrl(queryParams, getLiveHKDynamicUrl());
    }

    /**
     * 获取卫视轮播台节目单
     **/
    public String getLunboWeishiData(String channelIds, String channelTypes) {
        List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
        queryParams.add(new BasicNameValuePair("luamod", "main"));
        queryParams.add(new BasicNameValuePair("mod", "live"));
        queryParams.add(new BasicNameValuePair("ctl", "preCurNextPlayBill"));
        queryParams.add(new BasicNameValuePair("act", "index"));
        // Both arguments are passed through unchanged, and channelTypes goes under the singular
        // key channelType.
        queryParams.add(new BasicNameValuePair("channelType", channelTypes));
        queryParams.add(new BasicNameValuePair("channelIds", channelIds));
        queryParams.add(new BasicNameValuePair("clientId", LetvConfig.getHKClientID()));
        queryParams.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        queryParams.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        LogInfo.log("clf", "请求轮播台或卫视台播放页的数据getLunboWeishiData..url=" + ParameterBuilder.getQueryUrl(queryParams, getDynamicUrl()));
        return ParameterBuilder.getQueryUrl(queryParams, getLiveHKDynamicUrl());
    }

    public String getlunboWeishiData(String channelIds) {
        // Plain concatenation onto LIVE_HEAD_URL that bypasses ParameterBuilder, so channelIds is
        // inserted exactly as given with no encoding and no pcode or version; a null channelIds
        // appears as the text "null".
        String url = LIVE_HEAD_URL + "/v1/playbill/current2/1003?channelIds=" + channelIds;
        LogInfo.log("clf", "请求轮播台或卫视台播放页的数据 (批量请求)节目单  当前 之前 和之后 getlunboWeishiData url=" + url);
        return url;
    }

    /**
     * 直播大厅通用查询，获取半屏播放器直播节目单数据
     */
    public String getHalfPlayerData(String id, String beginDate, String endDate, String mct, String status, String type, String belongArea) {
        // Argument names do not match the query keys: id is sent as ct, mct as status, status as
        // hasPay and type as order. getLiveRoomHalfPlayerData depends on this mapping when it
        // passes "2" and "1".
        List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
        queryParams.add(new BasicNameValuePair("luamod", "main"));
        queryParams.add(new BasicNameValuePair("mod", "live"));
        queryParams.add(new BasicNameValuePair("ctl", "getChannelliveBystatus"));
        queryParams.add(new BasicNameValuePair("act", "index"));
        queryParams.add(new BasicNameValuePair("clientId", LetvConfig.getHKClientID()));
        queryParams.add(new BasicNameValuePair("ct", id));
        queryParams.add(new BasicNameValuePair("beginDate", beginDate));
        queryParams.add(new BasicNameValuePair("endDate", endDate));
        queryParams.add(new BasicNameValuePair("status", mct));
        queryParams.add(new BasicNameValuePair("belongArea", belongArea));
        queryParams.add(new BasicNameValuePair("order", type));
        queryParams.add(new BasicNameValuePair("hasPay", status));
        queryParams.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        queryParams.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        LogInfo.log("clf", "直播大厅通用查询接口getHalfPlayerData..url=" + ParameterBuilder.getQueryUrl(queryParams, getDynamicUrl()));
        return ParameterBuilder.getQueryUrl(queryParams, getLiveHKDynamicUrl());
    }

    /**
     * 直播大厅新增预约，传递相应的参数添加预约
     * dev_id:设备或用户标识
     * play_time:要预定的直播开始的时间点
     * p_name:存储的名字
     * channel_code:频道ID
     * channel_name:频道名
     * live_id: 直播id
     * channel_type:频道类型（isChannelType为真时为2，否则为1）
     */
    public String getAddBookLive(String devId, String playTime, String pName, String channelCode, String channelName, String playId) {
        // Reservation requests carry no luamod or clientId, and they both log and return against
        // getDynamicUrl.
        List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
        queryParams.add(new BasicNameValuePair("mod", "mob"));
        queryParams.add(new BasicNameValuePair("ctl", "booklive"));
        queryParams.add(new BasicNameValuePair("act", "add"));
        queryParams.add(new BasicNameValuePair("dev_id", devId));
        queryParams.add(new BasicNameValuePair("play_time", playTime));
        queryParams.add(new BasicNameValuePair("p_name", pName));
        queryParams.add(new BasicNameValuePair("channel_code", channelCode));
        queryParams.add(new BasicNameValuePair("channel_name", channelName));
        queryParams.add(new BasicNameValuePair("live_id", playId));
        String channelType = LetvUtils.isChannelType(channelCode) ? "2" : "1";
        queryParams.add(new BasicNameValuePair("channel_type", channelType));
        queryParams.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        queryParams.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        LogInfo.log("clf", "请求新增直播预定接口getAddBookLive..url=" + ParameterBuilder.getQueryUrl(queryParams, getDynamicUrl()));
        // pName is added as given, whereas requestAddBookLive URL-encodes the name before adding
        // it.
        return ParameterBuilder.getQueryUrl(queryParams, getDynamicUrl());
    }

    /**
     * 直播大厅新增预约，传递相应的参数添加预约
     * dev_id:设备或用户标识
     * play_time:要预定的直播开始的时间点
     * p_name:存储的名字（非空时做URL编码）
     * channel_code:频道ID
     * channel_name:频道名
     * live_id: 直播id
     * channel_type:频道类型（isChannelType为真时为2，否则为1）
     */
    public static String requestAddBookLive(int getRescode, String userId, String startTime, String playName, String channelId, String channelName, String playId) {
        // Static, so it needs no singleton; it sends the same keys as getAddBookLive but writes no
        // log line.
        List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
        queryParams.add(new BasicNameValuePair("mod", "mob"));
        queryParams.add(new BasicNameValuePair("ctl", "booklive"));
        queryParams.add(new BasicNameValuePair("act", "add"));
        queryParams.add(new BasicNameValuePair("dev_id", userId));
        queryParams.add(new BasicNameValuePair("play_time", startTime));
        String playNameS = playName;
        // Only a non-empty name is encoded, and null or "" is added unchanged. The one-argument
        // URLEncoder.encode uses the platform default charset and turns spaces into "+".
        if(!TextUtils.isEmpty(playName)){
            playNameS = URLEncoder.encode(playName);
        }
        queryParams.add(new BasicNameValuePair("p_name", playNameS));
        queryParams.add(new BasicNameValuePair("channel_code", channelId));
        queryParams.add(new BasicNameValuePair("channel_name",channelName));
        queryParams.add(new BasicNameValuePair("live_id", playId));
        String channelType = LetvUtils.isChannelType(channelId) ? "2" : "1";
        queryParams.add(new BasicNameValuePair("channel_type",channelType));
        queryParams.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        queryParams.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        return ParameterBuilder.getQueryUrl(queryParams, getDynamicUrl());
    }

    /**
     * 删除直播预约
     */
    public static String getDelBookLive(String playName,String pid) {
        // Static. The first argument, whatever its name, is sent as dev_id, and pid identifies the
        // reservation to delete.
        List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
        queryParams.add(new BasicNameValuePair("mod", "mob"));
        queryParams.add(new BasicNameValuePair("ctl", "booklive"));
        queryParams.add(new BasicNameValuePair("act", "del"));
        queryParams.add(new BasicNameValuePair("dev_id", playName));
        queryParams.add(new BasicNameValuePair("pid", pid));
        queryParams.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        queryParams.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        LogInfo.log("clf", "请求直播预定取消接口getDelBookLive..url=" + ParameterBuilder.getQueryUrl(queryParams, getDynamicUrl()));
        return ParameterBuilder.getQueryUrl(queryParams, getDynamicUrl());
    }

    /**
     * 预约直播列表
     */
    public String getBookLiveList(String devId) {
        List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
        queryParams.add(new BasicNameValuePair("mod", "mob"));
        queryParams.add(new BasicNameValuePair("ctl", "booklive"));
        queryParams.add(new BasicNameValuePair("act", "getBooklivelist"));
        // Lists the reservations for one dev_id, with the same routing shape as getDelBookLive but
        // act getBooklivelist.
        queryParams.add(new BasicNameValuePair("dev_id", devId));
        queryParams.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        queryParams.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        LogInfo.log("clf", "请求预定的直播列表接口getBookLiveList..url=" + ParameterBuilder.getQueryUrl(queryParams, getDynamicUrl()));
        return ParameterBuilder.getQueryUrl(queryParams, getDynamicUrl());
    }
    
    /**
    * 获取服务器时间（动态）
    */
   public String getDate() {
       // Sends only the routing keys plus pcode and version, with no device id.
       List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
       queryParams.add(new BasicNameValuePair("mod", "mob"));
       queryParams.add(new BasicNameValuePair("ctl", "booklive"));
       queryParams.add(new BasicNameValuePair("act", "getDate"));
       queryParams.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
       queryParams.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
       LogInfo.log("clf", "请求服务器时间接口（动态）getDate..url=" + ParameterBuilder.getQueryUrl(queryParams, getDynamicUrl()));
       return ParameterBuilder.getQueryUrl(queryParams, getDynamicUrl());
   }

    private static String getLiveHKDynamicUrl() {
        // Reads the single switch LetvUrlMaker.isTest() instead of the preference-plus-build pair
        // in getDynamicUrl. Both the test and production strings match getDynamicUrl, so only the
        // deciding switch differs.
        return LetvUrlMaker.isTest() ? "http://test2.m.example/android/dynamic.php" : "http://dynamic.live.example/android/dynamic.php";
    }

    /**
     * Private constant groups naming the mod/ctl/act values and key names of individual requests.
     * The builders in this class write these values as literals, so editing a constant here leaves
     * their URLs unchanged.
     */
    private interface LIVECHANNEL_INFO_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "livechannel";
        public static final String ACT_VALUE = "channelInfo";
        public static final String C_KEY = "c";
    }

    private interface OPEN_BOOKLIVE_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "booklive";
        public static final String ACT_VALUE = "open";
        public static final String DEV_ID_KEY = "dev_id";
    }

    /**
     * Holds the same values that getDelBookLive writes literally.
     */
    private interface DEL_BOOKLIVE_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "booklive";
        public static final String ACT_VALUE = "del";
        public static final String DEV_ID_KEY = "dev_id";
        public static final String PID_KEY = "pid";
    }
    
    private interface CLEAN_BOOKLIVE_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "booklive";
        public static final String ACT_VALUE = "clean";
        public static final String DEV_ID_KEY = "dev_id";
    }

    /**
     * Holds the same values that getBookLiveList writes literally.
     */
    private interface GET_BOOKLIVELIST_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "booklive";
        public static final String ACT_VALUE = "getBooklivelist";
        public static final String DEV_ID_KEY = "dev_id";
    }

    /**
     * Holds the same values that getDate writes literally.
     */
    private interface GET_DATE_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "booklive";
        public static final String ACT_VALUE = "getDate";
    }

    /**
     * 获取从六天前到明天的半屏播放器直播数据
     */
    public String getLiveRoomHalfPlayerData(String channelType, String order) {
        // getCurServerTime is treated as seconds and multiplied by 1000 to get milliseconds; the
        // long literal keeps the product in long arithmetic.
        long serverTimeMillis = TimestampBean.getTm().getCurServerTime() * 1000L;
        // A new formatter is made on each call, and it formats in the device's default time zone,
        // so day boundaries follow the local zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // 518,400,000 ms is 6 × 86,400,000, six days back, and 86,400,000 ms is one day ahead.
        // Example: at noon on day D, beginDate is day D−6 and endDate is day D+1, both as
        // yyyyMMdd.
        String beginDate = format.format(new Date(serverTimeMillis - 518400000L));
        String endDate = format.format(new Date(serverTimeMillis + 86400000L));
        String result;
        // Both branches pass "2" (sent as status) and "1" (sent as hasPay); only belongArea
        // differs, 101 in Hong Kong and 100 elsewhere, the same area codes used in
        // getLiveLWChannels.
        if(LetvUtils.isInHongKong()) {
            result = this.getHalfPlayerData(channelType, beginDate, endDate, "2", "1", order, "101");
        } else {
            result = this.getHalfPlayerData(channelType, beginDate, endDate, "2", "1", order, "100");
        }
        return result;
    }

    public String getLiveCanplay(String streamId) {
        // Raw ArrayList, which compiles against getQueryUrl with only an unchecked warning;
        // streamId is added after pcode, so it follows pcode in the list order.
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("mod", "mob"));
        params.add(new BasicNameValuePair("ctl", "live"));
        params.add(new BasicNameValuePair("act", "canplay"));
        params.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        params.add(new BasicNameValuePair("streamId", streamId));
        params.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        LogInfo.log("clf", "是否可以播放接口getLiveCanplay..url=" + ParameterBuilder.getQueryUrl(params, getDynamicUrl()));
        return ParameterBuilder.getQueryUrl(params, getDynamicUrl());
    }

    public String getLiveDataById(String id) {
        // Same luamod/clientId shape as the stream builders, but both the log and the return use
        // getDynamicUrl rather than getLiveHKDynamicUrl.
        ArrayList params = new ArrayList();
        params.add(new BasicNameValuePair("luamod", "main"));
        params.add(new BasicNameValuePair("mod", "live"));
        params.add(new BasicNameValuePair("ctl", "liveInfoByID"));
        params.add(new BasicNameValuePair("act", "index"));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("clientId", LetvConfig.getHKClientID()));
        params.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        params.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        LogInfo.log("clf", "根据直播id请求直播数据getLiveDataById..url=" + ParameterBuilder.getQueryUrl(params, getDynamicUrl()));
        return ParameterBuilder.getQueryUrl(params, getDynamicUrl());
    }

}
