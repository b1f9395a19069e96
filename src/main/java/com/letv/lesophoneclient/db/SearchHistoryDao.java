/*
 * Reads and writes searchTable rows of search history, each scoped by appFrom, through the shared
 * connection from getDatabase. Inserts build a literal SQL string with quotes escaped, while
 * queries and deletes bind their values. Errors are caught and only printed or logged, so callers
 * get no exception.
 */
package com.letv.lesophoneclient.db;

import app.log.LogUtil2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SearchHistoryDao extends BaseDao<SearchHistoryData>{

	private static final String TABLE_NAME="searchTable";
	private String TAG = "SearchHistoryDao";

	public SearchHistoryDao(Context context) {
		super(context);
	}

	@Override
	public void save(SearchHistoryData t) {
	}

	@Override
	public void delAll(String appFrom) {
		try {
			SQLiteDatabase db = getDatabase();
			if (db != null) {
				String delAll = " delete from "+TABLE_NAME+" where appFrom=?";
				db.execSQL(delAll, new Object[]{appFrom});
			}
		}catch (Exception e) {
			LogUtil2.log(TAG, "SearchHistoryDao delAll exception");
		}
	}

	public synchronized void insert(String keyword, String lastSearchTime, String appFrom) {
		try {
			SQLiteDatabase db=getDatabase();
			if(db!=null){
				// Every value passes through safeString so an apostrophe inside a keyword, such as
				// it's becoming it''s, stays within its quoted literal.
				String inserts=" insert into "+TABLE_NAME+"(keyword,lastSearchTime,appFrom) values('"+safeString(keyword)+"','"+safeString(String.valueOf(lastSearchTime))+"','"+safeString(appFrom)+"') ";
				db.execSQL(inserts);
			}
		} catch (SQLiteConstraintException e){
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns up to count keywords for appFrom, newest lastSearchTime first; returns null if
	 * anything throws and an empty list if nothing matches.
	 */
	public synchronized ArrayList<String> getAll(int count, String appFrom) {
		Cursor cursor=null;
		ArrayList<String> list = null;
		try {
			list = new ArrayList<String>();
			SQLiteDatabase db=getDatabase();
			if(db!=null){
				String query=" select keyword from "+TABLE_NAME+
						" where appFrom=? order by lastSearchTime desc limit ?";
				cursor=db.rawQuery(query, new String[]{appFrom, "" + count});
				if(cursor!=null){
					// Walks exactly getCount rows from the first, so an empty result leaves the
					// list empty.
					cursor.moveToFirst();
					for (int i=0;i<cursor.getCount();i++){
						list.add(cursor.getString(0));
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return list;
	}

	@Override
	public void delete(String keyword, String appFrom) {
		try{
			SQLiteDatabase db = getDatabase();
			if(db != null){
				String delete = "delete from " + TABLE_NAME + " where appFrom=? and keyword=?";
				db.execSQL(delete, new Object[]{appFrom, keyword});
			}
		}catch (Exception e) {
			LogUtil2.log(TAG, "leso_delete keyword exception");
		}
	}
}
