/*
 * Collects the request vocabulary for a set of HTTP endpoints: fixed host and path strings, two
 * process-wide identifiers, and one nested interface per endpoint holding query-parameter names
 * and fixed values. The shared parameter names sit in PUBLIC_PARAMETERS, and most endpoint
 * interfaces supply the three strings that go with its mod, act and ctl keys, plus the extra key
 * names that endpoint takes. PCODE and VERSION start out null and are filled by initialize, so
 * until it runs, any read of them yields null. Nothing in this class assembles a URL or sends a
 * request; it only hands strings to the code that does.
 */
package com.letv.component.core.http.task;

/**
 * 封装接口调用
 */
public class LetvHttpApi {
    /**
     * Mutable public static shared by every reader in the process; it is null until initialize
     * assigns it, and each later initialize call replaces it for all readers. Because it is not
     * final, callers read its current value at run time, unlike the constants below.
     */
    public static String PCODE;
    /**
     * Same lifecycle as PCODE: null before initialize, overwritten by each call. It holds the
     * version value itself, whereas PUBLIC_PARAMETERS.VERSION_KEY only holds the parameter name
     * "version".
     */
    public static String VERSION;
    /** 桌面html静态hostUrl */
    public static final String STATIC_DOMAIN = "http://static.app.example";
    /** 桌面动态数据hostUrl */
    public static final String DYNAMIC_DOMAIN = "http://dynamic.app.example";
    /** 桌面会把桌面数据打成html静态文件，放到静态域，供做高速缓存用。动态域主要是供局部刷新，即：需要根据接口拼URL */
    /** static和dynamic域url的头与尾 */
    public static final String STATIC_APP_BASE_HEAD = "/android";
    public static final String STATIC_APP_BASE_END = ".mindex.html";
    /**
     * A single fixed script path with no per-endpoint part, unlike the static head and end pair;
     * what varies between the endpoint interfaces below is their mod, act and ctl strings.
     */
    public static final String DYNAMIC_APP_BASE_URL = "/android/dynamic.php";
    /** IP地址、地域、运营商 */
    public static final String IP_BASE_URL = "http://api.example/getipgeo";
    /** 推送接口：实时推送接口、获取推送历史记录接口 */
    public static final String APP_PUSH_BASE_URL = "http://msg.example/android/index.php";

    /**
     * Stores both arguments as given, with no null or empty check, so whatever is passed is what
     * later readers of PCODE and VERSION see. Each call overwrites both fields, so calling it once
     * at startup, before anything reads them, keeps every reader on the same pair.
     */
    public static void initialize(String categoryCode, String versionValue){
        PCODE = categoryCode;
        VERSION = versionValue;
    }

    /**
     * 公共参数
     */
    public interface PUBLIC_PARAMETERS {
        /** MOD key */
        public static final String MOD_KEY = "mod";
        /** ACT key */
        public static final String ACT_KEY = "act";
        /** CTL key */
        public static final String CTL_KEY = "ctl";
        /** PCODE key */
        public static final String PCODE_KEY = "pcode";
        /** VERSION key */
        public static final String VERSION_KEY = "version";
        /** MARKID key */
        public static final String MARKID_KEY = "markid";
    }

    /**
     * 首页数据请求接口，请求参数
     */
    public interface HOME_PARAMETERS {
        /**
         * Every field in these nested interfaces is implicitly public, static and final, and each
         * is a compile-time constant string, so the Java compiler copies the literal into each
         * caller's class file. A changed value here only reaches another module after that module
         * is recompiled. These three values pair with the mod, act and ctl key names in
         * PUBLIC_PARAMETERS.
         */
        public static final String MOD_VALUE = "mob";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "home";

        /**
         * Holds the same string "markid" as PUBLIC_PARAMETERS.MARKID_KEY; the two constants are
         * equal literals, so either name produces the same query key.
         */
        public static final String MARKID = "markid";
    }

    /**
     * 广播栏目->电视台和网络台的更多栏目->频道信息->频道列表(个人空间的频道筛选列表，用户只能看自己关注的频道列表)
     */
    public interface CHANNELS_PARAMETERS {
        /**
         * Same mod and act as the home endpoint; only the ctl string "channelinfo" tells the two
         * requests apart.
         */
        public static final String MOD_VALUE = "mob";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "channelinfo";

        public static final String MARKID = "markid";
    }

    /**
     * 广播栏目->频道信息->频道简介页，如光线动画-动画片,搞笑-动画片
     */
    public interface CHANNEL_HOME_PARAMETERS {
        /**
         * Shares mod "mob" and act "index" with the home and channel-list endpoints; ctl
         * "channelindex" is what differs, and CID_KEY is the one extra parameter name besides
         * markid.
         */
        public static final String MOD_VALUE = "mob";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "channelindex";

        public static final String CID_KEY = "cid";
        public static final String MARKID = "markid";
    }

