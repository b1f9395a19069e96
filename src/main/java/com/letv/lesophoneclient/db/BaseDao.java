/*
 * Abstract base for data-access objects over BaseBean types. Subclasses implement save, delAll and
 * delete, and reach the shared connection through getDatabase, which goes through the Database
 * reference counter.
 */
package com.letv.lesophoneclient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.UiThread;

import bean.BaseBean;

public abstract class BaseDao<T extends BaseBean> {

	public BaseDao(final Context context) {
	}
	
    @UiThread
    public void close() {
    }

    public abstract void save(final T t);
    public void update(final T oldT, final T newT) {
    	
    };
    
    public abstract void delAll(String iUserId);
    
	protected SQLiteDatabase getDatabase(){
		return Database.getInstance().openDatabase();
	}
	
	protected void safelyCloseDataBase(){
		Database.getInstance().closeDatabase();
	}
	
	protected String safeString(String str){
		// Doubles each single quote so the value can sit inside a quoted SQL literal; a null str
		// throws NullPointerException.
		return str.replace("'", "''");
	}

	public abstract void delete(String keyword, String appFrom);

}
