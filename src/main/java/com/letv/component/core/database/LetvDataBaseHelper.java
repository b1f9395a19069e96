/*
 * Adapts SQLiteOpenHelper to an IDatabaseHelperAgent: the agent supplies the database name and
 * version, and it receives the create, open and upgrade callbacks.
 */
package com.letv.component.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LetvDataBaseHelper extends SQLiteOpenHelper {

    private IDatabaseHelperAgent mDBAgent;

    public LetvDataBaseHelper(Context context, IDatabaseHelperAgent dbAgent) {
        // dbAgent is dereferenced here, so it must be non-null; the later null checks never see a
        // null agent passed to this constructor.
        super(context, dbAgent.getDBName(), null, dbAgent.getDBVersion());
        this.mDBAgent = dbAgent;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (mDBAgent != null) {
            mDBAgent.onCreate(db);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (mDBAgent != null) {
            mDBAgent.onOpen(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (mDBAgent != null) {
            mDBAgent.onUpgrade(db, oldVersion, newVersion);
        }
    }

}
