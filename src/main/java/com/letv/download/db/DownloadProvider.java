package com.letv.download.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The download tables: one row an album (download_album) and one row a video (download_video),
 * read and written by DownloadManager and watched by the download pages' loaders.
 */
public class DownloadProvider extends ContentProvider {
    public static final String AUTHORITY = "com.letv.android.client.download";
    public static final String TABLE_ALBUM = "download_album";
    public static final String TABLE_VIDEO = "download_video";

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, TABLE_ALBUM, 1);
        MATCHER.addURI(AUTHORITY, TABLE_VIDEO, 2);
    }

    private SQLiteOpenHelper mHelper;

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_ALBUM + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, aid INTEGER UNIQUE,"
                    + " pic TEXT, albumTitle TEXT, albumTotalSize INTEGER, albumVideoNum INTEGER, isWatch INTEGER,"
                    + " albumVersion INTEGER, isRecom INTEGER, isVideoNormal INTEGER, timestamp INTEGER,"
                    + " finishTimestamp INTEGER, sourceFrom INTEGER)");
            db.execSQL("CREATE TABLE " + TABLE_VIDEO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, vid INTEGER UNIQUE,"
                    + " aid INTEGER, pid INTEGER, cid INTEGER, ord INTEGER, name TEXT, episode TEXT, pic TEXT,"
                    + " duration INTEGER, btime INTEGER, etime INTEGER, videoTypeKey TEXT, mmsid TEXT, streamType INTEGER, isVipDownload INTEGER, isWatch INTEGER,"
                    + " isNew INTEGER, state INTEGER, downloadUrl TEXT, filePath TEXT, fileFullPath TEXT,"
                    + " totalsize INTEGER, downloaded INTEGER, errorCode INTEGER, errorMsg TEXT, timestamp INTEGER,"
                    + " finishTimestamp INTEGER, sourceFrom INTEGER, transferType INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        mHelper = new Helper(getContext());
        return true;
    }

    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case 1:
                return TABLE_ALBUM;
            case 2:
                return TABLE_VIDEO;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = mHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mHelper.getWritableDatabase().insertWithOnConflict(table(uri), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
