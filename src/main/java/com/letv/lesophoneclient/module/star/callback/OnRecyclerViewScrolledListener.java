/*
 * Callback receiving a list's vertical scroll delta from the video fragment.
 */
package com.letv.lesophoneclient.module.star.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRecyclerViewScrolledListener {

    void onScrolled(RecyclerView recyclerView, int dy);
}
