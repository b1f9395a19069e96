/*
 * Stores one audio track and subtitle choice per pid through the language settings content
 * provider URI, capped at 50 rows. save updates the row when the pid already exists; otherwise it
 * inserts, first deleting the row with the smallest _id if the table already holds 50 or more.
 * query reads one pid back into a LanguageSettings, or null. The read helpers catch and print
 * exceptions and fall back to false or null.
 */
package com.letv.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.letv.core.bean.LanguageSettings;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LogInfo;

public class LanguageSettingsTraceHandler {
    /**
     * Checked with >=, so saving a 51st distinct pid deletes one row first and the count stays at
     * 50.
     */
    private static final int MAX_RECORDs = 50;
    private Context mContext;

    public LanguageSettingsTraceHandler(Context context) {
        this.mContext = context;
    }

    private synchronized boolean isExceeded() {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = this.mContext.getContentResolver().query(LetvContentProvider.URI_LANGUAGE_SETTINGS_TRACE, null, null, null, null);
            // If the provider gives back no cursor, the resulting exception is caught and the
            // table is treated as not full.
            if (cursor.getCount() >= MAX_RECORDs) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LetvTools.closeCursor(cursor);
        }
        LogInfo.log("dev_user", "数据库已满？ = " + result);
        return result;
    }

    public boolean isAlreadyExist(long pid) {
        boolean result = false;
        Cursor cursor = null;
        // A pid of zero or less is never looked up and counts as absent, so save inserts it as a
        // new row.
        if (pid > 0) {
            try {
                cursor = this.mContext.getContentResolver().query(LetvContentProvider.URI_LANGUAGE_SETTINGS_TRACE, null, "pid=?", new String[]{"" + pid}, null);
                if (cursor.getCount() > 0) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                LetvTools.closeCursor(cursor);
            }
        } else {
            LetvTools.closeCursor(null);
        }
        return result;
    }

    public synchronized LanguageSettings query(long pid) {
        LanguageSettings languageSettings;
        languageSettings = null;
        Cursor cursor = null;
        try {
            cursor = this.mContext.getContentResolver().query(LetvContentProvider.URI_LANGUAGE_SETTINGS_TRACE, null, "pid=?", new String[]{"" + pid}, null);
            // Only the first matching row is read; when no row matches, null is returned.
            if (cursor.moveToNext()) {
                languageSettings = new LanguageSettings();
                languageSettings.pid = pid;
                languageSettings.audioTrackCode = cursor.getString(cursor.getColumnIndex("audio_track_code"));
                languageSettings.subtitleCode = cursor.getString(cursor.getColumnIndex("subtitle_code"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LetvTools.closeCursor(cursor);
        }
        return languageSettings;
    }

    public synchronized boolean save(LanguageSettings languageSettings) {
        boolean successful = false;
        if (languageSettings != null) {
            ContentValues values = new ContentValues();
            values.put("pid", Long.valueOf(languageSettings.pid));
            values.put("audio_track_code", languageSettings.audioTrackCode);
            values.put("subtitle_code", languageSettings.subtitleCode);
            if (isAlreadyExist(languageSettings.pid)) {
                // The update counts as successful only when exactly one row changed.
                successful = this.mContext.getContentResolver().update(LetvContentProvider.URI_LANGUAGE_SETTINGS_TRACE, values, "pid=?", new String[]{"" + languageSettings.pid}) == 1;
            } else {
                // Eviction runs only when a new pid is inserted, so updating an existing pid never
                // removes rows.
                if (isExceeded()) {
                    // Table is full: drop the oldest record before inserting
                    this.mContext.getContentResolver().delete(LetvContentProvider.URI_LANGUAGE_SETTINGS_TRACE, "_id = (SELECT MIN(_id) FROM (SELECT _id FROM language_settings ORDER BY _id ASC))", null);
                }
                // insert returns the new row's URI, and a null result counts as failure.
                successful = this.mContext.getContentResolver().insert(LetvContentProvider.URI_LANGUAGE_SETTINGS_TRACE, values) != null;
            }
        }
        return successful;
    }
}
