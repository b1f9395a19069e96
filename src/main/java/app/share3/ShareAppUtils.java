package app.share3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.letv.android.client.share.R;
import com.letv.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.share2.WeiboShare;

/**
 * The links and texts of the app's own share content. Share modes: 0 WeChat moments, 1 WeChat
 * friend, 2 Weibo, 3 Qzone, 4 QQ, 6 Facebook; -1 is a plain link (copy link).
 */
public class ShareAppUtils {

    /** The mobile play pages that a shared video opens. */
    private static final String PLAY_PAGE = "http://www.vplay-site.example/ptv/vplay/";
    /** The mobile live pages that a shared live stream opens. */
    private static final String LIVE_PAGE = "http://www.vplay-site.example/live/";

    /** Registers the app with Weibo, so that the share panels can ask whether Weibo is installed. */
    public static void init(Context context) {
        WeiboShare.registerApp();
    }

    /** The platforms of a share panel, in its order: WeChat, moments, Weibo, Qzone, QQ, Facebook, copy link. */
    public static List<Integer> getSharePlatforms(int shareFrom) {
        return new ArrayList<Integer>(Arrays.asList(1, 0, 2, 3, 4, 6, 7));
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The title is the same on every platform; the link tells the platform (buildShareUrl). */
    public static String getShareTitle(String title, int shareMode) {
        return title == null ? "" : title;
    }

    public static String getShareDescription(String description, int shareMode) {
        return description == null ? "" : description;
    }

    public static String getPlayUrl(int pid, int vid) {
        return PLAY_PAGE + "vplay_" + pid + "_" + vid + ".html";
    }

    public static String getAlbumShareUrl(int pid, int vid) {
        return getPlayUrl(pid, vid);
    }

    public static String getLiveShareUrl(int launchMode, String liveType, String liveId, int shareMode, int sc) {
        String url = LIVE_PAGE + (TextUtils.isEmpty(liveType) ? "" : liveType + "/") + liveId + ".html?lm=" + launchMode;
        return buildShareUrl(url, shareMode, sc);
    }

    /** The link with the platform and the share type (sc) that the web page counts. */
    public static String buildShareUrl(String url, int shareMode, int sc) {
        if (TextUtils.isEmpty(url) || shareMode < 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "ref=share&sm=" + shareMode + "&sc=" + sc;
    }

    /** " mark" for a video with a play mark (e.g. its quality or exclusive tag), else "". */
    public static String getPlayMarkText(int cid, String playMark) {
        return TextUtils.isEmpty(playMark) ? "" : " " + playMark;
    }

    /** The link-card title: the name (with its episode or term), the subtitle, and the play count from 10,000 on. */
    public static String buildTitleText(int cid, int shareMode, boolean isFeature, long playCount, String desc, String episode,
                                        String shareTitle, String subtitle) {
        String name = TextUtils.isEmpty(desc) ? shareTitle : desc;
        // a feature episode of a series or cartoon (cid 2, 5) or a variety show (cid 11) names its
        // episode or term; a film or a clip goes by its name alone
        if (isFeature && !TextUtils.isEmpty(episode)) {
            if (cid == 11) {
                name = StringUtils.getString(R.string.share_message_linkcard_term, name, episode);
            } else if (cid == 2 || cid == 5) {
                name = StringUtils.getString(R.string.share_message_linkcard_episode, name, episode);
            }
        }
        boolean tenThousands = playCount >= 10000;
        int res;
        if (shareMode == 0) {
            res = tenThousands ? R.string.share_message_linkcard_weixin_10k : R.string.share_message_linkcard_weixin;
        } else if (shareMode == 1) {
            res = tenThousands ? R.string.share_message_linkcard_wx_friend_10k : R.string.share_message_linkcard_wx_friend;
        } else {
            res = tenThousands ? R.string.share_message_linkcard_10k : R.string.share_message_linkcard;
        }
        return StringUtils.getString(res, name, subtitle == null ? "" : subtitle, playCount / 10000).trim();
    }

    /** The Weibo text of an album: title, mark and link. */
    public static String buildAlbumShareText(String title, int pid, int vid, long videoPid, int cid, String playMarkText) {
        int res = cid == 1 ? R.string.share_universal_message_movie_album : R.string.share_universal_message;
        return StringUtils.getString(res, title + playMarkText, getPlayUrl(pid > 0 ? pid : (int) videoPid, vid));
    }

    public static String buildVideoShareText(String title, int pid, int vid, String playMarkText) {
        return StringUtils.getString(R.string.share_universal_message, title + playMarkText, getPlayUrl(pid, vid));
    }

    public static String buildVideoShotText(String title, int pid, int vid, long videoPid, int cid, String randText, int shareMode) {
        String url = buildShareUrl(getPlayUrl(pid > 0 ? pid : (int) videoPid, vid), shareMode, 0);
        return StringUtils.getString(R.string.share_message_videoshot_sina, randText == null ? "" : randText, title, url);
    }

    public static String buildLiveShareText(String programName) {
        return StringUtils.getString(R.string.share_message_live_book, programName);
    }

    public static String buildVoteText(String title, String roles) {
        return StringUtils.getString(R.string.share_message_vote, title, roles);
    }

    public static String buildLiveVoteText(String programName, String roles) {
        return StringUtils.getString(R.string.share_message_vote, programName, roles);
    }
}
