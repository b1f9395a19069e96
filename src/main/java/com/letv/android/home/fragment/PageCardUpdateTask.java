/*
 * Worker-thread step after PageCardFetchCallback: sets the stored page cards on the adapter,
 * clears fetching, and posts PageCardUiRunnable to the UI thread unless the fragment has detached.
 */
package com.letv.android.home.fragment;

import android.app.Activity;

import com.letv.core.network.volley.ThreadManager;

class PageCardUpdateTask extends ThreadManager.GlobalRunnable {

    final PageCardFetchCallback callback;

    @Override
    public Object run() {
        if (callback.fragment.getAdapter() != null && callback.fragment.pageCardData != null) {
            callback.fragment.getAdapter().setPageCardList(callback.fragment.pageCardData);
        }
        // Cleared even when the adapter or data is null, so later fetches are not blocked.
        callback.fragment.fetching = false;
        if (callback.fragment.attachedContext == null) {
            return null;
        }
        ((Activity) callback.fragment.attachedContext).runOnUiThread(new PageCardUiRunnable(this));
        return null;
    }

    PageCardUpdateTask(PageCardFetchCallback callback) {
        this.callback = callback;
    }
}
