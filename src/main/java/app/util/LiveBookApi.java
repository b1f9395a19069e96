package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.letv.core.BaseApplication;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.db.LetvContentProvider;
import com.letv.core.utils.MD5;

/**
 * The bookings kept on the device: one row of the live booking trace (column "md5") a programme,
 * keyed by its title, channel name, channel code and start time to the minute.
 */
public class LiveBookApi {

    /** The stored key of a programme; the start time is cut to the minute ("yyyy-MM-dd HH:mm"). */
    private static String key(String title, String channelName, String code, String playTime) {
        if (playTime != null && playTime.length() > 16) {
            playTime = playTime.substring(0, 16);
        }
        return MD5.toMd5(title + channelName + code + playTime);
    }

    /** The stored key of a live programme (LiveBookTask books it by these fields). */
    public static String getBookKey(LiveRemenListBean.LiveRemenBaseBean bean) {
        return key(bean.title, bean.channelName, bean.ch, bean.beginTime);
    }

    /** The stored key of a programme from a booking's answer (BookCallback's fields). */
    public static String buildBookKey(String title, String channelName, String code, String playTime) {
        return key(title, channelName, code, playTime);
    }

    /** Stores a booking the server confirmed (LiveBookManager's add). */
    public static void saveBook(Context context, String title, String channelName, String code, String playTime,
                                String endTime, String liveId, int launchMode) {
        String md5 = key(title, channelName, code, playTime);
        if (!hasKey(context, md5)) {
            ContentValues values = new ContentValues();
            values.put("md5", md5);
            context.getContentResolver().insert(LetvContentProvider.URI_LIVEBOOKTRACE, values);
        }
    }

    /** Removes a booking the server cancelled (LiveBookManager's cancel). */
    public static void deleteBook(Context context, String title, String channelName, String code, String playTime) {
        context.getContentResolver().delete(LetvContentProvider.URI_LIVEBOOKTRACE, "md5=?",
                new String[]{key(title, channelName, code, playTime)});
    }

    /** Whether the programme starting at playTime ("yyyy-MM-dd HH:mm") is booked. */
    public static boolean hasBook(String title, String channelName, String code, String playTime) {
        return hasKey(BaseApplication.getInstance(), key(title, channelName, code, playTime));
    }

    private static boolean hasKey(Context context, String md5) {
        Cursor cursor = context.getContentResolver().query(LetvContentProvider.URI_LIVEBOOKTRACE, null, "md5=?",
                new String[]{md5}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