    /**
     * 广播栏目->频道信息->电视台和网络台的更多栏目
     */
    public interface CHANNEL_SIFT_PARAMETERS {
        /**
         * Switches mod from "mob" to "minfo" while keeping act "index". ctl "type" also appears in
         * VIP_SFIT_PARAMETERS, but there it is paired with act "yuanxian", so the two triples
         * still differ.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "type";

        public static final String MARKID = "markid";
    }

    /**
     * 广播->个人空间->动态消息
     */
    public interface DIALOG_PARAMETERS {
        /**
         * This interface and MESSAGE_PARAMETERS below carry the identical triple minfo, index,
         * message. They are separate constants, so editing one leaves the other unchanged, and the
         * two would then no longer match.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "message";

        public static final String MARKID = "markid";
    }

    /** 广播->个人空间->消息 */
    public interface MESSAGE_PARAMETERS {
        /**
         * Values identical to DIALOG_PARAMETERS, but this interface declares no markid key name.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "message";
    }

    /**
     * upgrade版本升级参数
     */
    public interface APP_UPGRADE_PARAMETERS {
        /**
         * Unlike most interfaces here, this one defines no mod, act or ctl values, only parameter
         * names. Its PCODE_KEY string equals PUBLIC_PARAMETERS.PCODE_KEY, and its accesstype and
         * osversion strings reappear in DATA_STATUS_INFO_PARAMETERS.
         */
        public static final String APP_KEY = "appkey";
        public static final String ACCESSTYPE_KEY = "accesstype";
        public static final String OSVERSION_KEY = "osversion";
        public static final String APP_VERSION_KEY = "appversion";
        public static final String PCODE_KEY = "pcode";
        public static final String DEVICE_RESOLUSION_KEY = "resolution";
        public static final String DEV_ID_KEY = "devid";
        public static final String DEV_MODEL_KEY = "devmodel";
        public static final String MAC_ADDR_KEY = "macaddr";
    }

    /**
     * 广播上拉加载，下拉刷新
     */
    public interface RECOMM_PARAMETERS {
        /**
         * ctl "exchange" with act "index"; HOME_BOTTOM_PRECOMMEND_PARAMTERS keeps the same ctl but
         * uses act "bottom". The markid, pcode and version names here repeat the PUBLIC_PARAMETERS
         * strings, so either set of constants yields the same query keys.
         */
        public static final String MOD_VALUE = "mob";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "exchange";

        /**
         * The page and pagesize strings match those in GETPLAYTRACES_PARAMETERS; exchid is
         * specific to this endpoint.
         */
        public static final String EXCHID_KEY = "exchid";
        public static final String PAGE_KEY = "page";
        public static final String PAGESIZE_KEY = "pagesize";
        public static final String MARKID_KEY = "markid";
        public static final String PCODE_KEY = "pcode";
        public static final String VERSION_KEY = "version";
    }

    /**
     * 点播相关专辑介绍信息
     */
    public interface VIDEO_INFO_PARAMETERS {
        /**
         * This interface and VIDEOS_LIST_PARAMETERS share mod "mob" and act "detail" and differ
         * only in ctl: "video" here, "videolist" there.
         */
        public static final String MOD_VALUE = "mob";
        public static final String ACT_VALUE = "detail";
        public static final String CTL_VALUE = "video";

        public static final String ID_KEY = "id";
    }

    /**
     * 视频列表接口
     */
    public interface VIDEOS_LIST_PARAMETERS {
        /**
         * ctl "videolist" also appears in VRS_VIDEOS_PARAMETERS, but that interface pairs it with
         * mod "minfo" and act "index", so the full triples differ.
         */
        public static final String MOD_VALUE = "mob";
        public static final String ACT_VALUE = "detail";
        public static final String CTL_VALUE = "videolist";

        public static final String ID_KEY = "id"; // 注意是http请求，此id非oauth2.0里的token
        public static final String O_KEY = "o";
        public static final String VID_KEY = "vid";
        public static final String S_KEY = "s";
        public static final String B_KEY = "b";
        public static final String M_KEY = "m";
    }

    /**
     * 获取视频文件列表和码率集接口
     */
    public interface VIDEO_FILE_PARAMETERS {
        /**
         * Under mod "minfo", ctl "videofile" takes three extra keys: mmsid, tss and playid.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "videofile";

        public static final String MMSID_KEY = "mmsid";
        public static final String TSS_KEY = "tss";
        public static final String PLAYID_KEY = "playid";
    }

    /** VRS点播剧集专辑 */
    public interface VRS_ALBUM_INFO_PARAMETERS {
        /**
         * Holds five value strings rather than the usual three: both "mob" and "minfo", plus
         * "video", "detail" and "album". Which of them fill the mod, act and ctl slots is decided
         * by the calling code, not here.
         */
        public static final String MOB_VALUE = "mob";
        public static final String MOD_VALUE = "minfo";
        public static final String CTL_VALUE = "video";
        public static final String ACT_VALUE = "detail";
        public static final String ALBUM_VALUE = "album";
        public static final String ID_KEY = "id";
    }

    /** 推荐 */
    public interface RECOMMEND_PARAMETERS{
        /**
         * Two act values share one ctl here: "video" under DETAIL_ACT_VALUE and "index" under
         * HOME_ACT_VALUE, so one interface covers two request shapes. The DETAIL_ keys pid, vid
         * and cid sit alongside DEV_ID, whose string is "devid".
         */
        public static final String DETAIL_ACT_VALUE = "video";
        public static final String MOD_VALUE = "minfo";
        public static final String HOME_ACT_VALUE = "index";
        public static final String CTL_VALUE = "recommend";

