/*
 * Base list adapter holding one item-click listener for subclasses to call; setCallback replaces
 * any earlier listener.
 */
package com.letv.lesophoneclient.base.adapter;

import android.widget.BaseAdapter;

import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;

public abstract class ExBaseAdapter extends BaseAdapter {

    protected OnItemClickListener mCallback;

    public void setCallback(OnItemClickListener callback) {
        mCallback = callback;
    }
}
