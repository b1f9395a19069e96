/*
 * Stand-in for the Renren Connect Android SDK (not served by a registry). Renren sign-in and
 * sharing are not rebuilt: no token is ever granted, so requests report an error. Only the
 * members that the app calls.
 */
package com.renren.api.connect.android.photos;

import java.io.File;

public class PhotoUploadRequestParam {
    private String caption;
    private File file;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