        public static final String MARKID = "markid";
        public static final String DETAIL_PID = "pid";
        public static final String DETAIL_VID = "vid";
        public static final String DETAIL_CID = "cid";
        public static final String DEV_ID = "devid";
    }

    /**
     * 专题入口接口
     */
    public interface SPECIALS_PARAMETERS {
        /**
         * speciallist and specialdetail (below) share mod and act and differ only in ctl; the
         * detail form adds a sid key.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "speciallist";
    }

    /**
     * 专题节目列表接口
     */
    public interface SPECIAL_DETAIL_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "specialdetail";

        public static final String SID_KEY = "sid";
    }

    /**
     * 排行榜接口
     */
    public interface TOP_PARAMETERS {
        /**
         * The key here is "cid", but SEARCH_PARAMETERS and MZ_ALBUM_OR_VIDEOS_PARAMETERS also
         * declare a CID_KEY, mapped to "c" and "cg". The same constant name does not mean the same
         * string across interfaces.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "top";

        public static final String CID_KEY = "cid";
    }

    /**
     * 专辑评分接口
     */
    public interface ALBUM_SCORE {
        /**
         * ctl "albumscore" takes a single pid key.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "albumscore";

        public static final String PID_KEY = "pid";
    }

    /**
     * VIP vrs剧集专辑接口
     */
    public interface VIP_ALBUMS_PARAMETERS {
        /**
         * Shares eight key strings with VRS_ALBUMS_PARAMETERS (cid, num, start, areaid, date,
         * itemid, sort, orderby). This interface adds pf and allowmonth, while that one adds
         * typeid instead.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "yuanxianlist";

        public static final String CID_KEY = "cid";
        public static final String NUM_KEY = "num";
        public static final String START_KEY = "start";
        public static final String AREAID_KEY = "areaid";
        public static final String DATE_KEY = "date";
        public static final String ITEMID_KEY = "itemid";
        public static final String SORT_KEY = "sort";
        public static final String PF_KEY = "pf";
        public static final String ORDERBY_KEY = "orderby";
        public static final String ALLOWMONTH_KEY = "allowmonth";
    }

    /**
     * VRS剧集专辑(直播)接口
     */
    public interface VRS_ALBUMS_PARAMETERS {
        /**
         * VRS_VIDEOS_PARAMETERS below declares exactly the same nine key strings, so the album and
         * video list requests differ only in ctl: "list" versus "videolist".
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "list";

        public static final String CID_KEY = "cid";
        public static final String NUM_KEY = "num";
        public static final String START_KEY = "start";
        public static final String AREAID_KEY = "areaid";
        public static final String DATE_KEY = "date";
        public static final String ITEMID_KEY = "itemid";
        public static final String SORT_KEY = "sort";
        public static final String TYPEID_KEY = "typeid";
        public static final String ORDERBY_KEY = "orderby";
    }

    /**
     * vrs视频列表接口
     */

    public interface VRS_VIDEOS_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "videolist";
        public static final String CID_KEY = "cid";
        public static final String NUM_KEY = "num";
        public static final String START_KEY = "start";
        public static final String AREAID_KEY = "areaid";
        public static final String DATE_KEY = "date";
        public static final String ITEMID_KEY = "itemid";
        public static final String SORT_KEY = "sort";
        public static final String TYPEID_KEY = "typeid";
        public static final String ORDERBY_KEY = "orderby";
    }

    /**
     * vrs点播剧集专辑接口
     */
    public interface VRS_VIDEO_INFO_PARAMETERS {
        /**
         * Same mod and act as PTV_VIDEO_INFO_PARAMETERS, whose ctl is "videowww" instead of
         * "videoinfo"; both take a single id key.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "detail";
        public static final String CTL_VALUE = "videoinfo";

        public static final String ID_KEY = "id";
    }

    /**
     * VIP包月(会员)接口
     */
    public interface VIP_SFIT_PARAMETERS {
        /**
         * The act here is "yuanxian" rather than "index", and no extra key names are declared.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "yuanxian";
        public static final String CTL_VALUE = "type";
    }

    /**
     * mod "minfo", act "index", ctl "vipproduct", with no extra key names.
     */
    public interface VIP_PRODUCT_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "vipproduct";
    }

