/*
 * Wraps one static LetvDataBaseHelper shared by all instances; initDatebase must run before any
 * get*Database call, or that call dereferences null.
 */
package com.letv.component.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LetvDatebase {

    private static LetvDataBaseHelper sqLiteOpenHelper;

    public static void initDatebase(Context context, IDatabaseHelperAgent agent) {
        // Only the first call builds the helper; later calls are ignored, whatever context or
        // agent they pass.
        if (sqLiteOpenHelper == null) {
            sqLiteOpenHelper = new LetvDataBaseHelper(context, agent);
        }
    }

    public LetvDatebase() {
        super();
    }

    /**
     * The context is unused; every instance works on the static helper.
     */
    public LetvDatebase(final Context context) {
        super();
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        return sqLiteOpenHelper.getReadableDatabase();
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        return sqLiteOpenHelper.getWritableDatabase();
    }

    public synchronized void close() {
        if (sqLiteOpenHelper != null) {
            sqLiteOpenHelper.close();
        }
    }

}
