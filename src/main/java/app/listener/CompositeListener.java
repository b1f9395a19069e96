/*
 * Combines the bind, source-change and layout callbacks with pager-level events: drag start and
 * stop, scroll start, per-holder scroll progress, scroll end, selection, holder visibility, index
 * changes and state changes. One implementing object receives all of these events.
 */
package app.listener;

import page.PageHolder;
import page.PageView;

public interface CompositeListener extends BindListener, SourceListener, LayoutListener {

    void onPageDragged(PageView pager, boolean dragging);

    void onPageScrollStarted(PageView pager, boolean toNext, float ratio, int delta, int length, int total);

    void onPageScrolled(PageHolder holder, boolean fromNext, float ratio, int delta, int length, int total);

    void onPageScrollEnded(PageView pager, int delta, int total);

    void onPageSelected(PageView pager, int delta, int index);

    void onPageVisibility(PageHolder holder, boolean visible);

    void onPageChanged(PageHolder holder, int oldIndex, int index);

    void onPageStateChanged(PageHolder holder, int oldState, int state);

}