    /**
     * 订单号接口
     */
    public interface GETORDERID_PARAMETERS {
        /**
         * The passport interfaces invert the layout used by many minfo ones: ctl stays "index" and
         * act names the operation, here "getOrderId". For a passport request, the act string is
         * the one that changes.
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "getOrderId";
        public static final String CTL_VALUE = "index";
    }

    /**
     * 客户端校验票据接口
     */
    public interface CLIENTCHECKTICKET_PARAMETERS {
        /**
         * The ticket key is "tk", the same string as QRCODE_PARAMETERS.QRCODE_SSO_TK, while the
         * cloud interfaces name their token key "sso_tk".
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "clientCheckTicket";
        public static final String CTL_VALUE = "index";

        public static final String TK_KEY = "tk";
    }

    /**
     * 邮箱注册接口
     */
    public interface ADDUSER_PARAMETERS {
        /**
         * The "registService" string reappears in CLIENTLOGIN_PARAMETERS and "password" in the
         * same place. "mobile" is shared with MODIFYMOBILE, CHECKMOBILEEXISTS and S_SENDMOBILE.
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "addUser";
        public static final String CTL_VALUE = "index";

        public static final String NICKNAME_KEY = "nickname";
        public static final String PASSWORD_KEY = "password";
        public static final String EMAIL_KEY = "email";
        public static final String VCODE_KEY = "vcode";
        public static final String GENDER_KEY = "gender";
        public static final String REGISTSERVICE_KEY = "registService";
        public static final String MOBILE_KEY = "mobile";
    }

    /**
     * 发送绑定修改邮箱的邮件接口
     */
    public interface SENDBINDEMAIL_PARAMETERS {
        /**
         * Sending a bind email takes both uid and email, whereas the three email operations below
         * take email alone.
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "sendBindEmail";
        public static final String CTL_VALUE = "index";

        public static final String UID_KEY = "uid";
        public static final String EMAIL_KEY = "email";
    }

    /**
     * 邮箱找回密码接口
     */
    public interface SENDBACKPWDEMAIL_PARAMETERS {
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "sendBackPwdEmail";
        public static final String CTL_VALUE = "index";

        public static final String EMAIL_KEY = "email";
    }

    /**
     * 判断邮箱是否存在接口
     */
    public interface CHECKEMAILEXISTS_PARAMETERS {
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "checkEmailExists";
        public static final String CTL_VALUE = "index";

        public static final String EMAIL_KEY = "email";
    }

    /**
     * 发送邮箱激活url接口
     */
    public interface SENDACTIVEEMAIL_PARAMETERS {
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "sendActiveEmail";
        public static final String CTL_VALUE = "index";

        public static final String EMAIL_KEY = "email";
    }

    /**
     * 修改手机号接口
     */
    public interface MODIFYMOBILE_PARAMETERS {
        /**
         * Pairs mobile with uid; CHECKMOBILEEXISTS_PARAMETERS and S_SENDMOBILE_PARAMETERS take
         * mobile alone.
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "modifyMobile";
        public static final String CTL_VALUE = "index";

        public static final String MOBILE_KEY = "mobile";
        public static final String UID_KEY = "uid";
    }

    /**
     * 删除历史纪录接口
     */
    public interface DELETEPLAYTRACES_PARAMETERS {
        /**
         * The cloud family (del, import, get, getPoint, search, add) all use mod "minfo" and ctl
         * "cloud" and differ only by act. Each declares an sso_tk key, and each except search also
         * declares uid.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "del";
        public static final String CTL_VALUE = "cloud";

        public static final String IDSTR_KEY = "idstr";
        public static final String BACKDATA_KEY = "backdata";
        public static final String PID_KEY = "pid";
        public static final String VID_KEY = "vid";
        public static final String FLUSH_KEY = "flush";
        public static final String UID_KEY = "uid";
        public static final String SSO_TK_KEY = "sso_tk";
    }

    /**
     * 批量提交记录接口
     */
    public interface SUBMITPLAYTRACES_PARAMETERS {
        /**
         * act "import" carries its records under a single data key, plus uid and sso_tk.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "import";
        public static final String CTL_VALUE = "cloud";

        public static final String DATA_KEY = "data";
        public static final String UID_KEY = "uid";
        public static final String SSO_TK_KEY = "sso_tk";
    }

    /**
     * 获取历史纪录接口
     */
    public interface GETPLAYTRACES_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "get";
        public static final String CTL_VALUE = "cloud";

        /**
         * Paging uses the same page and pagesize strings as RECOMM_PARAMETERS.
         */
        public static final String PAGE_KEY = "page";
        public static final String PAGESIZE_KEY = "pagesize";
        public static final String UID_KEY = "uid";
        public static final String SSO_TK_KEY = "sso_tk";
    }

    /**
     * 获取单个历史纪录
     */
    public interface GETPLAYTRACE_PARAMETERS {
        /**
         * Same mod and ctl as the other cloud interfaces, declared act first. Field order in an
         * interface does not affect the values.
         */
        public static final String ACT_VALUE = "getPoint";
        public static final String CTL_VALUE = "cloud";
        public static final String MOD_VALUE = "minfo";

        public static final String UID_KEY = "uid";
        public static final String VID_KEY = "vid";
        public static final String SSO_TK_KEY = "sso_tk";
    }

    /**
     * 搜索历史纪录接口
     */
    public interface SEARCHPLAYTRACES_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "search";
        public static final String CTL_VALUE = "cloud";

        /**
         * Uses the plural keys pids and vids, where the add and del forms use singular pid and
         * vid.
         */
        public static final String PIDS_KEY = "pids";
        public static final String VIDS_KEY = "vids";
        public static final String SSO_TK_KEY = "sso_tk";
    }

