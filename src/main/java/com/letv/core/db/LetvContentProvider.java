package com.letv.core.db;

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
 * The app's database (play records, channels, emoji, local videos, language settings, ...)
 * behind one content provider: each URI_* names one table, and the handlers of this package read
 * and write the tables through the content resolver.
 */
public class LetvContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.letv.android.client.LetvContentProvider";
    private static final String DATABASE_NAME = "letv.db";
    private static final int DATABASE_VERSION = 1;

    static final String TABLE_PLAYTRACE = "playtable";
    static final String TABLE_PLAYTRACE_WATCHED = "playtablewatched";
    static final String TABLE_CHANNELLISTTRACE = "channellisttrace";
    static final String TABLE_CHANNELHISLISTTRACE = "channelhislisttrace";
    static final String TABLE_EMOJITRACE = "emojitrace";
    static final String TABLE_LANGUAGE_SETTINGS = "language_settings";
    static final String TABLE_LOCALVIDEOTRACE = "localvideotrace";
    static final String TABLE_HOTTOPTRACE = "hottoptrace";
    static final String TABLE_LIVEBOOKTRACE = "livebooktrace";
    static final String TABLE_FAVORITETRACE = "favoritetrace";
    static final String TABLE_DOWNLOADTRACE = "downloadtrace";

    private static final String[] TABLES = {TABLE_PLAYTRACE, TABLE_PLAYTRACE_WATCHED, TABLE_CHANNELLISTTRACE,
            TABLE_CHANNELHISLISTTRACE, TABLE_EMOJITRACE, TABLE_LANGUAGE_SETTINGS, TABLE_LOCALVIDEOTRACE,
            TABLE_HOTTOPTRACE, TABLE_LIVEBOOKTRACE, TABLE_FAVORITETRACE, TABLE_DOWNLOADTRACE};

    public static final Uri URI_PLAYTRACE = uri(TABLE_PLAYTRACE);
    public static final Uri URI_PLAYTRACE_WATCHED = uri(TABLE_PLAYTRACE_WATCHED);
    public static final Uri URI_CHANNELLISTTRACE = uri(TABLE_CHANNELLISTTRACE);
    public static final Uri URI_CHANNELHISLISTTRACE = uri(TABLE_CHANNELHISLISTTRACE);
    public static final Uri URI_EMOJITRACE = uri(TABLE_EMOJITRACE);
    public static final Uri URI_LANGUAGE_SETTINGS_TRACE = uri(TABLE_LANGUAGE_SETTINGS);
    public static final Uri URI_LOCALVIDEOTRACE = uri(TABLE_LOCALVIDEOTRACE);
    public static final Uri URI_HOTTOPTRACE = uri(TABLE_HOTTOPTRACE);
    public static final Uri URI_LIVEBOOKTRACE = uri(TABLE_LIVEBOOKTRACE);
    public static final Uri URI_FAVORITETRACE = uri(TABLE_FAVORITETRACE);
    public static final Uri URI_DOWNLOADTRACE = uri(TABLE_DOWNLOADTRACE);

    private static final UriMatcher sMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            sMatcher.addURI(AUTHORITY, TABLES[i], i);
        }
    }

    private DatabaseHelper mHelper;

    private static Uri uri(String table) {
        return Uri.parse("content://" + AUTHORITY + "/" + table);
    }

    private static String table(Uri uri) {
        int match = sMatcher.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        return TABLES[match];
    }

    @Override
    public boolean onCreate() {
        mHelper = new DatabaseHelper(getContext());
        return true;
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
        long id = mHelper.getWritableDatabase().insert(table(uri), null, values);
        if (id < 0) {
            return null;
        }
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

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(make(TABLE_PLAYTRACE, "cid INTEGER", "pid INTEGER", "vid INTEGER", "nvid INTEGER", "uid TEXT",
                    "playtracefrom INTEGER", "vtype INTEGER", "type INTEGER", "vtime INTEGER", "htime INTEGER",
                    "utime INTEGER", "title TEXT", "img TEXT", "img300 TEXT", "nc TEXT", "videotypekey TEXT",
                    "upgc INTEGER", "segmentVideo INTEGER", "closurePid TEXT", "closureVid TEXT", "closureNextVid TEXT",
                    "closureAlbumTitle TEXT", "closureSource INTEGER", "pay INTEGER", "state INTEGER"));
            db.execSQL(make(TABLE_PLAYTRACE_WATCHED, "pid INTEGER", "vid INTEGER"));
            String[] channel = {"channelid TEXT", "numericKeys TEXT", "name TEXT", "ename TEXT", "channel_type TEXT",
                    "signal TEXT", "channelIcon TEXT", "hassave INTEGER", "is_pay INTEGER", "isRecord INTEGER",
                    "systemmillisecond INTEGER", "channelstatus TEXT"};
            db.execSQL(make(TABLE_CHANNELLISTTRACE, channel));
            db.execSQL(make(TABLE_CHANNELHISLISTTRACE, channel));
            db.execSQL(make(TABLE_EMOJITRACE, "content TEXT", "message TEXT", "type TEXT"));
            db.execSQL(make(TABLE_LANGUAGE_SETTINGS, "pid INTEGER", "audio_track_code TEXT", "subtitle_code TEXT"));
            db.execSQL(make(TABLE_LOCALVIDEOTRACE, "c_title TEXT", "c_path TEXT", "c_position INTEGER",
                    "c_createtime INTEGER", "c_filesize INTEGER", "c_timelength INTEGER", "c_video_w_h TEXT",
                    "c_video_type TEXT"));
            db.execSQL(make(TABLE_HOTTOPTRACE, "id TEXT", "top INTEGER"));
            db.execSQL(make(TABLE_LIVEBOOKTRACE, "md5 TEXT"));
            db.execSQL(make(TABLE_FAVORITETRACE, "pid INTEGER", "vid INTEGER", "cid INTEGER", "title TEXT",
                    "img TEXT", "type INTEGER", "utime INTEGER"));
            db.execSQL(make(TABLE_DOWNLOADTRACE, "vid INTEGER", "aid INTEGER", "cid INTEGER", "episodetitle TEXT",
                    "albumtitle TEXT", "totalsize INTEGER", "finish INTEGER", "filePath TEXT", "isWatch INTEGER",
                    "duration INTEGER"));
        }

        private static String make(String table, String... columns) {
            TableMaker maker = new TableMaker(table);
            maker.addColumn("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
            for (String column : columns) {
                int space = column.indexOf(' ');
                maker.addColumn(column.substring(0, space), column.substring(space + 1));
            }
            return maker.getSql();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (String table : TABLES) {
                db.execSQL("DROP TABLE IF EXISTS " + table);
            }
            onCreate(db);
        }
    }
}
