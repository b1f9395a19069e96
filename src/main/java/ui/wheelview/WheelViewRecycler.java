package ui.wheelview;

import android.view.View;
import android.widget.LinearLayout;

import com.letv.loginsdk.datepicker.wheelview.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * Recycle handler for WheelView.
 */
public class WheelViewRecycler {
    private WheelView wheelView;
    private List<View> cachedViews;
    /**
     * Holds views whose index was outside the item range of a non-cyclic wheel. They are handed
     * out by takeRecycledView.
     */
    private List<View> otherCachedViews;

    /**
     * Constructor
     */
    public WheelViewRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }


    /**
     * Adds view to specified cache. Creates a cache list if it is null.
     *
     * @param view  the view to be cached
     * @param cache the list of cached views
     * @return the list of cached views
     */
    private List<View> addToCache(View view, List<View> cache) {
        if (cache == null) {
            cache = new LinkedList<>();
        }
        cache.add(view);
        return cache;
    }

    /**
     * Removes first view from specified cache.
     *
     * @param cache the cache of views
     * @return first view in specified cache or null if cache is empty
     */
    private View removeFirstView(List<View> cache) {
        if (cache != null && cache.size() > 0) {
            View result = cache.get(0);
            cache.remove(0);
            return result;
        }
        return null;
    }

    /**
     * Caches view.
     *
     * @param view     the view to cache
     * @param itemIndex the index of view in the wheel
     */
    private void cacheItemView(View view, int itemIndex) {
        int count = wheelView.getViewAdapter().getItemsCount();
        // Views are cached as items when the index is within the item count, or whenever the wheel
        // is cyclic. A cyclic wheel with zero items would loop forever here.
        if (!(itemIndex < 0) && !(itemIndex >= count) || wheelView.isCyclic()) {
            // Wraps a negative index up by whole item counts. For example, -7 with 5 items becomes
            // 3.
            for (; itemIndex < 0; itemIndex += count) {
            }
            // The normalized index is not used after this; both caches are plain FIFO lists.
            itemIndex %= count;
            cachedViews = addToCache(view, cachedViews);
        } else {
            otherCachedViews = addToCache(view, otherCachedViews);
        }
    }

    /**
     * Clears all views from cache.
     */
    public void clearCache() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
        if (otherCachedViews != null) {
            otherCachedViews.clear();
        }
    }

    /**
     * Clears wheel view from non-showed items.
     *
     * @param layout the layout of the wheel view.
     * @param first  the number of the first shown item.
     * @param range  the range of shown items.
     * @return the new value of first item number
     */
    public int recycleOutOfRange(LinearLayout layout, int first, ItemsRange range) {
        int index = first;
        int i = 0;
        // A removed child shifts the next one into slot i, so i only advances on a kept view while
        // index always advances.
        while (i < layout.getChildCount()) {
            if (!range.isInRange(index)) {
                cacheItemView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                // Leading children that are removed move the first-shown item number forward by
                // one each.
                if (i == 0) {
                    first++;
                }
            } else {
                i++;
            }
            index++;
        }
        return first;
    }

    /**
     * Gets view from other cache.
     *
     * @return the view or null.
     */
    public View takeRecycledView() {
        return removeFirstView(otherCachedViews);
    }

    /**
     * Gets view from cache.
     *
     * @return the first view in cache.
     */
    public View takeCachedView() {
        return removeFirstView(cachedViews);
    }
}
