/*
 * Stores and reads an integer "top" value for each id through the content provider at
 * URI_HOTTOPTRACE. Writes swallow any exception. Reads return -1 for an empty id or a failed
 * query, 0 when no row exists, and otherwise the value from the first matching row.
 */
package hot;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.letv.core.db.LetvContentProvider;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LogInfo;

public class HotTopDbHelper {

	/**
	 * Inserts one row each call, with no check for an existing id.
	 */
	public  static void insertTrace(Context context,String id,int top){
		try {
			LogInfo.log("HotTopDbHelper||kmt", "insert  id =" + id + "  type =" + top);
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("top", top);
			context.getContentResolver().insert(LetvContentProvider.URI_HOTTOPTRACE, values);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public  static  int getTopType(Context context,String id){
		LogInfo.log("HotTopDbHelper||kmt", "isExist  id" + id);
		Cursor cursor = null;
		// Returns before querying, so an empty id gives -1 without opening a cursor.
		if(TextUtils.isEmpty(id)){
			return -1;
		}
		try {
			cursor = context.getContentResolver().query(LetvContentProvider.URI_HOTTOPTRACE, null, "id=?", new String[]{ id+""}, null);
			// Only the first matching row is read, so if the same id was inserted more than once,
			// whichever row the provider returns first decides the value.
			if(cursor != null && cursor.getCount()> 0){
				int index = cursor.getColumnIndex("top");
				cursor.moveToFirst();
				return  cursor.getInt(index);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return  -1;
		} finally{
			LetvTools.closeCursor(cursor);
		}
		// Reached when the cursor is null or empty.
		return  0;
	}
}
