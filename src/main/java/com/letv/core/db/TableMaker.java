/*
 * Collects column definitions in insertion order and joins them into a create table statement for
 * the name given at construction, which must be non-empty.
 */
package com.letv.core.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TableMaker {
	private final String mTableName;
	private List<String> list = new ArrayList<String>();

	public TableMaker(String mTableName) {
		this.mTableName = mTableName;
		if (TextUtils.isEmpty(mTableName)) {
			throw new NullPointerException("table name is null!");
		}
	}

	public void addColumn(String col, String type) {
		String temp = col + " " + type;
		list.add(temp);
	}

	public String getSql() {
		String sql = "create table " + mTableName + " (";

		for (String temp : list) {
			sql += temp + ",";
		}
		// Drops the final comma. For example, columns "id integer" and "name text" give "create
		// table t (id integer,name text)".
		sql = sql.substring(0, sql.length() - 1) + ")";

		return sql;
	}
}
