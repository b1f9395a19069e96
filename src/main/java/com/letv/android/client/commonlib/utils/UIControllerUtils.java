package com.letv.android.client.commonlib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.ChannelDetailItemActivityConfig;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.SiftKVP;
import com.letv.core.bean.channel.ChannelNavigation;
import com.letv.core.constant.PlayConstant;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

/**
 * Opens what a page item (HomeMetaData) points at, by its jump type "at": 5 a web page, 11 the VIP
 * tab, 40 the VIP page; any other item with an album or video id plays it, and one with only a
 * web address opens that page.
 */
public class UIControllerUtils {

    private static final String TAG = "UIControllerUtils";
    private static final int VIP_CHANNEL_ID = 1000;

    /** The page id of the page that items are opened from, for the statistics of the screens opened. */
    public static String sCurPageId = "";

    public static void setCurPageId(String pageId) {
        sCurPageId = pageId;
    }

    public static void gotoActivity(Context context, HomeMetaData meta) {
        gotoActivity(context, meta, PlayConstant.VideoType.Normal, 1, sCurPageId);
    }

    public static void gotoActivity(Context context, HomeMetaData meta, String pageId) {
        gotoActivity(context, meta, PlayConstant.VideoType.Normal, 1, pageId);
    }

    public static void gotoActivity(Context context, HomeMetaData meta, PlayConstant.VideoType videoType) {
        gotoActivity(context, meta, videoType, 1, sCurPageId);
    }

    public static void gotoActivity(Context context, HomeMetaData meta, PlayConstant.VideoType videoType, String pageId) {
        gotoActivity(context, meta, videoType, 1, pageId);
    }

    public static void gotoActivity(Context context, HomeMetaData meta, PlayConstant.VideoType videoType, int channelId) {
        gotoActivity(context, meta, videoType, 1, sCurPageId);
    }

    /**
     * index is the item's place in its list; from the play source code that the player reports.
     */
    public static void gotoActivity(Context context, HomeMetaData meta, int index, int from) {
        gotoActivity(context, meta, PlayConstant.VideoType.Normal, from, sCurPageId);
    }

    private static void gotoActivity(Context context, HomeMetaData meta, PlayConstant.VideoType videoType, int from, String pageId) {
        if (context == null || meta == null) {
            return;
        }
        LogInfo.log(TAG, "gotoActivity at=" + meta.at + " pid=" + meta.pid + " vid=" + meta.vid);
        switch (meta.at) {
            case 5:
                gotoWeb(context, !TextUtils.isEmpty(meta.webViewUrl) ? meta.webViewUrl : meta.url, meta.nameCn);
                return;
            case 11:
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MainActivityConfig(context).createForVip()));
                return;
            case 40:
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LetvVipActivityConfig(context).create(meta.nameCn, pageId)));
                return;
            default:
                break;
        }
        if (meta.pid > 0 || meta.vid > 0) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).create(
                    Math.max(meta.pid, 0), Math.max(meta.vid, 0), videoType == null ? PlayConstant.VideoType.Normal : videoType,
                    from, false, "", meta.pay == 1)));
        } else if (!TextUtils.isEmpty(meta.webViewUrl)) {
            gotoWeb(context, meta.webViewUrl, meta.nameCn);
        }
    }

    public static void gotoWeb(Context context, String url) {
        gotoWeb(context, url, "");
    }

    private static void gotoWeb(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        new LetvWebViewActivityConfig(context).launch(url, title);
    }

    public static void gotoChannelDetailItemActivity(Context context, ChannelListBean.Channel channel, boolean isFilter,
                                                     ChannelNavigation navigation, ArrayList<SiftKVP> siftKVPs, String title) {
        if (context == null || channel == null) {
            return;
        }
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                new ChannelDetailItemActivityConfig(context).create(channel, isFilter, navigation, siftKVPs, title)));
    }

    /**
     * Opens what an ad points at: its album or video. False when the ad names neither, for the
     * caller to handle.
     */
    public static boolean clickAdJump(AdElementMime ad, Context context) {
        if (ad == null || context == null) {
            return false;
        }
        long pid = BaseTypeUtils.stol(ad.pid);
        long vid = BaseTypeUtils.stol(ad.vid);
        if (pid <= 0 && vid <= 0) {
            return false;
        }
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                new AlbumPlayActivityConfig(context).create(Math.max(pid, 0), Math.max(vid, 0), 1, false)));
        return true;
    }

    /**
     * The app's download address is handed to the system, which downloads it.
     */
    public static void downloadApk(Context context, String url, String name) {
        viewUri(context, url);
    }

    /**
     * Stand-in for opening a mini program of another app (that app's SDK is not part of this
     * build): its address is handed to the system.
     */
    public static void goToMicroSoft(Context context, String platform, String path) {
        LogInfo.log(TAG, "goToMicroSoft " + platform + " " + path);
        viewUri(context, path);
    }

    /**
     * Stand-in for the TV remote control, which is not part of this build: nothing opens.
     */
    public static void openRemoter(Context context, String deviceId, String deviceName, String from) {
        LogInfo.log(TAG, "openRemoter: no remote control in this build");
    }

    public static ChannelListBean.Channel getVipChannel(Context context) {
        ChannelListBean list = BaseApplication.getInstance().getChannelList();
        if (list == null || list.listChannel == null) {
            return null;
        }
        for (ChannelListBean.Channel channel : list.listChannel) {
            if (channel != null && channel.id == VIP_CHANNEL_ID) {
                return channel;
            }
        }
        return null;
    }

    private static void viewUri(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().isAllowedJumpout = true;
            context.startActivity(intent);
        } catch (Exception e) {
            LogInfo.log(TAG, "no app opens " + url);
        }
    }
}
