package com.letv.android.client.pad.widget;

import android.view.View;

/**
 * Allow methods to be accessed on a view with an empty view
 * that the programmer might not know about.
 */
public interface EmptyViewMethodAccessor {

    /**
     * Sets the view to show if the adapter is empty
     */
    public void setEmptyView(View emptyView);

    /**
     * When the current adapter is empty, the ListView can display a special
     * view called the empty view. The empty view is used to provide feedback to
     * the user that no data is available in this ListView. You can setup this
     * view from a layout XML or programmatically.
     *
     * @param emptyView The view to display when the ListView is empty.
     */
    public void setEmptyViewInternal(View emptyView);
}