    /**
     * 提交历史纪录接口
     */
    public interface SUBMITPLAYTRACE_PARAMETERS {
        /**
         * The add form declares nine keys, the most in the cloud family: uid, sso_tk, pid, vid,
         * htime, nvid, cid, vtype and from.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "add";
        public static final String CTL_VALUE = "cloud";

        public static final String UID_KEY = "uid";
        public static final String SSO_TK_KEY = "sso_tk";
        public static final String PID_KEY = "pid";
        public static final String VID_KEY = "vid";
        public static final String HTIME_KEY = "htime";
        public static final String NVID_KEY = "nvid";
        public static final String CID_KEY = "cid";
        public static final String VTYPE_KEY = "vtype";
        public static final String FROM_KEY = "from";
    }

    /**
     * 通过用户id获取用户昵称和图像接口
     */
    public interface GETUSERBYID_PARAMETERS {
        /**
         * The act string "getUserByID" is mixed case and takes a single uid key.
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "getUserByID";
        public static final String CTL_VALUE = "index";

        public static final String UID_KEY = "uid";
    }

    /**
     * 获取优惠券及券信息接口
     */
    public interface SALENOTES_PARAMETERS {
        /**
         * The user key here is "uname", while QUERYRECORD_PARAMETERS and PAY_PARAMETERS use
         * "username". Both spellings exist as separate strings.
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "sale";
        public static final String CTL_VALUE = "index";

        public static final String UNAME_KEY = "uname";
        public static final String DAY_KEY = "day";
        public static final String STATUS_KEY = "status";
    }

    /**
     * 记录支付是否成功接口
     */
    public interface QUERYRECORD_PARAMETERS {
        /**
         * Declares eight keys, including starttime and endtime and a day key whose string matches
         * SALENOTES_PARAMETERS.DAY_KEY.
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "queryrecord";
        public static final String CTL_VALUE = "index";

        public static final String PRODUCTID_KEY = "productid";
        public static final String PID_KEY = "pid";
        public static final String DEPTID_KEY = "deptid";
        public static final String QUERY_KEY = "query";
        public static final String DAY_KEY = "day";
        public static final String USERNAME_KEY = "username";
        public static final String STARTTIME_KEY = "starttime";
        public static final String ENDTIME_KEY = "endtime";
    }

    /**
     * VIP高码率接口
     */
    public interface CANPALY_PARAMETERS {
        /**
         * Takes uname, pid and end; NEWPAY_ORDERID_PARAMETERS declares the same three strings plus
         * ptype.
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "getService";
        public static final String CTL_VALUE = "index";

        public static final String UNAME_KEY = "uname";
        public static final String PID_KEY = "pid";
        public static final String END_KEY = "end";
    }

    /**
     * VIP会员信息接口
     */
    public interface VIPINFO_PARAMETERS {
        /**
         * act "vip" with a single uname key.
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "vip";
        public static final String CTL_VALUE = "index";

        public static final String UNAME_KEY = "uname";
    }

    /**
     * PP网版影片分类接口
     */
    public interface MZ_ALBUM_OR_VIDEOS_PARAMETERS {
        /**
         * Two ctl values, listalbum and listvideo, share mod "mob", act "index" and the same seven
         * keys. CID_KEY here is sent as "cg".
         */
        public static final String MOD_VALUE = "mob";
        public static final String ACT_VALUE = "index";
        public static final String CTL_ALBUM_VALUE = "listalbum";
        public static final String CTL_VIDEO_VALUE = "listvideo";

        public static final String CV_KEY = "cv";
        public static final String PN_KEY = "pn";
        public static final String PS_KEY = "ps";
        public static final String PT_KEY = "pt";
        public static final String PH_KEY = "ph";
        public static final String SRC_KEY = "src";
        public static final String CID_KEY = "cg";
    }

    /**
     * PP网版影片点播详情接口
     */
    public interface PTV_VIDEO_INFO_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "detail";
        public static final String CTL_VALUE = "videowww";

        public static final String ID_KEY = "id";
    }

    /**
     * PP网版影片分类接口
     */
    public interface PTV_VIDEOS_PARAMETERS {
        /**
         * ctl "ent" under minfo, with num, start and orderby strings matching the list interfaces
         * above.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "ent";

        public static final String NUM_KEY = "num";
        public static final String START_KEY = "start";
        public static final String ORDERBY_KEY = "orderby";
    }

    /**
     * PP版视频分享接口
     */
    public interface SHARE_PARAMETERS {
        /**
         * ctl "linkshare" declares no extra keys.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "linkshare";
    }

    /**
     * 提交投诉/反馈接口
     */
    public interface FEEDBACK_PARAMETERS {
        /**
         * The FEEDBACK_KEY string "feedback" equals CTL_VALUE. One names a parameter and the other
         * is the ctl value, so changing one does not change the other.
         */
        public static final String MOD_VALUE = "mob";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "feedback";

        /** 反馈 */
        public static final String FEEDBACK_KEY = "feedback";
        public static final String NAME_KEY = "name";
        public static final String TYPE_KEY = "type";
        public static final String MODEL_KEY = "model";
        public static final String SYSNAME_KEY = "sysname";
        public static final String SYSVER_KEY = "sysver";
        public static final String LMODEL_KEY = "lmodel";
        public static final String SIGN_KEY = "sign";
        public static final String AGEGROUP_KEY = "agegroup";
        public static final String SEX_KEY = "sex";
        public static final String DEVID_KEY = "devid";
    }

