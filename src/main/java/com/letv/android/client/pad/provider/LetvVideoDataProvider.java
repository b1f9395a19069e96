/*
 * Exposes six SQLite tables (mAlbum, collect, download, episode, searchhistory, pushImage) through
 * the Android ContentProvider interface. Each of query, insert, update and delete resolves the
 * incoming URI to one table name through the shared static UriMatcher, runs the operation on the
 * database owned by the inner SQLiteOpenHelper, and then notifies observers of that same URI. The
 * helper is only constructed in onCreate, so the CRUD methods rely on the platform calling
 * onCreate before any of them. The schema for fresh installs and the stepwise migration of older
 * databases both live in the helper, which the framework invokes lazily on the first
 * getReadableDatabase or getWritableDatabase call.
 */
package com.letv.android.client.pad.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

public class LetvVideoDataProvider extends ContentProvider {

    private static final String  TAG         = LetvVideoDataProvider.class.getSimpleName();
    /**
     * Match codes returned by URI_MATCHER; each path registered in the static block maps to one of
     * these, and every CRUD method switches on them to pick a table.
     */
    private static final int URI_ALBUM_DIR = 100;
    private static final int URI_COLLECT_DIR = 101;
    private static final int URI_DOWNLOAD_DIR = 102;
    /**
     * The collect/groupbycid code is handled only by query; delete, insert and update have no case
     * for it and fall into their default branch, which throws.
     */
    private static final int URI_COLLECT_GROUPBY_CID = 103;
    private static final int URI_EPISODE_DIR = 104;
    private static final int URI_SEARCH_HISTORY_DIR = 105;
    private static final int URI_PUSH_IMAGE_DIR = 106;

    /**
     * The constructor argument is the code for the authority root; -1 equals UriMatcher.NO_MATCH,
     * so both a bare root URI and an unregistered path reach each method's default branch.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(-1);
    /**
     * Public projection arrays that this class never reads itself; each name in them appears as a
     * column in the matching CREATE TABLE statement in the helper below.
     */
    public static final String[] COLUMNS_ALBUM = { "_id", "albumid", "cid", "vid", "immsid", "name", "icon", "playedposition", "episode_id", "play_url", "is_finish", "style", "is_yl", "at", "v_type", "isvip", "vip_price", "vip_pf",
            "vip_allowmonth", "vip_paydata" };
    public static final String[] COLUMNS_COLLECT = { "_id", "albumid", "name", "style", "is_yl", "at", "v_type", "icon", "cid", "isvip", "vip_price", "vip_pf", "vip_allowmonth" };
    public static final String[] COLUMNS_DOWNLOAD = { "videoid", "title", "downUrl", "imgUrl", "downState", "currSize", "fileSize", "downpath", "videoInfo", "style", "episode_id", "specialId", "downtime", "at", "type", "cid",
            "definition" };
    public static final String[] COLUMNS_EPISODE = { "_id", "title", "url", "vid", "videotype", "lmid", "hmid", "lsize", "hsize", "hUrl", "btime", "etime", "album_id", "down", "d800" };
    public static final String[] COLUMNS_SEARCH_HISTORY = { "_id", "name", "timestamp" };
    public static final String[] COLUMNS_PUSH_IMAGE = { "_id", "url", "startTime", "endTime", "isTop" };

