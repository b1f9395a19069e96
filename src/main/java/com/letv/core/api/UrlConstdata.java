/*
 * Holds the app's server addresses, plus the query-parameter names and fixed values that requests
 * are built from, as string constants grouped into nested interfaces, one per request type. The
 * host constants at the top feed replaceLeadingHost, which rewrites a URL from one of the thirteen
 * LETV_* hosts onto one of three LEADING_* hosts. getDynamicUrl picks the test or the official
 * dynamic endpoint from LetvUrlMaker.isTest(). Many groups hold MOD_VALUE, CTL_VALUE and ACT_VALUE
 * strings whose names match the mod, ctl and act keys in PUBLIC_PARAMETERS. Every field is a final
 * String, so there is no mutable state and no call order to keep.
 */
package com.letv.core.api;

public class UrlConstdata {

    /**
     * Private, so callers reach this page suffix only through getStaticEnd.
     */
    private static final String STATIC_APP_BASE_END = ".mindex.html";
    /**
     * This host is not among those checked in replaceLeadingHost, so that method never rewrites
     * it.
     */
    public static final String IP_BASE_URL = "http://api.tvportal.example/getipgeo";
    /**
     * The LETV_* hosts below are the match keys for replaceLeadingHost. No two of them contain one
     * another as a substring, so at most one check can match a given host. Which branch wins
     * therefore depends only on which host the input holds, not on overlap between the strings.
     */
    public static final String LETV_HALF_HOST = "http://api.mob.app.m.video.example";
    public static final String LETV_STATIC_HOST = "http://static.app.m.video.example";
    public static final String LETV_DYNAMIC_HOST = "http://dynamic.app.m.video.example";
    public static final String LETV_STATIC_PAY_HOST = "http://static.pay.app.m.video.example";
    public static final String LETV_DYNAMIC_PAY_HOST = "http://dynamic.pay.app.m.video.example";
    public static final String LETV_STATIC_MEIZI_HOST = "http://static.meizi.app.m.video.example";
    public static final String LETV_DYNAMIC_MEIZI_HOST = "http://dynamic.meizi.app.m.video.example";
    public static final String LETV_STATIC_LIVE_HOST = "http://static.live.app.m.video.example";
    public static final String LETV_DYNAMIC_LIVE_HOST = "http://dynamic.live.app.m.video.example";
    public static final String LETV_STATIC_USER_HOST = "http://static.user.app.m.video.example";
    public static final String LETV_DYNAMIC_USER_HOST = "http://dynamic.user.app.m.video.example";
    public static final String LETV_STATIC_RECOMMEND_HOST = "http://static.recommend.app.m.video.example";
    public static final String LETV_DYNAMIC_RECOMMEND_HOST = "http://dynamic.recommend.app.m.video.example";

    /**
     * These are the only three rewrite targets. LETV_HALF_HOST maps alone onto LEADING_HALF_HOST,
     * the six dynamic hosts all map onto LEADING_DYNAMIC_HOST, and the six static hosts all map
     * onto LEADING_STATIC_HOST. Because the mapping is many-to-one, a rewritten URL cannot be
     * turned back into its source host.
     */
    public static final String LEADING_HALF_HOST = "http://lead-mob-app.video.example";
    public static final String LEADING_STATIC_HOST = "http://static-lead-app-mob-app.video.example";
    public static final String LEADING_DYNAMIC_HOST = "http://lead-app-mob-app.video.example";

