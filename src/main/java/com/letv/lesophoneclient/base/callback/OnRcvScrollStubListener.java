/*
 * Scroll listener whose four callbacks do nothing, so a subclass overrides only the events it
 * needs.
 */
package com.letv.lesophoneclient.base.callback;

import com.malinskiy.superrecyclerview.OnRcvScrollListener;

public class OnRcvScrollStubListener extends OnRcvScrollListener {

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void onScrolled(int dx, int dy, int maxItem, int visibleItemCount) {

    }

    @Override
    public void onBottom() {

    }

}