    static {
        // Only whole-table paths are registered and no "#" id pattern exists, so a URI with an
        // appended row id does not match; callers narrow rows through selection and selectionArgs
        // instead.
        URI_MATCHER.addURI(LetvDatabase.AUTHORITY, "mAlbum", URI_ALBUM_DIR);
        URI_MATCHER.addURI(LetvDatabase.AUTHORITY, "collect", URI_COLLECT_DIR);
        URI_MATCHER.addURI(LetvDatabase.AUTHORITY, "download", URI_DOWNLOAD_DIR);
        URI_MATCHER.addURI(LetvDatabase.AUTHORITY, "collect/groupbycid", URI_COLLECT_GROUPBY_CID);
        URI_MATCHER.addURI(LetvDatabase.AUTHORITY, "episode", URI_EPISODE_DIR);
        URI_MATCHER.addURI(LetvDatabase.AUTHORITY, "searchhistory", URI_SEARCH_HISTORY_DIR);
        URI_MATCHER.addURI(LetvDatabase.AUTHORITY, "pushImage", URI_PUSH_IMAGE_DIR);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;

        // The switch runs after the writable database is opened, so an unknown URI still opens or
        // upgrades the database before the exception is thrown.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        String table = "";
        switch (URI_MATCHER.match(uri)) {
        case URI_ALBUM_DIR:
            table = "mAlbum";
            break;
        case URI_COLLECT_DIR:
            table = "collect";
            break;
        case URI_DOWNLOAD_DIR:
            table = "download";
            break;
        case URI_EPISODE_DIR:
            table = "episode";
            break;
        case URI_SEARCH_HISTORY_DIR:
            table = "searchhistory";
            break;
        case URI_PUSH_IMAGE_DIR:
            table = "pushImage";
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // A null selection removes every row of the chosen table; count is whatever
        // SQLiteDatabase.delete reports.
        count = db.delete(table, selection, selectionArgs);
        // Observers are notified on the exact URI that was passed in, which is the same URI query
        // attaches to its cursors; the notification fires even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI, matched or not.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues _values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        // The caller's values are copied into a new ContentValues, so the insert never touches the
        // argument; a null argument becomes an empty set, which then depends on nullColumnHack to
        // form a valid INSERT.
        ContentValues values;
        if (_values != null) {
            values = new ContentValues(_values);
        } else {
            values = new ContentValues();
        }

        // nullColumnHack names the column SQLite receives an explicit NULL for when values is
        // empty, because an INSERT listing no columns is not valid SQL.
        String table, nullColumnHack;
        Uri contentUri;

        switch (URI_MATCHER.match(uri)) {
        case URI_ALBUM_DIR:
            table = "mAlbum";
            nullColumnHack = "albumid";
            contentUri = LetvDatabase.AlbumTable.CONTENT_URI;
            break;
        case URI_COLLECT_DIR:
            table = "collect";
            nullColumnHack = "albumid";
            contentUri = LetvDatabase.CollectTable.CONTENT_URI;
            break;
        case URI_DOWNLOAD_DIR:
            table = "download";
            nullColumnHack = "videoid";
            contentUri = LetvDatabase.DownloadTable.CONTENT_URI;
            break;
        case URI_EPISODE_DIR:
            table = "episode";
            nullColumnHack = "album_id";
            contentUri = LetvDatabase.EpisodeTable.CONTENT_URI;
            break;
        case URI_SEARCH_HISTORY_DIR:
            table = "searchhistory";
            nullColumnHack = "name";
            contentUri = LetvDatabase.SearchHistoryTable.CONTENT_URI;
            break;
        case URI_PUSH_IMAGE_DIR:
            table = "pushImage";
            nullColumnHack = "url";
            contentUri = LetvDatabase.PushImageTable.CONTENT_URL;
            break;
        default:
            throw new UnsupportedOperationException("Invalid URI " + uri);
        }

        // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, and rowid
        // values start at 1, so rowId > 0 marks success. Example: inserting into collect with new
        // row id 7 returns CollectTable.CONTENT_URI with "/7" appended.
        long rowId = db.insert(table, nullColumnHack, values);

        if (rowId > 0) {
            Uri itemUri = ContentUris.withAppendedId(contentUri, rowId);
            // The change is announced on the incoming table URI, not on the returned item URI.
            getContext().getContentResolver().notifyChange(uri, null);
            return itemUri;
        }
        // Reached when db.insert returned -1 or 0; the failure surfaces to the caller as an
        // android.database.SQLException.
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is opened, created or upgraded later, on the
        // first getReadableDatabase or getWritableDatabase call from a CRUD method.
        mOpenHelper = new OpenDatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;

        SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
        // Stays null except for collect/groupbycid, where the query collapses collect to one row
        // per distinct cid; SQLite takes the non-grouped columns of each group from one of its
        // rows.
        String groupby = null;

        switch (URI_MATCHER.match(uri)) {
        case URI_ALBUM_DIR:
            sqlBuilder.setTables("mAlbum");
            break;
        case URI_COLLECT_DIR:
            sqlBuilder.setTables("collect");
            break;
        case URI_DOWNLOAD_DIR:
            sqlBuilder.setTables("download");
            break;
        case URI_COLLECT_GROUPBY_CID:
            sqlBuilder.setTables("collect");
            groupby = "cid";
            break;
        case URI_EPISODE_DIR:
            sqlBuilder.setTables("episode");
            break;
        case URI_SEARCH_HISTORY_DIR:
            sqlBuilder.setTables("searchhistory");
            break;
        case URI_PUSH_IMAGE_DIR:
            sqlBuilder.setTables("pushImage");
            break;

        default:
            // Unknown URIs raise IllegalStateException here, whereas delete and update throw
            // IllegalArgumentException and insert throws UnsupportedOperationException, so a
            // caller catching one type does not catch all of them.
            throw new IllegalStateException("Unknown URL: " + uri.toString());
        }

        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        // projection, selection, selectionArgs and sortOrder pass straight through to SQLite
        // unchanged; a null projection returns every column of the table.
        c = sqlBuilder.query(db, projection, selection, selectionArgs, groupby, null /* no having */, sortOrder);
        if (c != null) {
            // Registering the cursor on the queried URI lets the notifyChange calls in delete,
            // insert and update on the same URI reach cursors the caller still holds.
            c.setNotificationUri(this.getContext().getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName;
        int count = 0;

        // As in delete, the database is opened before the URI is checked.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        switch (URI_MATCHER.match(uri)) {
        case URI_ALBUM_DIR:
            tableName = "mAlbum";
            break;
        case URI_COLLECT_DIR:
            tableName = "collect";
            break;
        case URI_DOWNLOAD_DIR:
            tableName = "download";
            break;
        case URI_EPISODE_DIR:
            tableName = "episode";
            break;
        case URI_SEARCH_HISTORY_DIR:
            tableName = "searchhistory";
            break;
        case URI_PUSH_IMAGE_DIR:
            tableName = "pushImage";
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // SQLiteDatabase.update throws IllegalArgumentException when values is null or empty, so a
        // caller must supply at least one column; a null selection updates every row.
        count = db.update(tableName, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Set once in onCreate and shared by all four CRUD methods; each call asks it for a database
     * rather than holding one.
     */
    private OpenDatabaseHelper mOpenHelper;

    /**
     * Non-static inner helper, so each instance is bound to the provider that created it and can
     * read its TAG.
     */
    private final class OpenDatabaseHelper extends SQLiteOpenHelper {

        public static final String DB_NAME    = "letvpadvideo.db";
        /**
         * When the stored database version is below this number, SQLiteOpenHelper calls onUpgrade
         * with the stored version as oldVersion; raising it is what triggers new migration blocks.
         */
        public static final int    DB_VERSION = 11;

        public OpenDatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.e("D", "SQLiteDatabase onCreate ");
            // A fresh install gets the current schema directly from these six statements and never
            // runs onUpgrade.
            db.execSQL("CREATE TABLE mAlbum (_id INTEGER PRIMARY KEY, albumid TEXT, cid TEXT, vid TEXT, immsid TEXT, name TEXT, icon TEXT, playedposition TEXT, episode_id TEXT, play_url TEXT, is_finish TEXT, style TEXT, is_yl TEXT, at TEXT, v_type TEXT ,isvip TEXT ,vip_price TEXT ,vip_pf TEXT ,vip_allowmonth TEXT ,vip_paydata TEXT is_single TEXT );");

            db.execSQL("CREATE TABLE collect (_id INTEGER PRIMARY KEY, albumid TEXT, name TEXT, style TEXT, is_yl TEXT, at TEXT, v_type TEXT, icon TEXT, cid TEXT ,isvip TEXT ,vip_price TEXT ,vip_pf TEXT ,vip_allowmonth TEXT is_single TEXT );");

            db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY, videoid TEXT, title TEXT, downUrl TEXT, imgUrl TEXT, downState TEXT, currSize TEXT, fileSize TEXT, downpath TEXT, videoInfo TEXT, style TEXT, episode_id TEXT, specialId TEXT, downtime TEXT, at TEXT, type TEXT, cid TEXT, definition TEXT is_single TEXT );");

            db.execSQL("CREATE TABLE episode (_id INTEGER PRIMARY KEY, title TEXT, url TEXT, videotype TEXT, vid TEXT, lmid TEXT, hmid TEXT, lsize TEXT, hsize TEXT, hUrl TEXT, btime TEXT, etime TEXT, album_id TEXT, down TEXT, d800 TEXT);");

            db.execSQL("CREATE TABLE searchhistory (_id INTEGER PRIMARY KEY, name TEXT, timestamp TEXT );");

            db.execSQL("CREATE TABLE pushImage (_id INTEGER PRIMARY KEY, url TEXT, startTime TEXT, endTime TEXT, isTop TEXT);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.e(TAG, "updating database from version " + oldVersion + " to version " + newVersion);
            // These flags record which tables an earlier block of this same upgrade already
            // recreated with the newer columns, so later ALTER TABLE steps skip them. Example:
            // from version 2 the first block recreates collect including isvip, so the version-6
            // block must not add isvip again, which would fail as a duplicate column.
            boolean collectTableCreated = false;
            boolean downloadTableCreated = false;
            boolean albumTableCreated = false;

            // Blocks run top to bottom and accumulate: upgrading from version 5 runs the blocks
            // for below 6, 7, 8, 9 and 11, while upgrading from version 1 runs them all.
            if (oldVersion < 3) {
                // Start a transaction
                db.beginTransaction();
                try {
                    db.execSQL("DROP TABLE IF EXISTS download");
                    db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY, videoid TEXT, title TEXT, downUrl TEXT, imgUrl TEXT, downState TEXT, currSize TEXT, fileSize TEXT, downpath TEXT, videoInfo TEXT, style TEXT, episode_id TEXT, specialId TEXT, downtime TEXT, at TEXT, type TEXT, cid TEXT, definition TEXT is_single TEXT );");
                    downloadTableCreated = true;

                    db.execSQL("DROP TABLE IF EXISTS collect");
                    db.execSQL("CREATE TABLE collect (_id INTEGER PRIMARY KEY, albumid TEXT, name TEXT, style TEXT, is_yl TEXT, at TEXT, v_type TEXT, icon TEXT, cid TEXT ,isvip TEXT ,vip_price TEXT ,vip_pf TEXT ,vip_allowmonth TEXT is_single TEXT );");
                    collectTableCreated = true;

                    db.setTransactionSuccessful();
                } catch (SQLException e) {
                    Log.e(TAG, "Could not upgrade database from version " + oldVersion + " to version " + newVersion, e);
                } finally {
                    // End transaction
                    db.endTransaction();
                }
            }

            // Recreates mAlbum, episode and download, so existing rows in these tables are
            // discarded; download is rebuilt here even if the block above already rebuilt it.
            if (oldVersion < 4) {
                // Start a transaction
                db.beginTransaction();
                try {
                    db.execSQL("DROP TABLE IF EXISTS mAlbum");
                    db.execSQL("CREATE TABLE mAlbum (_id INTEGER PRIMARY KEY, albumid TEXT, cid TEXT, vid TEXT, immsid TEXT, name TEXT, icon TEXT, playedposition TEXT, episode_id TEXT, play_url TEXT, is_finish TEXT, style TEXT, is_yl TEXT, at TEXT, v_type TEXT ,isvip TEXT ,vip_price TEXT ,vip_pf TEXT ,vip_allowmonth TEXT ,vip_paydata TEXT is_single TEXT );");
                    albumTableCreated = true;
                    db.execSQL("DROP TABLE IF EXISTS episode");
                    db.execSQL("CREATE TABLE episode (_id INTEGER PRIMARY KEY, title TEXT, url TEXT, videotype TEXT, vid TEXT, lmid TEXT, hmid TEXT, lsize TEXT, hsize TEXT, hUrl TEXT, btime TEXT, etime TEXT, album_id TEXT, down TEXT, d800 TEXT);");
                    db.execSQL("DROP TABLE IF EXISTS download");
                    db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY, videoid TEXT, title TEXT, downUrl TEXT, imgUrl TEXT, downState TEXT, currSize TEXT, fileSize TEXT, downpath TEXT, videoInfo TEXT, style TEXT, episode_id TEXT, specialId TEXT, downtime TEXT, at TEXT, type TEXT, cid TEXT, definition TEXT is_single TEXT );");
                    downloadTableCreated = true;

                    db.setTransactionSuccessful();
                } catch (SQLException e) {
                    Log.e(TAG, "Could not upgrade database from version " + oldVersion + " to version " + newVersion, e);
                } finally {
                    // End transaction
                    db.endTransaction();
                }
            }
            if (oldVersion < 5) {
                // Start a transaction
                db.beginTransaction();
                try {
                    db.execSQL("DROP TABLE IF EXISTS searchhistory");
                    db.execSQL("CREATE TABLE searchhistory (_id INTEGER PRIMARY KEY, name TEXT, timestamp TEXT );");
                    db.setTransactionSuccessful();
                } catch (SQLException e) {
                    Log.e(TAG, "Could not upgrade database from version " + oldVersion + " to version " + newVersion, e);
                } finally {
                    // End transaction
                    db.endTransaction();
                }
            }

            // Databases from version 3 to 5 get the VIP columns added in place, keeping their
            // rows; tables recreated earlier in this upgrade already contain them.
            if (oldVersion < 6) {
                // Start a transaction
                db.beginTransaction();
                try {
                    if (!collectTableCreated) {
                        db.execSQL("ALTER TABLE collect ADD COLUMN isvip TEXT;");
                        db.execSQL("ALTER TABLE collect ADD COLUMN vip_price TEXT;");
                        db.execSQL("ALTER TABLE collect ADD COLUMN vip_pf TEXT;");
                        db.execSQL("ALTER TABLE collect ADD COLUMN vip_allowmonth TEXT;");
                    }
                    if (!albumTableCreated) {
                        db.execSQL("ALTER TABLE mAlbum ADD COLUMN isvip TEXT;");
                        db.execSQL("ALTER TABLE mAlbum ADD COLUMN vip_price TEXT;");
                        db.execSQL("ALTER TABLE mAlbum ADD COLUMN vip_pf TEXT;");
                        db.execSQL("ALTER TABLE mAlbum ADD COLUMN vip_allowmonth TEXT;");
                        db.execSQL("ALTER TABLE mAlbum ADD COLUMN vip_paydata TEXT;");
                    }
                    db.setTransactionSuccessful();
                } catch (SQLException e) {
                    Log.e(TAG, "Could not upgrade database from version " + oldVersion + " to version " + newVersion, e);
                } finally {
                    // End transaction
                    db.endTransaction();
                }
            }

            if (oldVersion < 7) {
                Log.e(TAG, "add column in downloadTable");
                // Start a transaction
                db.beginTransaction();
                try {
                    // Guarded by the same flag as above, so a download table rebuilt in this
                    // upgrade, which already has cid and definition, is not altered again.
                    if (!downloadTableCreated) {
                        db.execSQL("ALTER TABLE download ADD COLUMN cid TEXT;");
                        db.execSQL("ALTER TABLE download ADD COLUMN definition TEXT;");
                    }

                    db.setTransactionSuccessful();
                } catch (SQLException e) {
                    Log.e(TAG, "Could not upgrade database from version " + oldVersion + " to version " + newVersion, e);
                } finally {
                    // End transaction
                    db.endTransaction();
                }
            }

            if (oldVersion < 8) {
                // Start a transaction
                db.beginTransaction();
                try {
                    // Dropping first makes the block repeatable when a pushImage table already
                    // exists, because the following CREATE TABLE would otherwise fail.
                    db.execSQL("DROP TABLE IF EXISTS pushImage");
                    db.execSQL("CREATE TABLE pushImage (_id INTEGER PRIMARY KEY, url TEXT, startTime TEXT, endTime TEXT, isTop TEXT);");
                    db.setTransactionSuccessful();
                } catch (SQLException e) {
                    Log.e(TAG, "Could not upgrade database from version " + oldVersion + " to version " + newVersion, e);
                } finally {
                    // End transaction
                    db.endTransaction();

                }
            }

            if (oldVersion < 9) {
                // 将状态为0或1的下载任务改为状态4
                ContentValues values = new ContentValues();
                values.put("downState", "4");
                // Runs without an explicit transaction. The literals 0 and 1 are compared with a
                // TEXT column, and SQLite applies the column's text affinity to them, so stored
                // strings "0" and "1" both match.
                db.update("download", values, "downState=1 or downState=0", null);
            }
            // Drops and recreates download, mAlbum, collect and episode, so all their rows are
            // discarded on any upgrade from below version 11. Example: upgrading from 8 first
            // rewrites downState in the block above, then replaces download with an empty table
            // here. Unlike the earlier blocks, this one catches any Exception.
            if (oldVersion < 11) {
                db.beginTransaction();
                try {

                    db.execSQL("DROP TABLE IF EXISTS download");
                    db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY, videoid TEXT, title TEXT, downUrl TEXT, imgUrl TEXT, downState TEXT, currSize TEXT, fileSize TEXT, downpath TEXT, videoInfo TEXT, style TEXT, episode_id TEXT, specialId TEXT, downtime TEXT, at TEXT, type TEXT, cid TEXT, definition TEXT is_single TEXT );");

                    db.execSQL("DROP TABLE IF EXISTS mAlbum");
                    db.execSQL("CREATE TABLE mAlbum (_id INTEGER PRIMARY KEY, albumid TEXT, cid TEXT, vid TEXT, immsid TEXT, name TEXT, icon TEXT, playedposition TEXT, episode_id TEXT, play_url TEXT, is_finish TEXT, style TEXT, is_yl TEXT, at TEXT, v_type TEXT ,isvip TEXT ,vip_price TEXT ,vip_pf TEXT ,vip_allowmonth TEXT ,vip_paydata TEXT is_single TEXT );");

                    db.execSQL("DROP TABLE IF EXISTS collect");
                    db.execSQL("CREATE TABLE collect (_id INTEGER PRIMARY KEY, albumid TEXT, name TEXT, style TEXT, is_yl TEXT, at TEXT, v_type TEXT, icon TEXT, cid TEXT ,isvip TEXT ,vip_price TEXT ,vip_pf TEXT ,vip_allowmonth TEXT is_single TEXT );");

                    db.execSQL("DROP TABLE IF EXISTS episode");
                    db.execSQL("CREATE TABLE episode (_id INTEGER PRIMARY KEY, title TEXT, url TEXT, videotype TEXT, vid TEXT, lmid TEXT, hmid TEXT, lsize TEXT, hsize TEXT, hUrl TEXT, btime TEXT, etime TEXT, album_id TEXT, down TEXT, d800 TEXT);");

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // End transaction
                    db.endTransaction();
                }
            }
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // Adds nothing to the inherited behaviour; the database is opened with no extra setup.
            super.onOpen(db);
        }
    }
}
