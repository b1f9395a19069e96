/*
 * Opens dbleso.db at schema version 9 and creates the search-history table, whose UNIQUE(keyword,
 * appFrom) ON CONFLICT REPLACE rule makes a repeated pair replace the older row.
 */
package com.letv.lesophoneclient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static final int VERSION = 9;
	public static final String DB_NAME = "dbleso.db";
	private String SEARCH_HISTORY_TABLE= "create table if not exists searchTable(_id integer primary key autoincrement," +
			"keyword VARCHAR(20) ,lastSearchTime INTEGER, appFrom VARCHAR(50) ,UNIQUE(keyword, appFrom) ON CONFLICT REPLACE)";

	public DBHelper(final Context context) {
		
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLite table names are case-insensitive, so this drops searchTable; every upgrade
		// discards all stored rows before recreating the table.
		db.execSQL("DROP TABLE IF EXISTS searchtable");
		db.execSQL("DROP TABLE IF EXISTS playtable");
		onCreate(db);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SEARCH_HISTORY_TABLE);
	}

}
