package com.letv.lesophoneclient.base.ui.interfaces;

import android.view.View;

/**
 * Click callback of the list rows: the clicked view, its position (or a negative code the caller
 * chooses) and the row's data.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
