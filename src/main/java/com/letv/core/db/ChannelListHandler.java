/*
 * Reads and writes saved live-channel rows through the content provider at
 * LetvContentProvider.URI_CHANNELLISTTRACE, and every lookup matches channel_type along with
 * either channelid or numericKeys. addToChannelList calls isExist first and skips the insert when
 * a row for that id and type is already there. Later calls change the hassave flag, the
 * channelstatus text or the whole row. The read methods map cursor columns back onto
 * LiveBeanLeChannel objects in a LiveBeanLeChannelList. Provider calls are wrapped in try blocks,
 * so failures come back as false or as a partly filled list rather than as exceptions.
 */
package com.letv.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelList;
import com.letv.core.utils.LetvTools;

public class ChannelListHandler {
    private Context mContext;

    public ChannelListHandler(Context context) {
        mContext = context;
    }

    /**
     * Returns true both when a new row is inserted and when a row with this channelid and type
     * already exists, so a true result does not tell the caller which happened. saveFlag is stored
     * as hassave and type as channel_type. channelstatus is not written here; getSaveChannelList
     * needs it to equal normal, and updateChannelStatus or updateByNumberkeys writes it.
     */
    public synchronized boolean addToChannelList(LiveBeanLeChannel updateData, String type) {
        Log.i("ChannelListHandler", "addToChannelList: " + updateData + ",type:" + type);
        try {
            if (updateData != null) {
                // isExist runs twice, once for the log and once for the check, so each add makes
                // two queries before the insert.
                Log.i("ChannelListHandler", "isExist(liveLunboWeishi.channelId, type): " + isExist(updateData.channelId, type));
                if (isExist(updateData.channelId, type)) {
                    return true;
                }
            }
            ContentValues values = new ContentValues();
            values.put("channelid", updateData.channelId);
            values.put("numericKeys", updateData.numericKeys);
            values.put("name", updateData.channelName);
            values.put("ename", updateData.channelEname);
            values.put("channel_type", type);
            values.put("signal", updateData.signal);
            values.put("channelIcon", updateData.channelIcon);
            values.put("hassave", updateData.saveFlag);
            values.put("is_pay", updateData.mIsPay);
            // The returned Uri is ignored; true only means the insert did not throw.
            mContext.getContentResolver().insert(LetvContentProvider.URI_CHANNELLISTTRACE, values);
            return true;
        } catch (Exception e) {
            Log.e("ChannelListHandler", "add save error", e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sets only hassave on the row matched by channelid and channel_type. Returns true only when
     * exactly one row changed, so no match and two matching rows both give false.
     */
    public synchronized boolean updateToChannelList(String channelid, int hasSave, String type) {
        ContentValues values = new ContentValues();
        values.put("hassave", hasSave);
        try {
            int col = mContext.getContentResolver().update(LetvContentProvider.URI_CHANNELLISTTRACE, values, "channelid=? and channel_type=?",
                    new String[] { channelid, type });
            return col == 1 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads every row of channelType whatever its hassave or channelstatus. For the type weishi,
     * numericKeys is set to an empty string instead of being read from the cursor. If the query or
     * a getColumnIndexOrThrow lookup throws, the error is logged and the rows mapped so far are
     * returned.
     */
    public synchronized LiveBeanLeChannelList getAllChannelList(String channelType) {
        Cursor cursor = null;
        LiveBeanLeChannelList list = new LiveBeanLeChannelList();
        try {
            cursor = mContext.getContentResolver().query(LetvContentProvider.URI_CHANNELLISTTRACE, null, "channel_type=?", new String[] { channelType }, null);
            Log.i("ChannelListHandler", "cursor count:" + cursor.getCount());
            while (cursor.moveToNext()) {
                LiveBeanLeChannel trace = new LiveBeanLeChannel();
                trace.channelId = cursor.getString(cursor.getColumnIndexOrThrow("channelid"));
                if("weishi".equals(channelType)){
                    trace.numericKeys = "";
                }else{
                    trace.numericKeys = cursor.getString(cursor.getColumnIndexOrThrow("numericKeys"));
                }
                trace.channelName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                trace.channelEname = cursor.getString(cursor.getColumnIndexOrThrow("ename"));
                trace.signal = cursor.getString(cursor.getColumnIndexOrThrow("signal"));
                trace.channelIcon = cursor.getString(cursor.getColumnIndexOrThrow("channelIcon"));
                trace.saveFlag = cursor.getInt(cursor.getColumnIndexOrThrow("hassave"));
                trace.mIsPay = cursor.getInt(cursor.getColumnIndexOrThrow("is_pay"));
                list.add(trace);
            }
            // Returning from inside try still runs the finally block, so the cursor is closed
            // before the caller gets the list.
            return list;
        } catch (Exception e) {
            Log.e("ChannelListHandler", "find data", e);
            e.printStackTrace();
        } finally {
            LetvTools.closeCursor(cursor);
        }
        return list;
    }

    // 查询已收藏且状态正常的频道列表
    public synchronized LiveBeanLeChannelList getSaveChannelList(String type) {
        // The selection binds 1, normal and type in that order, so a row is returned only when it
        // is flagged saved and also has status normal. Unlike getAllChannelList, numericKeys is
        // read as stored for every type.
        Cursor cursor = null;
        LiveBeanLeChannelList list = new LiveBeanLeChannelList();
        try {
            cursor = mContext.getContentResolver().query(LetvContentProvider.URI_CHANNELLISTTRACE, null, "hassave" + "=" + " ? and " + "channelstatus"
                    + "=" + " ? and " + "channel_type" + "=?", new String[] { "1", "normal", type }, null);
            while (cursor.moveToNext()) {
                LiveBeanLeChannel trace = new LiveBeanLeChannel();
                trace.channelId = cursor.getString(cursor.getColumnIndexOrThrow("channelid"));
                trace.numericKeys = cursor.getString(cursor.getColumnIndexOrThrow("numericKeys"));
                trace.channelName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                trace.channelEname = cursor.getString(cursor.getColumnIndexOrThrow("ename"));
                trace.signal = cursor.getString(cursor.getColumnIndexOrThrow("signal"));
                trace.channelIcon = cursor.getString(cursor.getColumnIndexOrThrow("channelIcon"));
                trace.saveFlag = cursor.getInt(cursor.getColumnIndexOrThrow("hassave"));
                trace.mIsPay = cursor.getInt(cursor.getColumnIndexOrThrow("is_pay"));
                list.add(trace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LetvTools.closeCursor(cursor);
        }
        return list;
    }

    // 收藏，取消收藏
    public synchronized boolean updateChannelStatus(LiveBeanLeChannel updateData, String channelStatus, String type) {
        // Writes channelstatus and the display fields, matching on channelid and type, but leaves
        // hassave and channel_type unchanged. Returns true only when exactly one row is updated;
        // zero or several matches, or an exception, give false.
        ContentValues value = new ContentValues();
        value.put("channelstatus", channelStatus);
        value.put("channelid", updateData.channelId);
        value.put("numericKeys", updateData.numericKeys);
        value.put("name", updateData.channelName);
        value.put("ename", updateData.channelEname);
        value.put("signal", updateData.signal);
        value.put("channelIcon", updateData.channelIcon);
        value.put("is_pay", updateData.mIsPay);
        try {
            int col = mContext.getContentResolver().update(LetvContentProvider.URI_CHANNELLISTTRACE, value, "channelid" + "=?" + " and " + "channel_type" + "=?", new String[] { updateData.channelId, type });
            if (col == 1)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    // 按键进行直播收藏或取消收藏
    public synchronized boolean updateByNumberkeys(LiveBeanLeChannel channel, String channelStatus, String Isrecord, String type) {
        // A null channel returns false at once. Rows are matched by numericKeys and channel_type,
        // not by id, so every row with that number key in the type is overwritten, including its
        // channelid. isRecord and systemmillisecond are stamped too. The row count from update is
        // discarded, so true only means nothing threw.
        if (channel == null) {
            return false;
        }
        try {
            ContentValues value = new ContentValues();
            value.put("channelid", channel.channelId);
            value.put("numericKeys", channel.numericKeys);
            value.put("name", channel.channelName);
            value.put("ename", channel.channelEname);
            value.put("signal", channel.signal);
            value.put("channelIcon", channel.channelIcon);
            value.put("isRecord", Isrecord);
            value.put("systemmillisecond", channel.currentmillisecond);
            value.put("channelstatus", channelStatus);
            value.put("is_pay", channel.mIsPay);
            mContext.getContentResolver().update(LetvContentProvider.URI_CHANNELLISTTRACE, value, "numericKeys=? and channel_type=?",
                    new String[] { channel.numericKeys + "", type });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 删除指定频道
    public synchronized boolean delete(LiveBeanLeChannel updateData, String type) {
        // Returns true when at least one row with this id and type was deleted, and false when
        // nothing matched or the delete threw.
        boolean deleteFlag = false;
        try {
            deleteFlag = mContext.getContentResolver().delete(LetvContentProvider.URI_CHANNELLISTTRACE, "channelid=? and channel_type=?",
                    new String[] { updateData.channelId, type }) > 0 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteFlag;
    }

    // 查询频道是否已收藏
    public synchronized boolean hasCollectChannel(String channelid, String type) {
        // Reads hassave from the first matching row only and returns true just when it is 1. A
        // null cursor, no match or an exception gives false.
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(LetvContentProvider.URI_CHANNELLISTTRACE, null, "channelid" + "= ? and " + "channel_type" + "=?", new String[] { channelid, type }, null);
            boolean flag = false;
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                int hassave = cursor.getInt(cursor.getColumnIndexOrThrow("hassave"));
                flag = (hassave == 1) ? true : false;
            }
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LetvTools.closeCursor(cursor);
        }
        return false;
    }

    // 是否存在该数据
    public synchronized boolean isExist(String channelid, String type) {
        // True when any row has this channelid and type. False when there is none, when the cursor
        // is null or when the query throws. A null channelid is sent as the text null.
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(LetvContentProvider.URI_CHANNELLISTTRACE, null, "channelid=? and channel_type=?",
                    new String[] { channelid + "", type }, null);
            if (cursor == null) {
                return false;
            }
            if (cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LetvTools.closeCursor(cursor);
        }
        return false;
    }

    // 是否存在该数据
    public boolean isExistByNumberKeysAndStatus(String numbersKeys, String type) {
        // Counts only rows whose channelstatus is delete, so a row with the same number key and
        // status normal gives false. This method is not synchronized, unlike its neighbours.
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(LetvContentProvider.URI_CHANNELLISTTRACE, null, "numericKeys" + "=? and " + "channelstatus"
                    + "=" + " ? and " + "channel_type" + "=?", new String[] { numbersKeys + "", "delete", type }, null);
            if (cursor == null) {
                return false;
            }
            if (cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LetvTools.closeCursor(cursor);
        }
        return false;
    }

    // 编辑直播收藏频道
    public synchronized boolean updateByChannelId(LiveBeanLeChannel updateData, String type) {
        // Rewrites the row matched by channelid and type, including hassave taken from saveFlag,
        // but leaves channelstatus unchanged. A null argument returns false. Otherwise true is
        // returned whenever update does not throw, even if no row matched.
        if (updateData == null) {
            return false;
        }
        try {
            ContentValues value = new ContentValues();
            value.put("channelid", updateData.channelId);
            value.put("numericKeys", updateData.numericKeys);
            value.put("name", updateData.channelName);
            value.put("ename", updateData.channelEname);
            value.put("signal", updateData.signal);
            value.put("channelIcon", updateData.channelIcon);
            value.put("hassave", updateData.saveFlag);
            value.put("is_pay", updateData.mIsPay);
            mContext.getContentResolver().update(LetvContentProvider.URI_CHANNELLISTTRACE, value, "channelid=? and channel_type=?",
                    new String[] { updateData.channelId + "", type });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
