/*
 * Pairs cursor-to-object mapping with object-to-ContentValues conversion for one type T.
 */
package com.letv.core.db;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class DatabaseBuilder<T> {
	public abstract T build(Cursor cursor);

	public abstract ContentValues deconstruct(T object);
}
