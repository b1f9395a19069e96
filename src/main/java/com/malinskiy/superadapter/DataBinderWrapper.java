/*
 * Pairs a DataBinder with the view type that the adapter reports for every row of that binder.
 */
package com.malinskiy.superadapter;

public class DataBinderWrapper<T extends DataBinder> {

    public T binder;
    public int viewType;

    public DataBinderWrapper(T binder, int viewType) {
        this.binder = binder;
        this.viewType = viewType;
    }
}
