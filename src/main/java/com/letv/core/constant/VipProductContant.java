package com.letv.core.constant;

/**
 * What the vip pay flow remembers between its screens: where the pay started (the success page
 * differs), the product, and the H5 page that asked for the pay.
 */
public class VipProductContant {

    public enum PaySuccessType {
        NORMAL, PLAYER, CACHE, H5ACTIVITY
    }

    private static PaySuccessType sPaySuccessType = PaySuccessType.NORMAL;
    private static String sVideoTitle;
    private static String sProductName;
    private static String sProductDes;
    private static String sH5ActivityTitle;
    private static String sH5ActivityUrl;

    public static void setPaySuccessType(PaySuccessType type) {
        sPaySuccessType = type;
    }

    public static PaySuccessType getPaySuccessType() {
        return sPaySuccessType;
    }

    public static void setVideoTitle(String title) {
        sVideoTitle = title;
    }

    public static String getVideoTitle() {
        return sVideoTitle;
    }

    public static String getmProductName() {
        return sProductName;
    }

    public static String getmProductDes() {
        return sProductDes;
    }

    /** The H5 page's title and url, to go back to it after the pay. */
    public static void payFromH5(String title, String url) {
        sH5ActivityTitle = title;
        sH5ActivityUrl = url;
    }

    public static String getH5ActivityTitle() {
        return sH5ActivityTitle;
    }

    public static String getH5ActivityUrl() {
        return sH5ActivityUrl;
    }
}
