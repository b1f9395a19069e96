/*
 * Collects the string keys of the ad request parameter maps, plus the nested keys for the custom
 * ad fields and the host app type values. The constant names often differ from their strings, and
 * a few keys hold the same string.
 */
package com.letv.ads.constant;

public interface AdMapKey {

    String ADPLAYTIME = "adPlayTime";
    String ADZONE_TYPE = "adZoneType";

    String ADREQ_TYPE = "adReqType";

    String REQ_SERVER_TYPE = "rqSever";
    String ADINFO_TYPE = "adInfoType";

    String PLAYER_CURRENT_TIME = "playerCurrentTime";

    /**
     * Same string as AdEventConstant.KEY_AD_SHOW_POSITION, so the two constants name one entry.
     */
    String KEY_AD_POSITION = "key_ad_position";

    /**
     * VIDEO_CURRENTTIME below holds the same "videoCurrentTime" string, so writing through either
     * constant replaces the other's value in the same map.
     */
    String VIDEO_CURREN_TTIME = "videoCurrentTime";

    String SID = "sid";
    String CIS = "cis";
    String DATE = "date";
    String REF = "ref";
    String PCODE = "pcode";
    String VLEN = "vlen";
    String UUID = "uuid";
    /**
     * The wire key is only "p" even though the constant name is longer; CUEPOINT likewise maps to
     * "ct".
     */
    String BEGIN_AD_P = "p";
    String CUEPOINT = "ct";
    String STREAM_URL = "streamURL";
    String PLATFORM = "platform";
    String DEVICE_TYPE = "deviceType";
    String DEFAULTAD = "defaultAD";
    String PID = "pid";
    String MAC = "mac";
    String APPID = "appId";
    String CUID = "cuid";
    String CH = "ch";
    String CID = "cid";
    String UID = "uid";
    String CODERAGE = "codeRage";
    String VID = "vid";
    String ISVIP = "isVIP";
    String ISDEBUG = "isDebug";
    String TV_BROADCAST_TYPE = "broadcast_type";

    String IS_DISABLEAD = "isDisableAd";

    String IS_REQUEST_CACHE_AD = "isRequestCacheAd";
    String IS_DISABLE_OFFLINEAD = "isDisableOfflineAd";
    String IS_DISABLE_OVERLAYAD = "isDisableOverlayAd";
    String DOWNLOAD_PATH = "download_Path";
    String STORAGE_PATH = "storage_path";
    String VASTPATH = "vastPath";
    String ISPANORAMA = "ispanorama";
    String IS_LANDSCAPE = "isLandscape";
    String IS_HOTVIDEO = "isHotVideo";
    String ERROR_CODE = "errorCode";

    String IS_FROM_PUSH = "isFromPush";
    String IS_FROM_QRCODE = "isFromQrCode";
    String SUPPORT_LEVEL = "supportLevel";
    String AD_DATA_PARAMS = "adDataParams";
    String TEST_STATISTICS_URL = "test_statistics_url";
    String AD_DATA = "adData";
    String APP_RUNID = "apprunid";

    String KV = "kv";

    String IS_LIVE = "isLive";

    String IS_TRYLOOK = "isTryLook";

    String OAID = "oaid";

    String OIID = "oiid";

    String VAID = "vaid";

    String AAID = "aaid";

    String HOST_APP_TYPE = "";
    String UPDATE_MARK = "update_mark";
    String AG_CODE = "verCodeOfAG";
    String HMS_CODE = "verCodeOfHms";
    String IS_SUPPORT_FULLCOMBINE = "isSupportFullCombine";
    String QRCONTENT_TEXT = "qrContentText";

    String BOOT_MARK = "boot_mark";
    String BOOT_AD_VAST_PATH = "boot_ad_vast_path";
    String IS_TEST = "isTest";
    String PV = "pv";
    String HTIME = "htime";
    String LOCATION = "location";
    String MMSID = "mmsid";
    String PY = "py";
    String IM = "im";
    String VIDEO_CURRENTTIME = "videoCurrentTime";
    String WMAC = "wmac";
    String IMEI = "imei";
    String IMSI = "imsi";
    /**
     * The key string is "playType", not "pt", so a lookup with the short name misses this entry.
     */
    String PT = "playType";
    String MODEL = "model";
    String P1 = "p1";
    String P2 = "p2";
    String P3 = "p3";
    String START_TIME = "startTime";

    String TY = "ty";

    String APP_NAME = "app_name";
    String ARKID = "arkId";
    String ARK_KEY = "ark_key";

    /**
     * Custom fields are stored under numbered "cmValueN" keys. The numbers skip values such as 12
     * to 20 and 24, and they are not declared in numeric order. The meaning of each field comes
     * only from its constant name.
     */
    interface AdExtMapKey {
        String EXT_DESC = "cmValue3";
        String EXT_PRODUCT_ID = "cmValue4";
        String EXT_ADCONTENT = "cmValue5";
        String EXT_ADSTYLE = "cmValue6";
        String EXT_ADDETAIL = "cmValue7";
        String EXT_POSITION = "cmValue0";
        String EXT_TITLE = "cmValue2";
        String EXT_CLOSETYPE = "cmValue1";
        String EXT_URL = "cmValue9";
        String EXT_PACKAGENAME = "cmValue8";
        String EXT_PLAY_PAGE_BANNER_TYPE = "cmValue10";
        String EXT_TIME_CHAGNE = "cmValue11";
        String IS_TYRANTS_AD = "cmValue26";
        String EXT_DEEPLINK = "cmValue25";
        String EXT_INTERACTIVE_PATCH_AD_URL = "cmValue23";
        String EXT_ADX_TITLE = "cmValue21";
        String EXT_ADX_DESC = "cmValue22";
        String EXT_AD_TEXT = "cmValue27";
        String EXT_AD_TEXT_BG = "cmValue28";

    }

    /**
     * Each value is spelled exactly like its constant name, so the name can be used as the stored
     * string.
     */
    interface HOST_APP_TYPE_VALUE {
        String TYPE_LEAD = "TYPE_LEAD";
        String TYPE_BASELINE = "TYPE_BASELINE";
        String TYPE_NEW_LEAD = "TYPE_NEW_LEAD";
    }

}
