package com.letv.android.client.commonlib.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Loads a cursor from a content provider in the background (androidx's CursorLoader).
 */
public class CursorLoader extends androidx.loader.content.CursorLoader {

    public CursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
