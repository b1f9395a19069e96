/*
 * Stand-in for the Renren Connect Android SDK (not served by a registry). Renren sign-in and
 * sharing are not rebuilt: no token is ever granted, so requests report an error. Only the
 * members that the app calls.
 */
package com.renren.api.connect.android;

import com.renren.api.connect.android.common.AbstractRequestListener;
import com.renren.api.connect.android.exception.RenrenError;
import com.renren.api.connect.android.status.StatusSetRequestParam;
import com.renren.api.connect.android.status.StatusSetResponseBean;

public class AsyncRenren {
    private final Renren renren;

    public AsyncRenren(Renren renren) {
        this.renren = renren;
    }

    public void publishStatus(StatusSetRequestParam param, AbstractRequestListener<StatusSetResponseBean> listener, boolean async) {
        listener.onRenrenError(new RenrenError("not signed in"));
    }
}
