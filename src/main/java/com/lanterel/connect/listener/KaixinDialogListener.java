package com.lanterel.connect.listener;

/**
 * Told by the Kaixin login page about its navigation: the caller decides what a URL does and
 * takes the login result from the URLs it sees.
 */
public interface KaixinDialogListener {

    /** 1 closes the login page, 2 lets the page load the URL, anything else opens it outside. */
    int onPageBegin(String url);

    /** True when the URL carries the login's result, which closes the page. */
    boolean onPageStart(String url);

    void onPageFinished(String url);

    void onReceivedError(int errorCode, String description, String failingUrl);
}
