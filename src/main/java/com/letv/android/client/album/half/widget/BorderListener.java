/*
 * Callbacks for a scrolling view's touch release and its pulls past the top or bottom edge.
 */
package com.letv.android.client.album.half.widget;

public interface BorderListener {

    void onTouchRelease();

    void onOverScrollTop();

    void onOverScrollBottom();

}