    // 将地址中的正式域名替换为对应的 lead 域名
    public static String replaceLeadingHost(String s) {
        if (s.contains(LETV_HALF_HOST)) {
            return s.replace(LETV_HALF_HOST, LEADING_HALF_HOST);
        }
        if (s.contains(LETV_DYNAMIC_HOST)) {
            return s.replace(LETV_DYNAMIC_HOST, LEADING_DYNAMIC_HOST);
        }
        if (s.contains(LETV_DYNAMIC_USER_HOST)) {
            return s.replace(LETV_DYNAMIC_USER_HOST, LEADING_DYNAMIC_HOST);
        }
        if (s.contains(LETV_DYNAMIC_LIVE_HOST)) {
            return s.replace(LETV_DYNAMIC_LIVE_HOST, LEADING_DYNAMIC_HOST);
        }
        if (s.contains(LETV_DYNAMIC_PAY_HOST)) {
            return s.replace(LETV_DYNAMIC_PAY_HOST, LEADING_DYNAMIC_HOST);
        }
        if (s.contains(LETV_DYNAMIC_MEIZI_HOST)) {
            return s.replace(LETV_DYNAMIC_MEIZI_HOST, LEADING_DYNAMIC_HOST);
        }
        if (s.contains(LETV_DYNAMIC_RECOMMEND_HOST)) {
            return s.replace(LETV_DYNAMIC_RECOMMEND_HOST, LEADING_DYNAMIC_HOST);
        }
        if (s.contains(LETV_STATIC_HOST)) {
            return s.replace(LETV_STATIC_HOST, LEADING_STATIC_HOST);
        }
        if (s.contains(LETV_STATIC_PAY_HOST)) {
            return s.replace(LETV_STATIC_PAY_HOST, LEADING_STATIC_HOST);
        }
        if (s.contains(LETV_STATIC_USER_HOST)) {
            return s.replace(LETV_STATIC_USER_HOST, LEADING_STATIC_HOST);
        }
        if (s.contains(LETV_STATIC_LIVE_HOST)) {
            return s.replace(LETV_STATIC_LIVE_HOST, LEADING_STATIC_HOST);
        }
        if (s.contains(LETV_STATIC_MEIZI_HOST)) {
            return s.replace(LETV_STATIC_MEIZI_HOST, LEADING_STATIC_HOST);
        }
        if (s.contains(LETV_STATIC_RECOMMEND_HOST)) {
            return s.replace(LETV_STATIC_RECOMMEND_HOST, LEADING_STATIC_HOST);
        }
        // Reached when none of the thirteen hosts occurs, for example for TEST_URL addresses or
        // OFFICIAL_URL entries on other hosts.
        return s;
    }

    /**
     * Reads LetvUrlMaker.isTest() on every call, so the result follows that flag at call time
     * rather than being fixed once. When the flag is true it returns
     * TEST_URL.DYNAMIC_TEST_BASE_URL. Otherwise it returns OFFICIAL_URL.DYNAMIC_APP_USERURL, the
     * user dynamic endpoint, not OFFICIAL_URL.DYNAMIC_APP_BASE_URL.
     */
    public static String getDynamicUrl() {
        if (LetvUrlMaker.isTest())
            return TEST_URL.DYNAMIC_TEST_BASE_URL;
        else {
            return OFFICIAL_URL.DYNAMIC_APP_USERURL;
        }
    }

    /**
     * Always returns the same constant suffix, so repeated calls yield the same string.
     */
    public static String getStaticEnd() {
        return STATIC_APP_BASE_END;
    }

    /**
     * These are parameter names, not values. The MOD_VALUE, CTL_VALUE, ACT_VALUE and LUAMOD_VALUE
     * strings in the groups below line up with MOD_KEY, CTL_KEY, ACT_KEY and LUAMOD_KEY here.
     * Fields in an interface are implicitly public static final, so the explicit modifiers change
     * nothing.
     */
    public interface PUBLIC_PARAMETERS {

        public static final String MOD_KEY = "mod";
        public static final String MAC_KEY = "mac";
        public static final String PCODE_KEY = "pcode";
        public static final String VERSION_KEY = "version";
        public static final String CT_KEY = "ct";
        public static final String ACT_KEY = "act";
        public static final String CTL_KEY = "ctl";
        public static final String ID_KEY = "id";
        public static final String TYPE = "type";
        public static final String MARKID_KEY = "markid";
        public static final String LUAMOD_KEY = "luamod";
        public static final String CHANNEL_ID = "channelId";
        public static final String REGION = "region";
        public static final String PROTOBUF = "protobuf";
        public static final String IMEI_KEY = "imei";
        public static final String BRAND = "brand";
        public static final String OSVERSION = "osversion";
    }

