/*
 * Entry point for search history. initDatabase builds the singleton and prepares Database, and the
 * static helpers ignore an empty keyword or appFrom, create a SearchHistoryDao per call and keep
 * at most ten keywords per appFrom.
 */
package com.letv.lesophoneclient.db;

import app.log.LogUtil2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {

	private static final int MAX_HISTORY_COUNT = 10;

	/**
	 * 单实例对象
	 */
	private static DatabaseManager instance;
	/**
	 * 删除数据库
	 *
	 * @param context
	 *            上下文
	 */
	public static synchronized void deleteDatabase(Context context) {
		context.deleteDatabase(DBHelper.DB_NAME);
	}

	/**
	 * Throws IllegalStateException until initDatabase has run.
	 */
	public static synchronized DatabaseManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException(DatabaseManager.class
					.getSimpleName() + " is not initialized, " +
					"call initializeInstance(..) method first.");
		}
		return instance;
	}

	/**
	 * 初始化数据库
	 *
	 * @param context
	 *            上下文
	 */
	public static synchronized void initDatabase(final Context context) {
		try {
			instance = new DatabaseManager();
			Database.getInstance().initDbHelper(context);
		} catch(Exception e) {
			// Failures are only logged and never reach the caller.
			LogUtil2.log("database", "exception:"+e.toString());
		}
	}

	public static void deleteSearchHistory(String keyword, String appFrom, Context context) {
		if(TextUtils.isEmpty(keyword) || TextUtils.isEmpty(appFrom)) return;
		SearchHistoryDao mm = new SearchHistoryDao(context);
		mm.delete(keyword, appFrom);
	}

	public static void deleteAllSearchHistory(String appFrom, Context context) {
		if(TextUtils.isEmpty(appFrom)) return;
		SearchHistoryDao mm = new SearchHistoryDao(context);
		mm.delAll(appFrom);
	}

	public static List<String> getAllSearchHistory(String appFrom, Context context) {
		// Returns null, not an empty list, when appFrom is empty; the DAO also returns null on a
		// query error.
		if(TextUtils.isEmpty(appFrom)) return null;
		SearchHistoryDao mm = new SearchHistoryDao(context);
		return mm.getAll(MAX_HISTORY_COUNT, appFrom);
	}

	public static void insertSearchHistory(String keyword, String appFrom, Context context) {
		if(TextUtils.isEmpty(keyword) || TextUtils.isEmpty(appFrom)) return;
		SearchHistoryDao mm = new SearchHistoryDao(context);
		// The timestamp is in whole seconds; a repeated keyword for the same appFrom replaces its
		// row through the table's unique rule.
		mm.insert(keyword, String.valueOf(System.currentTimeMillis() / 1000), appFrom);
		// Asking for one more than the limit detects overflow: with ten stored and a new keyword
		// added, eleven rows come back newest first, and index 10, the oldest, is deleted.
		ArrayList<String> list = mm.getAll(MAX_HISTORY_COUNT + 1, appFrom);
		if(null != list && list.size() == MAX_HISTORY_COUNT + 1) {
			mm.delete(list.get(MAX_HISTORY_COUNT), appFrom);
		}
	}

}
