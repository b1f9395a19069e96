/*
 * Stores, deletes and reads emoji rows of content, message and an integer type through the
 * provider at URI_EMOJITRACE. Rows are added one at a time or in bulk. They are removed by content
 * plus type or by whole type, and read back per type. The ContentResolver is fetched once in the
 * constructor and reused by every call.
 */
package com.letv.core.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.letv.core.bean.EmojiBean;

import java.util.ArrayList;
import java.util.List;

public class EmojiHandler {
    public Context mContext;

    public ContentResolver mContentResolver;

    public EmojiHandler(Context context) {
        mContext = context;
        mContentResolver = mContext.getContentResolver();
    }

    public void addEmoji(EmojiBean emoji) {
        ContentValues values = new ContentValues();
        values.put("content", emoji.emoji);
        values.put("message", emoji.message);
        values.put("type", emoji.type);
        mContentResolver.insert(LetvContentProvider.URI_EMOJITRACE, values);
    }

    /**
     * Columns here come from each bean's createEmojiContentValues, not from the mapping in
     * addEmoji. Exceptions from bulkInsert are printed and not rethrown. Building the array sits
     * outside the try.
     */
    public void batchAddEmoji(List<EmojiBean> emojis) {
        ContentValues[] values = new ContentValues[emojis.size()];
        for (int i = 0; i < emojis.size(); i++) {
            values[i] = emojis.get(i).createEmojiContentValues();
        }
        try {
            mContentResolver.bulkInsert(LetvContentProvider.URI_EMOJITRACE, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void deleteEmoji(String emoji,int type) {
        // The int type is appended as digits into the selection, while the content is bound
        // through the ? argument.
        String where = "content" + " = ? and " + "type" + " =  " + type;
        // String.valueOf keeps matching the literal "null" for a null emoji
        mContentResolver.delete(LetvContentProvider.URI_EMOJITRACE, where, new String[] { String.valueOf(emoji) });;
    }
    
    public void deleteAllEmojiByType(int type) {
        String where = "type" + " =  " + type;
        mContentResolver.delete(LetvContentProvider.URI_EMOJITRACE, where, null);;
    }

    /**
     * Returns null, not an empty list, when the cursor is null or has no rows, so callers must
     * check for null. The cursor is closed in finally if it is still open.
     */
    public ArrayList<EmojiBean> getAllEmoji(int type) {
        String where = "type" + " = " + type;
        Cursor cursor = mContentResolver.query(LetvContentProvider.URI_EMOJITRACE, null, where, null, null);
        ArrayList<EmojiBean> emojis = null;
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    emojis = new ArrayList<EmojiBean>();
                    while (cursor.moveToNext()) {
                        EmojiBean emoji = new EmojiBean();
                        emoji.type = cursor.getInt(cursor.getColumnIndex("type"));
                        emoji.message = cursor.getString(cursor.getColumnIndex("message"));
                        emoji.emoji = cursor.getString(cursor.getColumnIndex("content"));
                        emojis.add(emoji);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return emojis;
    }
    
    /**
     * Runs the same per-type query as getAllEmoji but only checks whether any row came back. A
     * null cursor or an exception leaves the result false.
     */
    public boolean isHasEmoji(int type) {
        String where = "type" + " = " + type;
        Cursor cursor = mContentResolver.query(LetvContentProvider.URI_EMOJITRACE, null, where, null, null);
        boolean isHas = false;
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    isHas = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return isHas;
    }


}
