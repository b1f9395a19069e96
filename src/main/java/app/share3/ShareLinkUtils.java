package app.share3;

/**
 * Links for the platforms that open the page themselves (Facebook): the play or live page with
 * the link type and the platform named, no share counting.
 */
public class ShareLinkUtils {

    public static String getVideoLink(int type, int vid, int pid, int cid, int from, String platform) {
        return "http://www.vplay-site.example/ptv/vplay/vplay_" + pid + "_" + vid + ".html?type=" + type + "&cid=" + cid
                + "&from=" + from + "&ref=" + platform;
    }

    public static String getLiveLink(int type, String liveType, String liveId, String platform) {
        return "http://www.vplay-site.example/live/" + liveType + "/" + liveId + ".html?type=" + type + "&ref=" + platform;
    }
}
