/*
 * Listener with three no-argument notifications for changes to items in the main search
 * RecyclerView.
 */
package com.letv.lesophoneclient.module.search.callback;

public interface MainRecyclerViewItemChangedListener {
    /**
     * 历史记录变化
     */
    void historyItemChanged();

    /**
     * 热播binder对象需要更新
     */
    void HotBinderDataChanged();

    /**
     * AD是否被显示
     */
    void AdItemChanged();
}
