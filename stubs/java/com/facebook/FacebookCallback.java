/*
 * Stand-in for the Facebook SDK (com.facebook), whose share AAR is not served here: the result
 * listener of a Facebook screen.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
