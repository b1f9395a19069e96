package com.letv.datastatistics.constant;

/**
 * The page ids that the statistics reports carry: one for each screen, and one for each
 * channel's page.
 */
public class PageIdConstant {
    public static final String fullPlayPage = "001";
    public static final String brateNixPage = "002";
    public static final String index = "003";
    public static final String vipPage = "004";
    public static final String vipCategoryPage = "005";
    public static final String onLiveremenCtegoryPage = "006";
    public static final String myInfoPage = "007";
    public static final String myHomePage = "008";
    public static final String downloadFinishPage = "009";
    public static final String woOrderSuccessPage = "010";
    public static final String localPage = "011";
    public static final String byFunPage = "012";
    public static final String playShortRecord = "013";
    public static final String playRecord = "014";
    public static final String hotIndexCategoryPage = "015";
    public static final String upgcHomePage = "016";
    public static final String settingPage = "017";
    public static final String myMessagePage = "018";
    public static final String myAttention = "019";
    public static final String downloadManagerPage = "020";
    public static final String beizengNumberPage = "021";
    public static final String updatePage = "022";
    public static final String startTopPage = "023";
    public static final String sportCategoryPage = "024";
    public static final String pushPage = "025";
    public static final String homeHotPage = "026";
    public static final String downloadingPage = "027";
    public static final String downloadSelectionsPage = "028";
    public static final String topicListCategoryPage = "029";
    public static final String searchResultPage = "030";
    public static final String programGuides = "031";
    public static final String pictureSharePage = "032";
    public static final String filterPage = "033";
    public static final String categoryPage = "034";

    /** The page of a channel; the home page for no channel (a negative id). */
    public static String getPageIdByChannelId(int channelId) {
        return channelId < 0 ? index : "1" + channelId;
    }

    /** The vip page of a channel; the vip page itself for no channel. */
    public static String getVipPageIdByChannelId(int channelId) {
        return channelId < 0 ? vipPage : "2" + channelId;
    }
}
