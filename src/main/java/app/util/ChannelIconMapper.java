package app.util;

import android.app.Activity;
import android.content.Context;

import com.letv.core.constant.LiveRoomConstant;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The live screens' mappings between a live type and its page index, and the programme times
 * ("yyyy-MM-dd HH:mm:ss", as the live servers give them) read and shown by the channel lists.
 */
public class ChannelIconMapper {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The keys of the live page's sort (LivePageBean.sort, "-" between them): a section hidden, the
     * coming-up programmes, the special programmes, the carousel and satellite channels, the replays;
     * any other key is a card block's sortID. */
    public static final String SORT_HIDDEN = "0";
    public static final String SORT_ORDER = "1";
    public static final String SORT_SPECIAL = "2";
    public static final String SORT_LUNBO = "3";
    public static final String SORT_WEISHI = "4";
    public static final String SORT_FANTASTIC = "5";

    /** A count as the live lists show it, as the play counts are shown. */
    public static String formatCount(Context context, int count) {
        return StringUtils.getPlayCountsToStr(count);
    }

    /** The page index (LiveRoomConstant.LIVE_INDEX_*) of a live type; the "all" page for an unknown type. */
    public static int getPageIndex(String liveType) {
        for (int index = LiveRoomConstant.LIVE_INDEX_ALL; index <= LiveRoomConstant.LIVE_INDEX_HK_LIFE; index++) {
            if (LiveLunboUtils.getRealChannelType(index).equals(liveType)) {
                return index;
            }
        }
        return LiveRoomConstant.LIVE_INDEX_ALL;
    }

    /** The channel types of the played-programmes screen's tabs (LiveAllPlayedActivity), in tab order. */
    private static final String[] ALL_PLAYED_TABS = {LiveRoomConstant.CHANNEL_TYPE_ALL,
            LiveRoomConstant.CHANNEL_TYPE_SPORTS, LiveRoomConstant.CHANNEL_TYPE_MUSIC,
            LiveRoomConstant.CHANNEL_TYPE_ENTERTAINMENT, LiveRoomConstant.CHANNEL_TYPE_GAME,
            LiveRoomConstant.CHANNEL_TYPE_BRAND, LiveRoomConstant.CHANNEL_TYPE_INFORMATION,
            LiveRoomConstant.CHANNEL_TYPE_FINANCE, LiveRoomConstant.CHANNEL_TYPE_OTHER};

    /**
     * The tab of the played-programmes screen that shows the channel type of the live page index
     * (LiveRoomConstant.LIVE_INDEX_*); the "all" tab (0) for an index without a tab of its own.
     */
    public static int getPageIndex(Activity activity, int pageIndex) {
        if (pageIndex < 0) {
            return 0;
        }
        String type = LiveLunboUtils.getRealChannelType(pageIndex);
        for (int tab = 0; tab < ALL_PLAYED_TABS.length; tab++) {
            if (ALL_PLAYED_TABS[tab].equals(type)) {
                return tab;
            }
        }
        return 0;
    }

    /** The live type that the page index stands for. */
    public static String getChannelType(int pageIndex) {
        return LiveLunboUtils.getRealChannelType(pageIndex);
    }

    /** The time in milliseconds; 0 when the text is not a programme time. */
    public static long parseTimeMillis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(TIME_PATTERN, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The hour and minute of a programme time ("20:30"); the text as it is when it is no programme time. */
    public static String formatTimeOfDay(String time) {
        long millis = parseTimeMillis(time);
        if (millis == 0) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("HH:mm", Locale.US).format(millis);
    }

    /** A programme's start as the lists show it beside the title: its hour and minute. */
    public static String formatPlayTime(String playTime) {
        return formatTimeOfDay(playTime);
    }
}