    /**
     * Live channel list: mod "minfo", act "index", ctl "livechannel", with no extra key names.
     */
    public interface LIVECHANNEL_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "livechannel";
    }

    /**
     * Same mod and act as the live channel list; only ctl "currentliveepg" differs.
     */
    public interface CURRENTLIVEEPG_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "currentliveepg";
    }

    /**
     * Shares ctl "livechannel" with LIVECHANNEL_PARAMETERS but uses act "channelInfo" rather than
     * "index", and adds the c key.
     */
    public interface LIVECHANNEL_INFO_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "channelInfo";
        public static final String CTL_VALUE = "livechannel";

        public static final String C_KEY = "c";
    }

    /**
     * The device key here is "dev_id" with an underscore, matching the booklive family below and
     * PUSH_PARAMETERS.
     */
    public interface LIVEEPG_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "liveepg";

        public static final String C_KEY = "c";
        public static final String D_KEY = "d"; //1为预计，0为回看。若D=0 则一次性返回回看的多包月一天的数据。
        public static final String DEV_ID_KEY = "dev_id";
    }

    /**
     * 推荐
     */
    public interface HOME_BOTTOM_PRECOMMEND_PARAMTERS {
        /**
         * Same ctl as RECOMM_PARAMETERS, with act "bottom"; the markid, pcode and version strings
         * again equal PUBLIC_PARAMETERS.
         */
        public static final String MOD_VALUE = "mob";
        public static final String ACT_VALUE = "bottom";
        public static final String CTL_VALUE = "exchange";

        public static final String PCODE_KEY = "pcode";
        public static final String VERSION_KEY = "version";
        public static final String MARKID_KEY = "markid";
    }

    //    直播预约
    public interface ADD_BOOKLIVE_PARAMETERS {
        /**
         * The booklive family (add, open, close, del, clean, getBooklivelist, getDate) all use mod
         * "minfo" and ctl "booklive" and differ only by act. Its device key is "dev_id", while the
         * bookalbum family uses "devid", so reusing a key constant across the two families changes
         * the name sent.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "add";
        public static final String CTL_VALUE = "booklive";

        public static final String DEV_ID_KEY = "dev_id";
        /**
         * The add form is the only booklive entry that names a channel_code, p_name and play_time.
         */
        public static final String CHANNEL_CODE_KEY = "channel_code";
        public static final String P_NAME_KEY = "p_name";
        public static final String PLAY_TIME_KEY = "play_time";
    }

    /**
     * open declares only dev_id.
     */
    public interface OPEN_BOOKLIVE_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "open";
        public static final String CTL_VALUE = "booklive";

        public static final String DEV_ID_KEY = "dev_id";
    }

    /**
     * close declares only dev_id.
     */
    public interface CLOSE_BOOKLIVE_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "close";
        public static final String CTL_VALUE = "booklive";

        public static final String DEV_ID_KEY = "dev_id";
    }

    /**
     * del adds pid to dev_id.
     */
    public interface DEL_BOOKLIVE_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "del";
        public static final String CTL_VALUE = "booklive";

        public static final String DEV_ID_KEY = "dev_id";
        public static final String PID_KEY = "pid";
    }

    /**
     * clean declares only dev_id.
     */
    public interface CLEAN_BOOKLIVE_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "clean";
        public static final String CTL_VALUE = "booklive";

        public static final String DEV_ID_KEY = "dev_id";
    }

    /**
     * act "getBooklivelist" is mixed case and declares only dev_id.
     */
    public interface GET_BOOKLIVELIST_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "getBooklivelist";
        public static final String CTL_VALUE = "booklive";

        public static final String DEV_ID_KEY = "dev_id";
    }

    /**
     * getDate is the booklive entry with no device key.
     */
    public interface GET_DATE_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "getDate";
        public static final String CTL_VALUE = "booklive";
    }

    //    定时追剧
    public interface ADDBOOKALBUM_PARAMETERS {
        /**
         * The bookalbum family (add, open, close, del, clean) all use mod "minfo" and ctl
         * "bookalbum", with "devid" as the device key. add and del also take id.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "add";
        public static final String CTL_VALUE = "bookalbum";

        public static final String DEVID_KEY = "devid";
        public static final String ID_KEY = "id";
    }

    /**
     * open declares only devid.
     */
    public interface OPENBOOKALBUM_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "open";
        public static final String CTL_VALUE = "bookalbum";

        public static final String DEVID_KEY = "devid";
    }

    /**
     * close declares only devid.
     */
    public interface CLOSEBOOKALBUM_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "close";
        public static final String CTL_VALUE = "bookalbum";

        public static final String DEVID_KEY = "devid";
    }

    /**
     * del takes devid and id, like add.
     */
    public interface DELBOOKALBUM_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "del";
        public static final String CTL_VALUE = "bookalbum";

        public static final String DEVID_KEY = "devid";
        public static final String ID_KEY = "id";
    }

    /**
     * clean declares only devid.
     */
    public interface CLEANBOOKALBUM_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "clean";
        public static final String CTL_VALUE = "bookalbum";

        public static final String DEVID_KEY = "devid";
    }

