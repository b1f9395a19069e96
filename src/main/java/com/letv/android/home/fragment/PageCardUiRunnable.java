/*
 * Runs on the UI thread to report loaded page cards to the callback's fragment with its refresh
 * flag.
 */
package com.letv.android.home.fragment;

class PageCardUiRunnable implements Runnable {

    final PageCardUpdateTask task;

    @Override
    public void run() {
        task.callback.fragment.onPageCardLoaded(task.callback.refresh);
    }

    PageCardUiRunnable(PageCardUpdateTask task) {
        this.task = task;
    }
}
