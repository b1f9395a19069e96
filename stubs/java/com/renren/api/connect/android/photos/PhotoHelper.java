/*
 * Stand-in for the Renren Connect Android SDK (not served by a registry). Renren sign-in and
 * sharing are not rebuilt: no token is ever granted, so requests report an error. Only the
 * members that the app calls.
 */
package com.renren.api.connect.android.photos;

import com.renren.api.connect.android.Renren;
import com.renren.api.connect.android.common.AbstractRequestListener;
import com.renren.api.connect.android.exception.RenrenError;

public class PhotoHelper {
    private final Renren renren;

    public PhotoHelper(Renren renren) {
        this.renren = renren;
    }

    public void asyncUploadPhoto(PhotoUploadRequestParam param, AbstractRequestListener<PhotoUploadResponseBean> listener) {
        listener.onRenrenError(new RenrenError("not signed in"));
    }
}
