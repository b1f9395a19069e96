/*
 * Runs on the UI thread to report loaded page cards to the task's fragment with its refresh flag.
 */
package com.letv.android.home.fragment;

class PageCardDataRunnable implements Runnable {

    final PageCardDataTask task;

    @Override
    public void run() {
        task.fragment.onPageCardLoaded(task.refresh);
    }

    PageCardDataRunnable(PageCardDataTask task) {
        this.task = task;
    }
}
