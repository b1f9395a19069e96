/*
 * Base binder for a data-bind recycler adapter that carries an item-click listener and a maximum
 * position for subclasses to read. Both are plain fields set from outside after construction.
 */
package com.letv.lesophoneclient.base.binder;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.malinskiy.superadapter.DataBindAdapter;
import com.malinskiy.superadapter.DataBinder;

public abstract class BaseDataBinder<T extends RecyclerView.ViewHolder> extends DataBinder<T> {

    protected OnItemClickListener mCallback;

    /**
     * Stays -1 until setMaxPosition is called.
     */
    public int mMaxPosition = -1;

    public BaseDataBinder(DataBindAdapter dataBindAdapter) {
        super(dataBindAdapter);
    }

    public void setCallback(OnItemClickListener callback) {
        mCallback = callback;
    }

    public void setMaxPosition(int maxPosition) {
        mMaxPosition = maxPosition;
    }
}
