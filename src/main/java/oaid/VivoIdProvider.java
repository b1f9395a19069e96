/*
 * Reads the OAID from a system content provider and passes it to DeviceInfo2.saveValue under a
 * manufacturer tag.
 */
package oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import device.DeviceInfo2;

public class VivoIdProvider {
    private Context context;

    public VivoIdProvider(Context context) {
        this.context = context;
    }
    private boolean ready = false;

    String oaidValue = null;

    public String getOaid() {
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        // Stays empty when the query gives no cursor or no rows, and then nothing is saved.
        String oaid = "";
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row's value column is used.
            if (cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("value"));
                DeviceInfo2.saveValue(context, "VIVO", "oaid", oaid);
            }
            cursor.close();
        }
        return oaid;
    }

}
