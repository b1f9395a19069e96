/*
 * Stand-in for the Facebook SDK (com.facebook), whose share AAR is not served here: an error a
 * Facebook screen reports.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
