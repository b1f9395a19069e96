/*
 * Collects the parameters of one ad request: the video and user identifiers, the ad slot and its
 * size, and boolean flags about playback and user state. Unlike the other types here it is not
 * Parcelable; it is a plain mutable holder whose only method renders its fields as text.
 */
package com.letv.adlib.sdk.types;

/**
 * Ad's parameters. (like AdZoneType, Vid...)
 */
public class AdReqParam{
    /**
     * Ids such as vid, cid and pid are kept as strings, so this class does no numeric parsing or
     * range check on them.
     */
    public int adZoneType; //广告位类型
    public String vid;
    public String cid;
    public String pid;   //专辑id
    public String mmsid;
    public String uid;
    public String uuid;
    public String playId; //视频id
    public String streamId;
    public String streamUrl;
    public String vlen;
    public String py;
    public String ty;  //视频类型

    /**
     * These flags are set to false explicitly, which is the same Java default that the boolean
     * fields declared further down get without an initialiser.
     */
    public boolean isDisableAd = false;
    public boolean isFromPush = false;
    public boolean isHotVideo = false;
    public boolean isTryLook = false;
    public boolean isVipMovie = false;
    public boolean isLandscape = false;
    public boolean isPanorama = false;
    public boolean isNeedProllAd = false;
    public boolean isNeedMidProllAd = false;
    public boolean isRequestCacheAD = false;
    public boolean isRetryRequestAD = false;
    public boolean isSupportFullCombine = false;
    public boolean isSupportM3U8 = false;
    public String searchKey;  //搜索关键字
    public boolean isNeedPay; //是否收费影片
    public boolean isWoOrderUser; //是否联通沃订购用户
    public boolean isUseCde; //是否使用CDE系统
    public boolean isPlayingVideo; //是否正在播放直播视频
    public boolean isLiveRoom; //是否正在直播
    public String slotid; //广告位id
    public boolean isCacheAD; // 是否请求广告
    public String sspid;//sssp平台id
    public String sessionid; //广告会话id
    /**
     * Held as a String even though it is a count, so toString prints it in quotes.
     */
    public String adnum;  //请求的广告数
    public String ref; //定向页来源，聚合页跳转广告传参用
    /**
     * Width and height are ints and stay 0 when not set.
     */
    public int adZoneWidth; //广告位宽度
    public int adZoneHeight; //广告位高度
    public String reqSever;    //"前贴片"标识，"后贴片"标识，"胶卷"标识
    public int entrance; //广告请求入口（点播、直播、娱乐)
    public int adRequestTime; //请求时间
    public int playType = 0;
    public int adBanType; //禁播类型
    public int adRequestType;

    @Override
    public String toString() {
        // ref, reqSever, adRequestTime, adBanType and adRequestType are left out, so they do not
        // appear in any log text built from this.
        return "AdReqParam{" +
                "adZoneType=" + adZoneType +
                ", vid='" + vid + '\'' +
                ", cid='" + cid + '\'' +
                ", pid='" + pid + '\'' +
                ", mmsid='" + mmsid + '\'' +
                ", uid='" + uid + '\'' +
                ", uuid='" + uuid + '\'' +
                ", playId='" + playId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", streamUrl='" + streamUrl + '\'' +
                ", vlen='" + vlen + '\'' +
                ", py='" + py + '\'' +
                ", ty='" + ty + '\'' +
                ", searchKey='" + searchKey + '\'' +
                ", isCacheAD=" + isCacheAD +
                ", slotid='" + slotid + '\'' +
                ", sspid='" + sspid + '\'' +
                ", sessionid='" + sessionid + '\'' +
                ", adnum='" + adnum + '\'' +
                ", isDisableAd=" + isDisableAd +
                ", isFromPush=" + isFromPush +
                ", isHotVideo=" + isHotVideo +
                ", isTryLook=" + isTryLook +
                ", isVipMovie=" + isVipMovie +
                ", isLandscape=" + isLandscape +
                ", isPanorama=" + isPanorama +
                ", isNeedProllAd=" + isNeedProllAd +
                ", isNeedMidProllAd=" + isNeedMidProllAd +
                ", isRequestCacheAD=" + isRequestCacheAD +
                ", isRetryRequestAD=" + isRetryRequestAD +
                ", isSupportFullCombine=" + isSupportFullCombine +
                ", isSupportM3U8=" + isSupportM3U8 +
                ", isNeedPay=" + isNeedPay +
                ", isWoOrderUser=" + isWoOrderUser +
                ", isUseCde=" + isUseCde +
                ", isPlayingVideo=" + isPlayingVideo +
                ", isLiveRoom=" + isLiveRoom +
                ", adZoneWidth=" + adZoneWidth +
                ", adZoneHeight=" + adZoneHeight +
                ", entrance=" + entrance +
                ", playType=" + playType +
                '}';
    }
}