    /**
     * ctl "task" under minfo with act "index" and a devid key.
     */
    public interface BRUSH {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "task";

        public static final String DEVID_KEY = "devid";
    }

    //    shake摇
    public interface SHAKE_COMMIT {
        /**
         * Both shake interfaces use ctl "shake", with act "get" here and "add" in SHAKE_SUBMIT.
         * Both declare latitude, longitude and uuid.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "get";
        public static final String CTL_VALUE = "shake";

        public static final String LATITUDE_KEY = "latitude";
        public static final String LONGITUDE_KEY = "longitude";
        public static final String UUID_KEY = "uuid";
    }

    /**
     * Adds vid, aid, vtype and playtime to the three location and uuid keys of SHAKE_COMMIT.
     */
    public interface SHAKE_SUBMIT {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "add";
        public static final String CTL_VALUE = "shake";

        public static final String LATITUDE_KEY = "latitude";
        public static final String LONGITUDE_KEY = "longitude";
        public static final String UUID_KEY = "uuid";
        public static final String VID_KEY = "vid";
        public static final String AID_KEY = "aid";
        public static final String VTYPE_KEY = "vtype";
        public static final String PLAYTIME_KEY = "playtime";
    }

    /**
     * 热门搜索
     */
    public interface HOTWORDS_PARAMETERS {
        /**
         * ctl "hotwords" takes a num key.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "hotwords";

        public static final String NUM_KEY = "num";
    }

    /**
     * vip回调查询
     */
    public interface ALBUMPAY_PARAMETERS {
        /**
         * ID_VALUE holds "id", the same string other interfaces name ID_KEY.
         */
        public static final String MOD_VALUE = "mob";
        public static final String ACT_VALUE = "detail";
        public static final String CTL_VALUE = "albumpay";

        public static final String ID_VALUE = "id";
    }

    /** 推送消息 */
    public interface PUSH_PARAMETERS {
        /**
         * ctl "pushmsg" takes msgid, dev_id and id.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "pushmsg";

        public static final String MSGID_KEY = "msgid";
        public static final String DEV_ID_KEY = "dev_id";
        public static final String ID_KEY = "id";
    }

    /** 二维码 */
    public interface QRCODE_PARAMETERS {
        /**
         * act "submitQRCode" takes guid, key and tk; "tk" is the same string as
         * CLIENTCHECKTICKET_PARAMETERS.TK_KEY.
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "submitQRCode";
        public static final String CTL_VALUE = "index";

        public static final String QRCODE_GUID = "guid";
        public static final String QRCODE_KEY = "key";
        public static final String QRCODE_SSO_TK = "tk";
    }

    /**
     * 直播推荐
     */
    public interface LIVERECOMMEND_PARAMETERS {
        /**
         * ctl "liverecommend" declares no extra keys.
         */
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "liverecommend";
    }

    /**
     * act "s_sendMobile" takes only mobile.
     */
    public interface S_SENDMOBILE_PARAMETERS {
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "s_sendMobile";
        public static final String CTL_VALUE = "index";
        public static final String MOBILE_KEY = "mobile";
    }

    /**
     * 提交修改密码接口
     */
    public interface MODIFYPWD_PARAMETERS {
        /**
         * act "modifyPwd" takes uid, oldpwd and newpwd.
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "modifyPwd";
        public static final String CTL_VALUE = "index";

        public static final String UID_KEY = "uid";
        public static final String OLDPWD_KEY = "oldpwd";
        public static final String NEWPWD_KEY = "newpwd";
    }

    /**
     * 二次登陆接口
     */
    public interface CLIENTLOGIN_PARAMETERS {
        /**
         * Declares five keys; password and registService match ADDUSER_PARAMETERS, and loginname,
         * profile and plat appear only here.
         */
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "clientLogin";
        public static final String CTL_VALUE = "index";

        public static final String LOGINNAME_KEY = "loginname";
        public static final String PASSWORD_KEY = "password";
        public static final String PROFILE_KEY = "profile";
        public static final String REGISTSERVICE_KEY = "registService";
        public static final String PLAT_KEY = "plat";
    }

    /**
     * 判断手机是否已注册
     */
    public interface CHECKMOBILEEXISTS_PARAMETERS {
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "checkMobileExists";
        public static final String CTL_VALUE = "index";

        public static final String MOBILE_KEY = "mobile";
    }

    /**
     * Uses a mod outside the minfo and passport groups. Its act "listv1" reappears in
     * SOFT_PARAMETERS under a different mod and ctl.
     */
    public interface WEIBOUSER_PARAMETERS {
        public static final String MOD_VALUE = "sinaweibo";
        public static final String ACT_VALUE = "listv1";
        public static final String CTL_VALUE = "weibouser";

        public static final String START_KEY = "start";
        public static final String NUM_KEY = "num";
        public static final String TYPE_KEY = "type";
    }

    /**
     * Same mod as WEIBOUSER_PARAMETERS, with act "getwmsmsnumv1", ctl "wmsms" and no extra keys.
     */
    public interface WMSMS_PARAMETERS {
        public static final String MOD_VALUE = "sinaweibo";
        public static final String ACT_VALUE = "getwmsmsnumv1";
        public static final String CTL_VALUE = "wmsms";
    }

