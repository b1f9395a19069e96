/*
 * Scrolls a RecyclerView back to its top with a bounded animation, and does nothing for a null
 * view or a layout manager that is not a LinearLayoutManager.
 */
package com.letv.lesophoneclient.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtil {

    public static void handleSmoothScrollToTop(RecyclerView recycleView) {
        if (recycleView == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recycleView.getLayoutManager();
        if (manager == null || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
        final int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition < 12) {
            // An empty list reports position -1, which also takes this branch.
            recycleView.smoothScrollToPosition(0);
        } else {//超过12个的列表项快速恢复，使用scrollToPosition，12个以内的使用smoothScrollToPosition滚动
            // Jumping to position 12 without animation first means the smooth scroll covers about
            // 12 items, however far down the list is.
            recycleView.scrollToPosition(12);
            recycleView.smoothScrollToPosition(0);
        }
    }

    /**
     * A private constructor prevents instances; the class offers only a static method.
     */
    private RecyclerViewUtil() {
    }
}
