package com.letv.lesophoneclient.module.search.callback;

/**
 * Called when a shown block may send its exposure report.
 */
public interface ReportCallback {
    void onReport();
}