    /**
     * Keys and values are interleaved here, and CTL_VALUE "index" comes last. The ten key names
     * include the mixed-case payType and merOrder.
     */
    public interface PAY_PARAMETERS {

        public static final String PID_KEY = "pid";
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "offline";
        public static final String PRODUCTID_KEY = "productid";
        public static final String COMMODITY_KEY = "commodity";
        public static final String USERNAME_KEY = "username";
        public static final String DEPTNO_KEY = "deptno";
        public static final String PRICE_KEY = "price";
        public static final String SERVICE_KEY = "service";
        public static final String PAYTYPE_KEY = "payType";
        public static final String MERORDER_KEY = "merOrder";
        public static final String SIGNATURE_KEY = "signature";
        public static final String CTL_VALUE = "index";
    }

    /**
     * act "newPay" takes ptype, pid, uname and end.
     */
    public interface NEWPAY_ORDERID_PARAMETERS {
        public static final String MOD_VALUE = "passport";
        public static final String ACT_VALUE = "newPay";
        public static final String CTL_VALUE = "index";

        public static final String PTYPE_KEY = "ptype";
        public static final String PID_KEY = "pid";
        public static final String UNAME_KEY = "uname";
        public static final String END_KEY = "end";
    }

    /**
     * ctl "apistatus" takes six device description keys. accesstype and osversion match
     * APP_UPGRADE_PARAMETERS, but this interface spells its device key "devid".
     */
    public interface DATA_STATUS_INFO_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "apistatus";

        public static final String ACCESSTYPE_KEY = "accesstype";
        public static final String OSVERSION_KEY = "osversion";
        public static final String BRAND_KEY = "brand";
        public static final String MODEL_KEY = "model";
        public static final String RESOLUTION_KEY = "resolution";
        public static final String DEVID_KEY = "devid";
    }

    /**
     * ctl "filesize" takes vid and aid.
     */
    public interface FILESIZE_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "filesize";

        public static final String VID_KEY = "vid";
        public static final String AID_KEY = "aid";
    }

    /**
     * CID_KEY is sent as "c" and ORDERBY_KEY as "o", not "cid" and "orderby" as in the list
     * interfaces. Matching on constant names across interfaces would send different keys.
     */
    public interface SEARCH_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "search";

        public static final String NUM_KEY = "num";
        public static final String CID_KEY = "c";
        public static final String KEYWORD_KEY = "keyword";
        public static final String START_KEY = "start";
        public static final String ORDERBY_KEY = "o";
    }

    /**
     * ctl "suggest" shares the keyword string with SEARCH_PARAMETERS and adds num.
     */
    public interface SUGGEST_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "suggest";

        public static final String KEYWORD_KEY = "keyword";
        public static final String NUM_KEY = "num";
    }

    /**
     * mod "external", act "listv1", ctl "partner", with no extra keys.
     */
    public interface SOFT_PARAMETERS {
        public static final String MOD_VALUE = "external";
        public static final String ACT_VALUE = "listv1";
        public static final String CTL_VALUE = "partner";
    }

    /**
     * mod is "version", the same string as PUBLIC_PARAMETERS.VERSION_KEY, but here it fills the
     * mod slot. It takes a language key.
     */
    public interface ABOUT_PARAMETERS {
        public static final String MOD_VALUE = "version";
        public static final String ACT_VALUE = "ourinfo";
        public static final String CTL_VALUE = "about";

        public static final String LANGUAGE_KEY = "language";
    }

    /**
     * ctl "advertisementpin" takes ip1, ip2, ad_url and video_url.
     */
    public interface ADVERTISEMENTPIN_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "advertisementpin";
        public static final String IP1_KEY = "ip1";
        public static final String IP2_KEY = "ip2";
        public static final String AD_URL_KEY = "ad_url";
        public static final String VIDEO_URL_KEY = "video_url";
    }

    /**
     * ctl "widget" declares no extra keys.
     */
    public interface WIDGET_PARAMETERS {
        public static final String MOD_VALUE = "minfo";
        public static final String ACT_VALUE = "index";
        public static final String CTL_VALUE = "widget";
    }

    /**
     * mod "stat", act "add", ctl "videostat". The fourteen key names here drop the _KEY suffix
     * used elsewhere, but they are still parameter names, not values.
     */
    public interface SUBMIT_EXCEPTION {
        public static final String MOD_VALUE = "stat";
        public static final String ACT_VALUE = "add";
        public static final String CTL_VALUE = "videostat";
        public static final String ALBUM_ID = "album_id";
        public static final String TITLE = "title";
        public static final String ACTION = "action";
        public static final String ERROR_TYPE = "error_type";
        public static final String ERROR_LOG = "error_log";
        public static final String VIDEO_TYPE = "video_type";
        public static final String ORIGINAL_URL = "original_url";
        public static final String DD_URL = "dd_url";
        public static final String DEVICE_BRAND = "device_brand";
        public static final String DEVICE_MODEL = "device_model";
        public static final String DEVICE_OS = "device_os";
        public static final String DEVICE_OSVERSION = "device_osversion";
        public static final String NET_TYPE = "net_type";
        public static final String NET_SPEED = "net_speed";
    }
}
