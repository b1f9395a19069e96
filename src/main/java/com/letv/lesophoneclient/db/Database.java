/*
 * Process-wide singleton that shares one SQLite connection among callers by reference counting.
 * initDbHelper must run first; each openDatabase raises the count and only the first opener
 * creates the connection, and closeDatabase closes it when the count returns to zero.
 */
package com.letv.lesophoneclient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class Database {

    private DBHelper dbHelper;    
    private AtomicInteger mOpenCounter = new AtomicInteger();    
    private SQLiteDatabase mDatabase;  
    private static Database database;
    
	/* 单例 */
	public static synchronized Database getInstance() {
		if (database == null) {
			database = new Database();
		}
		return database;
	}
    
    public synchronized void closeDatabase() {        
        // Example: two opens then two closes give counts 1, 2, 1, 0, and only the last close
        // closes mDatabase.
        if(mOpenCounter.decrementAndGet() == 0) {            
            // Closing database            
            if (mDatabase != null) {
            	mDatabase.close();
            }
        }    
    }
    
    public synchronized SQLiteDatabase openDatabase() {        
        if(mOpenCounter.incrementAndGet() == 1) {            
            // Opening new database            
        	mDatabase = dbHelper.getWritableDatabase();        
        }        
        return mDatabase;    
    }
    
	public void initDbHelper(final Context context) {
		dbHelper = new DBHelper(context);
	}
}
