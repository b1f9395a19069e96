/*
 * Stand-in for the Renren Connect Android SDK (not served by a registry). Renren sign-in and
 * sharing are not rebuilt: no token is ever granted, so requests report an error. Only the
 * members that the app calls.
 */
package com.renren.api.connect.android.view;

import android.os.Bundle;

import com.renren.api.connect.android.exception.RenrenAuthError;

public interface RenrenAuthListener {
    void onComplete(Bundle values);

    void onRenrenAuthError(RenrenAuthError renrenAuthError);

    void onCancelLogin();

    void onCancelAuth(Bundle values);
}
