package com.letv.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.letv.core.bean.DownloadDBListBean;
import com.letv.core.utils.LetvTools;

/**
 * The download table: one row a downloaded video, with whether the user has watched it.
 */
public class DownloadTraceHandler {
    private final Context mContext;

    public DownloadTraceHandler(Context context) {
        mContext = context;
    }

    /** The finished download of the video, or null. */
    public synchronized DownloadDBListBean.DownloadDBBean getTitleInFinish(long vid) {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(LetvContentProvider.URI_DOWNLOADTRACE, null,
                    "vid=? AND finish=?", new String[]{String.valueOf(vid), "4"}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            DownloadDBListBean.DownloadDBBean bean = new DownloadDBListBean.DownloadDBBean();
            bean.vid = cursor.getInt(cursor.getColumnIndexOrThrow("vid"));
            bean.aid = cursor.getInt(cursor.getColumnIndexOrThrow("aid"));
            bean.cid = cursor.getInt(cursor.getColumnIndexOrThrow("cid"));
            bean.episodetitle = cursor.getString(cursor.getColumnIndexOrThrow("episodetitle"));
            bean.albumtitle = cursor.getString(cursor.getColumnIndexOrThrow("albumtitle"));
            bean.totalsize = cursor.getLong(cursor.getColumnIndexOrThrow("totalsize"));
            bean.finish = cursor.getInt(cursor.getColumnIndexOrThrow("finish"));
            bean.filePath = cursor.getString(cursor.getColumnIndexOrThrow("filePath"));
            bean.isWatch = cursor.getInt(cursor.getColumnIndexOrThrow("isWatch"));
            bean.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
            return bean;
        } finally {
            LetvTools.closeCursor(cursor);
        }
    }

    /** Saves the user's state of the download: watched, and where its file is. */
    public synchronized void changeUserStatus(DownloadDBListBean.DownloadDBBean bean) {
        ContentValues values = new ContentValues();
        values.put("isWatch", bean.isWatch);
        values.put("filePath", bean.filePath);
        mContext.getContentResolver().update(LetvContentProvider.URI_DOWNLOADTRACE, values, "vid=?",
                new String[]{String.valueOf(bean.vid)});
    }
}
