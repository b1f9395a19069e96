/*
 * Stand-in for the device maker's id service (the system app that hands out the advertising id,
 * OAID), which no machine here has: Vivo's id content provider (content://com.vivo.vms.IdProvider).
 */
package stubs.oaid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.UUID;

/**
 * Answers a query for IdentifierId/OAID with one row whose "value" is this device's OAID: an id
 * made once and kept for the process, as the device keeps its own.
 */
public class DeviceIdService extends ContentProvider {

    public static final String AUTHORITY = "com.vivo.vms.IdProvider";

    private static final String OAID = UUID.randomUUID().toString();

    /** The device's OAID. */
    public static String oaid() {
        return OAID;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        if ("OAID".equals(uri.getLastPathSegment())) {
            cursor.addRow(new Object[]{OAID});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
