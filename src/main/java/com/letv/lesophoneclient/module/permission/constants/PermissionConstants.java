package com.letv.lesophoneclient.module.permission.constants;

import android.Manifest;

/**
 * The runtime permissions the search module asks for before it opens.
 */
public class PermissionConstants {

    public static final String[] REQUEST_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
