/*
 * Stand-in for the Renren Connect Android SDK (not served by a registry). Renren sign-in and
 * sharing are not rebuilt: no token is ever granted, so requests report an error. Only the
 * members that the app calls.
 */
package com.renren.api.connect.android.exception;

public class RenrenAuthError extends RuntimeException {
    public RenrenAuthError(String error, String description, String uri) {
        super(error + ": " + description);
    }
}