    /**
     * Shares mod "minfo" with PUSH_PARAMETERS and the SHAKE groups. MARKID holds the same string
     * as PUBLIC_PARAMETERS.MARKID_KEY.
     */
    public interface DIALOG_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "message";
        public static final String MOD_VALUE = "minfo";
        public static final String MARKID = "markid";
    }

    public interface DISCOVER_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "discover";
        public static final String ACT_VALUE = "index";
    }

    /**
     * One mod and ctl pair with two act values, so the top and hot lists differ only in the act
     * string.
     */
    public interface TOPIC_CHANNEL_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "subjectlist";
        public static final String ACT_TOP_VALUE = "index";
        public static final String ACT_HOT_VALUE = "hot";
    }

    public interface CHANNELS_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "channelinfopageidblock";
        public static final String ACT_VALUE = "index";
    }

    /**
     * TYPE repeats PUBLIC_PARAMETERS.TYPE. The location, country, district, province and
     * city-level keys recur in HOME_RECOMMEND_PARAMETERS, but AREA, VIP and ISVIP appear only
     * here.
     */
    public interface CHANNEL_HOME_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "channelindex55";
        public static final String ACT_VALUE = "index";
        public static final String CID_KEY = "cid";
        public static final String UID_KEY = "uid";
        public static final String HISTORY_KEY = "history";
        public static final String DEVID_KEY = "devid";
        public static final String TYPE = "type";
        public static final String VIP = "vip";
        public static final String ACTION = "action";
        public static final String NUM = "num";
        public static final String PAGE_NUM = "page_num";
        public static final String PAGE_ID = "pageid";
        public static final String LOCATION = "location";
        public static final String AREA = "area";
        public static final String COUNTRY = "country";
        public static final String DISTRICT_ID = "districtid";
        public static final String PROVINCE_ID = "provinceid";
        public static final String CITY_LEVEL = "citylevel";
        public static final String ISVIP = "isvip";
    }

    public interface CHANNEL_SIFT_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "filter60";
        public static final String ACT_VALUE = "index";
    }

    /**
     * CTL_VIDEO_VALUE and CTL_ALBUM_VALUE share one mod and act and choose between the two lists.
     * CID_KEY sends "cg", unlike the other CID_KEY fields, which send "cid".
     */
    public interface MZ_ALBUM_OR_VIDEOS_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VIDEO_VALUE = "listvideo60";
        public static final String CTL_ALBUM_VALUE = "listalbum60";
        public static final String ACT_VALUE = "index";
        public static final String FROM_KEY = "from";
        public static final String CID_KEY = "cg";
        public static final String SRC_KEY = "src";
        public static final String PT_KEY = "pt";
        public static final String PN_KEY = "pn";
        public static final String PH_KEY = "ph";
        public static final String PS_KEY = "ps";
        public static final String PSF_KEY = "psf";
        public static final String CV_KEY = "cv";
    }

    /**
     * CTL_HOT_VALUE and CTL_VALUE are alternatives under the same mod and act. CID_KEY goes with
     * the per-channel ctl value.
     */
    public interface TOP_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_HOT_VALUE = "dayplaytop";
        public static final String CTL_VALUE = "dayplaytopchannel";
        public static final String ACT_VALUE = "index";
        public static final String CID_KEY = "cid";
    }

    /**
     * Unlike most groups, mod here is "live" rather than "mob". It holds several ctl values and
     * two act values, "index" and "huyaindex", to combine. LUAMOD_VALUE pairs with
     * PUBLIC_PARAMETERS.LUAMOD_KEY.
     */
    public interface HOME_LIVELIST_PARAMETERS {
        public static final String MOD_VALUE = "live";
        public static final String CTL_VALUE = "liveRoomByChannel";
        public static final String CTL_HOME_VALUE = "liveRoomByAll";
        public static final String CTL_BOOK = "getAllBookChannel";
        public static final String ACT_VALUE = "index";
        public static final String LUAMOD_VALUE = "main";
        public static final String CTL_BOOK_DETAIL = "orderDetail";
        public static final String CTL_BOOK_LIVE_LIST = "booklivelist";
        public static final String ACT_HUYA_VALUE = "huyaindex";
        public static final String CTL_HOME_LIVE_BLOCK = "homeLiveBlock";
    }

    /**
     * Shares ctl "booklive" with GET_DATE_PARAMETERS. The two groups differ only in act, "add"
     * here and "getDate" there. DEV_ID_KEY is spelled "dev_id", while the recommend groups use
     * "devid".
     */
    public interface ADD_BOOKLIVE_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "booklive";

        public static final String ACT_VALUE = "add";// 添加预约直播列表

        public static final String ACTION_KEY = "action";// 行为
        public static final String ACTION_VALUE = "book";// 行为为添加
        public static final String P_NAME_KEY = "p_name"; // 预约直播频道名称
        public static final String CHANNEL_CODE_KEY = "channel_code"; // 频道id
        public static final String DEV_ID_KEY = "dev_id";
        public static final String CHANNEL_NAME_KEY = "channel_name"; // 预约直播频频道名称
        public static final String PLAY_TIME_KEY = "play_time"; // 预约直播时间
        public static final String CHANNEL_TYPE_KEY = "channel_type"; // 直播类型
    }

    /**
     * Has no MOD_VALUE. VALUE_HOT holds the same string as TOPIC_CHANNEL_PARAMETERS.ACT_HOT_VALUE.
     */
    public interface HOME_HOT_INFO_LIST {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "shortvideo";
        public static final String VALUE_HOT = "hot";
    }

    /**
     * One of five groups with mod "passport" and ctl "index". They are told apart only by act,
     * which here is "getService".
     */
    public interface CANPALY_PARAMETERS {
        public static final String MOD_VALUE = "passport";
        public static final String CTL_VALUE = "index";
        public static final String ACT_VALUE = "getService";
        public static final String UNAME_KEY = "uname";
        public static final String PID_KEY = "pid";
        public static final String UID_KEY = "uid";
        public static final String STORE_PATH = "storepath";
        public static final String END_KEY = "end";
    }

    /**
     * ID_VALUE is the key string "id", the same as PUBLIC_PARAMETERS.ID_KEY, despite its VALUE
     * suffix.
     */
    public interface ALBUMPAY_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "albumpay";
        public static final String ACT_VALUE = "detail";
        public static final String ID_VALUE = "id";
    }

    /**
     * M_KEY, S_KEY, O_KEY and B_KEY are one-letter parameter names and are sent exactly as
     * written.
     */
    public interface VIDEOS_LIST_PARAMETERS {
        public static final String MOD_VALUE = "mob";
        public static final String CTL_VALUE = "videolist";
        public static final String LUAMOD_VALUE = "main";
        public static final String ACT_VALUE = "detail";
        public static final String ID_KEY = "id";
        public static final String VID_KEY = "vid";
        public static final String M_KEY = "m";
        public static final String S_KEY = "s";
        public static final String O_KEY = "o";
        public static final String B_KEY = "b";
    }

    /**
     * Passport group whose act is "updTicketServlet". The key strings are lower case, and "userid"
     * has no separator.
     */
    public interface USE_TICKET {
        public static final String MOD_VALUE = "passport";
        public static final String CTL_VALUE = "index";
        public static final String ACT_VALUE = "updTicketServlet";
        public static final String PID = "pid";
        public static final String USERID = "userid";
        public static final String NAME = "name";
        public static final String SIGN = "sign";
    }

    /**
     * Passport group whose act is "submitQRCode".
     */
    public interface QRCODE_PARAMETERS {
        public static final String MOD_VALUE = "passport";
        public static final String CTL_VALUE = "index";
        public static final String ACT_VALUE = "submitQRCode";
        public static final String QRCODE_GUID = "guid";
        public static final String QRCODE_KEY = "key";
        public static final String QRCODE_SSO_TK = "tk";
    }

    /**
     * Shares mod "minfo" and act "index" with DIALOG_PARAMETERS and differs from it only in ctl.
     * Both DEV_ID_KEY and CITY_KEY are defined here, next to MSGID_KEY.
     */
    public interface PUSH_PARAMETERS {
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "pushmsg";
        public static final String MOD_VALUE = "minfo";
        public static final String MSGID_KEY = "msgid";
        public static final String DEV_ID_KEY = "dev_id";
        public static final String CITY_KEY = "city";
        public static final String ID_KEY = "id";
    }

    /**
     * Uses act "pop", where most "mob" groups use "index".
     */
    public interface EXCHANGEPOP_PARAMETERS {
        public static final String CTL_VALUE = "exchangepop";
        public static final String MOD_VALUE = "mob";
        public static final String ACT_VALUE = "pop";
    }

    /**
     * Passport group whose act is "clientCheckTicket". TK_KEY is "tk", the same string as
     * QRCODE_PARAMETERS.QRCODE_SSO_TK.
     */
    public interface CLIENTCHECKTICKET_PARAMETERS {
        public static final String CTL_VALUE = "index";
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "clientCheckTicket";
        public static final String TK_KEY = "tk";
    }

    /**
     * Shares mod "minfo" and ctl "shake" with SHAKE_COMMIT. The act "add" here and "get" there
     * pick the operation. Only this group carries the vtype, vid, aid and playtime keys.
     */
    public interface SHAKE_SUBMIT {
        public static final String VTYPE_KEY = "vtype";
        public static final String UUID_KEY = "uuid";
        public static final String VID_KEY = "vid";
        public static final String AID_KEY = "aid";
        public static final String LATITUDE_KEY = "latitude";
        public static final String LONGITUDE_KEY = "longitude";
        public static final String PLAYTIME_KEY = "playtime";
        public static final String ACT_VALUE = "add";
        public static final String MOD_VALUE = "minfo";
        public static final String CTL_VALUE = "shake";
    }

    /**
     * Carries only the uuid and coordinate keys of SHAKE_SUBMIT, with act "get".
     */
    public interface SHAKE_COMMIT {
        public static final String UUID_KEY = "uuid";
        public static final String LATITUDE_KEY = "latitude";
        public static final String LONGITUDE_KEY = "longitude";
        public static final String ACT_VALUE = "get";
        public static final String MOD_VALUE = "minfo";
        public static final String CTL_VALUE = "shake";
    }

    /**
     * Holds parameter names only, with no mod, ctl or act values. X and Y are the one-letter keys
     * "x" and "y".
     */
    public interface BARRAGE {
        public static final String CALLBACK = "callback";
        public static final String SSO_TK = "sso_tk";
        public static final String IP = "ip";
        public static final String PID = "pid";
        public static final String VID = "vid";
        public static final String KEY = "key";
        public static final String TXT = "txt";
        public static final String START = "start";
        public static final String POSITION = "position";
        public static final String TYPE = "type";
        public static final String X = "x";
        public static final String Y = "y";
        public static final String FONT = "font";
        public static final String COLOR = "color";
        public static final String CID = "cid";
        public static final String FROM = "from";
        public static final String AMOUNT = "amount";
        public static final String ISIDENTIFY = "isIdentify";
    }

    /**
     * Overlaps BARRAGE, but addresses a room through ROOM_ID in place of vid, pid and cid. It adds
     * CLIENT_IP next to IP, plus realname, forhost, message and vtkey.
     */
    public interface LIVE_BARRAGE {
        public static final String CALLBACK = "callback";
        public static final String SSO_TK = "sso_tk";
        public static final String KEY = "key";
        public static final String TXT = "txt";
        public static final String POSITION = "position";
        public static final String TYPE = "type";
        public static final String FONT = "font";
        public static final String COLOR = "color";
        public static final String ROOM_ID = "roomId";
        public static final String FROM = "from";
        public static final String AMOUNT = "amount";
        public static final String ISIDENTIFY = "isIdentify";
        public static final String CLIENT_IP = "clientIp";
        public static final String REAL_NAME = "realname";
        public static final String FOR_HOST = "forhost";
        public static final String MESSAGE = "message";
        public static final String VTKEY = "vtkey";
        public static final String IP = "ip";
        public static final String X = "x";
        public static final String Y = "y";
    }

    /**
     * Key strings here are camelCase, such as "withAllStreams", unlike the lower-case keys
     * elsewhere. The server side matches parameter names exactly as sent, so case must be kept.
     */
    public interface LIVE_PARAMETERS {
        public static final String CLIENT_ID = "clientId";
        public static final String CHANNEL_IDS = "channelIds";
        public static final String STREAM_ID = "streamId";
        public static final String WITH_ALL_STREAM = "withAllStreams";
        public static final String BEGIN_DATE = "beginDate";
        public static final String END_DATE = "endDate";
        public static final String ORDER = "order";
        public static final String GROUP = "group";
        public static final String CHANNEL_ID = "channelId";
        public static final String CHANNEL_TYPE = "channelType";
        public static final String WITH_UNCLASS = "withUnclass";
        public static final String STATUS = "status";
        public static final String CT = "ct";
        public static final String SIGNAL = "signal";
        public static final String BELONGAREA = "belongArea";
        public static final String RATELEVEL = "rateLevel";
        public static final String IS_PAY = "isPay";
        public static final String HASPAY = "hasPay";
        public static final String SUBTYPE = "subtype";
    }

    public interface ANTI_LEECH_PARAMETERS {
        public static final String FORMAT = "format";
        public static final String EXPECT = "expect";
    }

    /**
     * Names only, with no mod, ctl or act. PLAY_ID is "playid", with no KEY suffix on the
     * constant.
     */
    public interface COMBINE_PARAMETERS {
        public static final String PID_KEY = "pid";

        public static final String VID_KEY = "vid";

        public static final String ZID_KEY = "zid";

        public static final String PAGENUM_KEY = "pagenum";

        public static final String PAGESIZE_KEY = "pagesize";

        public static final String YEAR_KEY = "year";

        public static final String MONTH_KEY = "month";

        public static final String CID_KEY = "cid";

        public static final String PLAY_ID = "playid";

    }

    /**
     * One mod and ctl pair with six ACT_* values, and each act has its own keys below.
     * ATTION_STREAMID_KEY and STREAMID_KEY hold the same string, "streamId".
     */
    public interface WATCHANDBUY_PARAMETERS {
        public static final String MOD_VALUE = "mob";

        public static final String CTL_VALUE = "live";

        public static final String ACT_ATTENTION_VALUE = "totalcount";

        public static final String ACT_ORDER_VALUE = "appointment";

        public static final String ACT_CARTNUM_VALUE = "getbuycartnum";

        public static final String ACT_ORDER_ISORDER_VALUE = "getRushInfo";

        public static final String ACT_GOODS_VALUE = "buybystreamid";

        public static final String ACT_ADDTOCART_VALUE = "addinbuycart";

        public static final String ATTION_STREAMID_KEY = "streamId";

        public static final String ATTION_DURATION_KEY = "duration";

        public static final String ATTION_STARTTIME_KEY = "startingtime";

        /**
         * Upper-case strings such as "RUSH_ID" and "USER_NAME" must be sent as written.
         */
        public static final String ORDER_KEY = "RUSH_ID";

        public static final String ORDER_USERNAME_KEY = "USER_NAME";

        public static final String USERID_KEY = "user_id";

        public static final String ORDER_CPSID_KEY = "cpsid";

        public static final String CARTDETAIL_KEY = "needCartDetail";

        public static final String GOODSID_KEY = "pids";

        public static final String STREAMID_KEY = "streamId";

        public static final String GOODSTYPE_KEY = "purType";

        public static final String ORDER_ISORDER_KEY = "rushIds";
    }

    /**
     * Plain mod, ctl and act triple with no extra keys.
     */
    public interface HOTPATCH_PARAMETERS {
        public static final String MOD_VALUE = "mob";

        public static final String CTL_VALUE = "androidhotpatch";


        public static final String ACT_VALUE = "index";
    }

    /**
     * The ctl is all lower case, while the act is camelCase ("timeExpireStamp"). The two must not
     * be swapped.
     */
    public interface EXPIRE_TIMESTAMP_PARAMETERS {
        public static final String MOD_VALUE = "mob";

        public static final String CTL_VALUE = "timeexpirestamp";

        public static final String ACT_VALUE = "timeExpireStamp";
    }

    /**
     * Uses "timestamp" for both ctl and act.
     */
    public interface TIMESTAMP_PARAMETERS {
        public static final String MOD_VALUE = "mob";

        public static final String CTL_VALUE = "timestamp";

        public static final String ACT_VALUE = "timestamp";
    }

    public interface GET_DATE_PARAMETERS {
        public static final String MOD_VALUE = "mob";

        public static final String CTL_VALUE = "booklive";

        public static final String ACT_VALUE = "getDate";
    }

    /**
     * Plain mod, ctl and act triple with no extra keys.
     */
    public interface PLUGIN_INFO_LIST {
        public static final String MOD_VALUE = "mob";

        public static final String CTL_VALUE = "plugin";

        public static final String ACT_VALUE = "index";
    }

    /**
     * Both entries start with the LETV recommend hosts, so replaceLeadingHost rewrites them onto
     * the lead static and dynamic hosts.
     */
    public interface RECOMMEND_API {
        public static final String RECOMMEND_STATIC_APP_HEAD = "http://static.recommend.app.m.video.example/android";
        public static final String RECOMMEND_DYNAMIC_APP_URL = "http://dynamic.recommend.app.m.video.example/android/dynamic.php";
    }

    /**
     * DEV_ID is "devid" and UID is "uid", the same strings as in HOME_RECOMMEND_PARAMETERS.
     */
    public interface RECOMMEND_PARAMETERS {
        public static final String MOD_VALUE = "mob";

        public static final String CTL_VALUE = "detailRecommend";

        public static final String ACT_VALUE = "list";

        public static final String DETAIL_VID = "vid";

        public static final String DETAIL_PID = "pid";

        public static final String DETAIL_CID = "cid";

        public static final String UID = "uid";

        public static final String DEV_ID = "devid";

        public static final String NUM = "num";
    }

    /**
     * IS_NEW appears only here. Unlike CHANNEL_HOME_PARAMETERS, this group has no AREA key.
     */
    public interface HOME_RECOMMEND_PARAMETERS {

        public static final String MOD_VALUE = "mob";

        public static final String CTL_VALUE = "homerecommend";

        public static final String ACT_VALUE = "index";
        public static final String UID_KEY = "uid";
        public static final String HISTORY_KEY = "history";
        public static final String DEVICEID_KEY = "devid";
        public static final String LOCATION = "location";
        public static final String COUNTRY = "country";
        public static final String DISTRICT_ID = "districtid";
        public static final String PROVINCE_ID = "provinceid";
        public static final String CITY_LEVEL = "citylevel";
        public static final String IS_NEW = "isnew";
    }

    /**
     * The ad URL has a matching entry in TEST_URL.THIRD_AD_TEST_URL. Its host is not one
     * replaceLeadingHost checks.
     */
    public interface THIRDBLOCK {
        public static final String BLOCKID = "blockid";
        public static final String THIRD_AD_NOMAL_URL = "http://ad-mob-app.video.example/";
    }

    /**
     * Entries ending in "?" let a query string be appended directly, those ending in "/" take a
     * path segment, and the rest take neither. COMBINE_APP_URL_NORMAL is LETV_HALF_HOST plus "/".
     * The entries on LETV_* hosts are rewritten by replaceLeadingHost, while those on other hosts
     * pass through it unchanged. Several names recur in TEST_URL with the same path.
     */
    public interface OFFICIAL_URL {
        public static final String APP_PUSH_BASE_URL = "http://msg.m.tvportal.example/android/index.php";
        public static final String COMBINE_APP_URL_NORMAL = "http://api.mob.app.m.video.example/";
        public static final String DYNAMIC_APP_BASE_URL = "http://dynamic.app.m.video.example/android/dynamic.php";
        public static final String USER_STATIC_APP_HEAD = "http://static.user.app.m.video.example/android";
        public static final String DYNAMIC_APP_USERURL = "http://dynamic.user.app.m.video.example/android/dynamic.php";
        public static final String DYNAMIC_APP_LIVE_URL = "http://dynamic.live.app.m.video.example/android/dynamic.php";
        public static final String LIVE_STATIC_APP_HEAD = "http://static.live.app.m.video.example/android";
        public static final String PAY_DYNAMIC_APP_URL = "http://dynamic.pay.app.m.video.example/android/dynamic.php";
        public static final String STATIC_APP_BASE_HEAD = "http://static.app.m.video.example/android";
        public static final String MEDIA_ASSET_DYNAMIC_APP_URL = "http://dynamic.meizi.app.m.video.example/android/dynamic.php";
        public static final String MEDIA_ASSET_STATIC_APP_HEAD = "http://static.meizi.app.m.video.example/android";
        /**
         * Same string as MEDIA_ASSET_STATIC_APP_HEAD.
         */
        public static final String STATIC_APP_HOT_HEAD = "http://static.meizi.app.m.video.example/android";
        public static final String RED_PACKET_LIST = "http://api.mob.app.m.video.example/redpackage/package?";
        public static final String MY_FOLLOW = "http://api.mob.app.m.video.example/follow/followlist";
        public static final String MY_FANS = "http://api.mob.app.m.video.example/follow/fanslist";
        public static final String MY_MESSAGE = "http://api.mob.app.m.video.example/listmessage/";
        public static final String LUNBO_CHANNEL_TABS = "http://api.mob.app.m.video.example/live/livecatalog?";
        public static final String BARRAGE_URL = "http://hd.my.tvportal.example/danmu";
        public static final String EMOJI_LIST = "http://api.mob.app.m.video.example/emoji?";
        public static final String STAR_INFO_URL = "http://api.mob.app.m.video.example/star";
        public static final String HOT_TYPE_LIST = "http://api.mob.app.m.video.example/hotpoint/listhotpoint?";
        public static final String HOT_LIST = "http://api.mob.app.m.video.example/hotpoint/hotpoint?";
        public static final String HOT_ADD_UP_DOWN = "http://api.mob.app.m.video.example/hotpoint/addupdown?";
        public static final String HOME_HOT_URL_HOST = "http://upgc-api-mob-app.tvportal.example/upgc/";

        /**
         * These five address an outside host rather than the app's own. None of them matches a
         * LETV_* host, so replaceLeadingHost returns them unchanged.
         */
        public static final String HEAD_AD_REPORT_V3 = "http://open.snssdk.com/log/app_log_for_partner/v3/";
        public static final String HEAD_AD__REPORT_V2 = "http://open.snssdk.com/log/app_log_for_partner/v2/";
        public static final String HEADCONTENTLIST = "http://open.snssdk.com/data/stream/v3/";
        public static final String HEADDISLIKE = "http://open.snssdk.com/user/action/batch/v1/";
        public static final String HEADNEWSTOKEN = "http://open.snssdk.com/auth/access/device/";
    }

    /**
     * Names only. N is the one-letter key "n", sent as written.
     */
    public interface STAR_RANK {
        public static final String ID = "id";
        public static final String N = "n";
        public static final String NUMS = "nums";
        public static final String _DEBUG = "_debug";
    }

    /**
     * Holds two value strings with no key names.
     */
    public interface PAGE_CARD {
        public static final String CHANNEL = "channel";
        public static final String PLAY = "play";
    }

    /**
     * Test counterparts of some OFFICIAL_URL entries, keeping the same path and the same trailing
     * "?" or "/". These hosts are not among the LETV_* hosts, so replaceLeadingHost leaves them
     * alone.
     */
    public interface TEST_URL {
        public static final String DOWNLOAD_BANNER = "http://t.api.mob.app.tvportal.example/videocache/index?";
        public static final String HOME_HOT_URL_HOST = "http://t.api.mob.app.tvportal.example/upgc/";
        public static final String STATIC_TEST_BASE_HEAD = "http://test2.m.tvportal.example/android";
        /**
         * Built by compile-time concatenation, so the value is STATIC_TEST_BASE_HEAD followed by
         * "/dynamic.php". getDynamicUrl returns it when LetvUrlMaker.isTest() is true.
         */
        public static final String DYNAMIC_TEST_BASE_URL = STATIC_TEST_BASE_HEAD + "/dynamic.php";
        public static final String PUSH_TEST_BASE_URL = "http://10.204.28.31:9030/android/index.php";
        public static final String COMBINE_APP_URL_TEST = "http://t.api.mob.app.tvportal.example/";
        public static final String THIRD_AD_TEST_URL = "http://t-ad-mob-app.video.example/";
        public static final String STAR_INFO_TEST_URL = "http://t.api.mob.app.tvportal.example/star";
        public static final String MY_FOLLOW = "http://t.api.mob.app.tvportal.example/follow/followlist";
        public static final String MY_FANS = "http://t.api.mob.app.tvportal.example/follow/fanslist";
        public static final String MY_MESSAGE = "http://t.api.mob.app.tvportal.example/listmessage/";
        public static final String LUNBO_CHANNEL_TABS = "http://t.api.mob.app.tvportal.example/live/livecatalog?";
        public static final String EMOJI_LIST = "http://t.api.mob.app.tvportal.example/emoji?";
        public static final String HOT_LIST = "http://t.api.mob.app.tvportal.example/hotpoint/hotpoint?";
        public static final String HOT_ADD_UP_DOWN = "http://t.api.mob.app.tvportal.example/hotpoint/addupdown?";
        public static final String HOT_TYPE_LIST = "http://t.api.mob.app.tvportal.example/hotpoint/listhotpoint?";

        public static final String RED_PACKET_LIST = "http://t.api.mob.app.tvportal.example/redpackage/package?";
        /**
         * Holds the same string as OFFICIAL_URL.DYNAMIC_APP_LIVE_URL. It therefore starts with
         * LETV_DYNAMIC_LIVE_HOST, so replaceLeadingHost rewrites it.
         */
        public static final String LIVE_DYNAMIC_APP_URL = "http://dynamic.live.app.m.video.example/android/dynamic.php";
    }
}
