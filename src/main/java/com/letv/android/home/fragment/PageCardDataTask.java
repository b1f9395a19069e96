/*
 * Worker-thread step of onFetchPageCard: puts the fragment's stored page cards into its adapter,
 * clears fetching, then, if the fragment is still attached, posts PageCardDataRunnable to the UI
 * thread.
 */
package com.letv.android.home.fragment;

import android.app.Activity;

import com.letv.core.network.volley.ThreadManager;

class PageCardDataTask extends ThreadManager.GlobalRunnable {

    final HomeBaseFragment fragment;
    final boolean refresh;

    @Override
    public Object run() {
        if (fragment.getAdapter() != null && fragment.pageCardData != null) {
            fragment.getAdapter().setPageCardList(fragment.pageCardData);
        }
        // Cleared before the attach check, so a fragment that detached meanwhile can still start a
        // later fetch.
        fragment.fetching = false;
        if (fragment.attachedContext == null) {
            return null;
        }
        ((Activity) fragment.attachedContext).runOnUiThread(new PageCardDataRunnable(this));
        return null;
    }

    PageCardDataTask(HomeBaseFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }
}
