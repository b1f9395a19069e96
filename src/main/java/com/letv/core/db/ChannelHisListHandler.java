package com.letv.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelList;
import com.letv.core.utils.LetvTools;

/**
 * The channel history table behind the content provider: the channels of each channel type, with
 * isRecord set on those watched and systemmillisecond holding when each was last watched.
 */
public class ChannelHisListHandler {
    private static final String TAG = "ChannelHisListHandler";
    private Context mContext;

    public ChannelHisListHandler(Context context) {
        mContext = context;
    }

    /** Inserts the channel unless a row of the same id and type exists. */
    public synchronized boolean addToChannelList(LiveBeanLeChannel channel, String type) {
        if (channel == null) {
            return false;
        }
        try {
            if (isExist(channel.channelId, type)) {
                return true;
            }
            ContentValues values = new ContentValues();
            values.put("channelid", channel.channelId);
            values.put("numericKeys", channel.numericKeys);
            values.put("name", channel.channelName);
            values.put("ename", channel.channelEname);
            values.put("channel_type", type);
            values.put("signal", channel.signal);
            values.put("channelIcon", channel.channelIcon);
            values.put("hassave", channel.saveFlag);
            values.put("is_pay", channel.mIsPay);
            values.put("isRecord", channel.isRecord);
            values.put("systemmillisecond", channel.currentmillisecond);
            mContext.getContentResolver().insert(LetvContentProvider.URI_CHANNELHISLISTTRACE, values);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "add error", e);
            return false;
        }
    }

    /** Marks the channel as watched now. */
    public synchronized boolean updateHisChannel(String channelId, String type) {
        ContentValues values = new ContentValues();
        values.put("isRecord", 1);
        values.put("systemmillisecond", System.currentTimeMillis());
        try {
            return mContext.getContentResolver().update(LetvContentProvider.URI_CHANNELHISLISTTRACE, values,
                    "channelid=? and channel_type=?", new String[]{channelId, type}) > 0;
        } catch (Exception e) {
            Log.e(TAG, "update error", e);
            return false;
        }
    }

    public synchronized boolean updateChannelStatus(LiveBeanLeChannel channel, String channelStatus, String type) {
        ContentValues values = new ContentValues();
        values.put("channelstatus", channelStatus);
        try {
            return mContext.getContentResolver().update(LetvContentProvider.URI_CHANNELHISLISTTRACE, values,
                    "channelid=? and channel_type=?", new String[]{channel.channelId, type}) > 0;
        } catch (Exception e) {
            Log.e(TAG, "update status error", e);
            return false;
        }
    }

    public synchronized boolean delete(LiveBeanLeChannel channel, String type) {
        try {
            return mContext.getContentResolver().delete(LetvContentProvider.URI_CHANNELHISLISTTRACE,
                    "channelid=? and channel_type=?", new String[]{channel.channelId, type}) > 0;
        } catch (Exception e) {
            Log.e(TAG, "delete error", e);
            return false;
        }
    }

    public synchronized boolean isExist(String channelId, String type) {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(LetvContentProvider.URI_CHANNELHISLISTTRACE, null,
                    "channelid=? and channel_type=?", new String[]{channelId, type}, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            LetvTools.closeCursor(cursor);
        }
    }

    /** Every channel of the type; an empty list when there is none. */
    public synchronized LiveBeanLeChannelList getAllChannelList(String type) {
        return query("channel_type=?", new String[]{type}, null);
    }

    /** The watched channels of the type, the last watched first. */
    public synchronized LiveBeanLeChannelList getHisChannelList(String type) {
        return query("isRecord=? and channel_type=?", new String[]{"1", type}, "systemmillisecond DESC");
    }

    /** The channel of the type watched last, or null. */
    public synchronized LiveBeanLeChannel getLastHisChannel(String type) {
        LiveBeanLeChannelList list = getHisChannelList(type);
        return list.mLiveBeanLeChannelList.isEmpty() ? null : list.mLiveBeanLeChannelList.get(0);
    }

    private LiveBeanLeChannelList query(String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        LiveBeanLeChannelList list = new LiveBeanLeChannelList();
        try {
            cursor = mContext.getContentResolver().query(LetvContentProvider.URI_CHANNELHISLISTTRACE, null,
                    selection, selectionArgs, sortOrder);
            while (cursor != null && cursor.moveToNext()) {
                LiveBeanLeChannel channel = new LiveBeanLeChannel();
                channel.channelId = cursor.getString(cursor.getColumnIndexOrThrow("channelid"));
                channel.numericKeys = cursor.getString(cursor.getColumnIndexOrThrow("numericKeys"));
                channel.channelName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                channel.channelEname = cursor.getString(cursor.getColumnIndexOrThrow("ename"));
                channel.signal = cursor.getString(cursor.getColumnIndexOrThrow("signal"));
                channel.channelIcon = cursor.getString(cursor.getColumnIndexOrThrow("channelIcon"));
                channel.saveFlag = cursor.getInt(cursor.getColumnIndexOrThrow("hassave"));
                channel.mIsPay = cursor.getInt(cursor.getColumnIndexOrThrow("is_pay"));
                channel.isRecord = cursor.getInt(cursor.getColumnIndexOrThrow("isRecord"));
                channel.currentmillisecond = cursor.getLong(cursor.getColumnIndexOrThrow("systemmillisecond"));
                list.add(channel);
            }
        } catch (Exception e) {
            Log.e(TAG, "query error", e);
        } finally {
            LetvTools.closeCursor(cursor);
        }
        return list;
    }
}
