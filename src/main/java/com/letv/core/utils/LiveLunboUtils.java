package com.letv.core.utils;

import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.constant.LiveRoomConstant;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The live screens' page indexes (LiveRoomConstant.LIVE_INDEX_*) and their channel types, and
 * the channels switched to lately.
 */
public class LiveLunboUtils {
    /** The last channels switched to, the oldest first (at most ten, ChannelAdapter keeps it). */
    public static Queue<LiveBeanLeChannel> mChannelQueue = new LinkedList<LiveBeanLeChannel>();

    private static final String[] CHANNEL_TYPES = {
            LiveRoomConstant.CHANNEL_TYPE_ALL, LiveRoomConstant.CHANNEL_TYPE_LUNBO, LiveRoomConstant.CHANNEL_TYPE_WEISHI,
            LiveRoomConstant.CHANNEL_TYPE_SPORTS, LiveRoomConstant.CHANNEL_TYPE_MUSIC,
            LiveRoomConstant.CHANNEL_TYPE_ENTERTAINMENT, LiveRoomConstant.CHANNEL_TYPE_BRAND,
            LiveRoomConstant.CHANNEL_TYPE_GAME, LiveRoomConstant.CHANNEL_TYPE_INFORMATION,
            LiveRoomConstant.CHANNEL_TYPE_FINANCE, LiveRoomConstant.CHANNEL_TYPE_OTHER,
            LiveRoomConstant.CHANNEL_TYPE_VARIETY, LiveRoomConstant.CHANNEL_TYPE_HK_ALL,
            LiveRoomConstant.CHANNEL_TYPE_HK_MOVIE, LiveRoomConstant.CHANNEL_TYPE_HK_TVSERIES,
            LiveRoomConstant.CHANNEL_TYPE_HK_VARIETY, LiveRoomConstant.CHANNEL_TYPE_HK_MUSIC,
            LiveRoomConstant.CHANNEL_TYPE_HK_SPORTS, LiveRoomConstant.CHANNEL_TYPE_HK_PATERNITY,
            LiveRoomConstant.CHANNEL_TYPE_HK_NEWS_DOC, LiveRoomConstant.CHANNEL_TYPE_HK_LIFE};

    /** The channel type of the page, as the API and the channel tables name it. */
    public static String getRealChannelType(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= CHANNEL_TYPES.length) {
            return LiveRoomConstant.CHANNEL_TYPE_ALL;
        }
        return CHANNEL_TYPES[pageIndex];
    }

    /** The channel type under which the page's channels are stored in the database. */
    public static String getChannelDBType(int pageIndex) {
        return getRealChannelType(pageIndex);
    }

    /** The lunbo (carousel) page, and the Hong Kong pages, which are carousels too. */
    public static boolean isLunboIndex(int pageIndex) {
        return pageIndex == LiveRoomConstant.LIVE_INDEX_LUNBO
                || (pageIndex >= LiveRoomConstant.LIVE_INDEX_HK_ALL && pageIndex < CHANNEL_TYPES.length);
    }

    public static boolean isWeishiIndex(int pageIndex) {
        return pageIndex == LiveRoomConstant.LIVE_INDEX_WEISHI;
    }

    /** The pages of channels that play around the clock: lunbo and weishi. */
    public static boolean isLunBoWeiShiType(int pageIndex) {
        return isLunboIndex(pageIndex) || isWeishiIndex(pageIndex);
    }

    /** The launch mode of the page's live player. */
    public static int getLaunchMode(int pageIndex) {
        if (isLunboIndex(pageIndex)) {
            return LetvUtils.LAUNCH_MODE_LUNBO;
        }
        if (isWeishiIndex(pageIndex)) {
            return LetvUtils.LAUNCH_MODE_WEISHI;
        }
        return LetvUtils.LAUNCH_MODE_LIVE;
    }
}
