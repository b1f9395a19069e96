/*
 * Per-view checks that decide whether a view may scroll and whether it may be dragged.
 */
package app.listener;

import android.view.View;

public interface TouchFilter {
    boolean canScrollView(View view);

    boolean canDragView(View view);
}
