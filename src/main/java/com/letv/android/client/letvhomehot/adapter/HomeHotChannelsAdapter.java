/*
 * Drives the editable channel grid: an upper section of items whose top flag is 0, a lower section
 * of the rest, a header before each section and a footer at the end. Adapter positions map onto
 * the single list items: an upper position p is items[p-1], a lower one items[p-2], and topCount
 * marks the split. Edit-mode taps move an item across the split, and onLayoutChanged applies
 * reported drag moves; each move updates items, topCount and the item's top flag before notifying
 * RecyclerView. finishWithResult writes a changed order into HeadTypeListCache and returns the
 * result to the activity.
 */
package com.letv.android.client.letvhomehot.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.letvhomehot.HomeHotChannelsActivity;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.UpgcTypeListBean;
import com.letv.android.client.letvhomehot.view.ChannelsBlockHeadView;
import com.letv.android.client.letvhomehot.view.ChannelsBlockItemView;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

import app.callback.LayoutCallback;
import app.callback.LoadCallback;
import zenvato.HeadTypeListCache;

public class HomeHotChannelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LayoutCallback {
    private Context context;
    private List<UpgcTypeListBean.UpgcTypeItemBean> items = new ArrayList<>();
    /**
     * Holder of the footer cell, kept from onCreateViewHolder so setFooterVisibility can reach it
     * from any path; null until the footer is first created.
     */
    private ItemViewHolder footerHolder;
    /**
     * Set only by saveOrder and returned in the result intent under "changed".
     */
    private boolean changed = false;
    private ItemTouchHelper itemTouchHelper;
    /**
     * True while a tap or drag move settles; taps and long presses are ignored until
     * notifyAfterAnimation or ItemViewHolder.onStart clears it.
     */
    private boolean animating;

    /**
     * Number of upper items: items[0..topCount-1] are upper, and the second header sits at adapter
     * position topCount + 1.
     */
    private int topCount;
    private int totalCount;
    /**
     * Count of locked items; adapter positions 1..lockedCount get view type 1.
     */
    private int lockedCount;
    private float itemHeight = UIsUtils.dipToPx(44.0f);
    private boolean editing;
    /**
     * Set when a tap or onLayoutChanged moves an item, and cleared by setEditing.
     */
    private boolean dirty;
    private RecyclerView recyclerView;
    private Handler handler = new Handler();
    private UpgcTypeListBean typeListBean;
    /**
     * topCount as the constructor built it; isSameOrder treats any difference from it as a changed
     * order.
     */
    private int initialTopCount;
    private boolean fromMine;

    /**
     * Copies the non-null entries of typeList.mList into items in order, counting upper (top == 0)
     * and locked (lock == 1) ones; a null or empty list leaves every count at zero. A non-null
     * first entry is forced to lock = 1 on the bean itself, so lock values 0,1,0 end with
     * lockedCount 2.
     */
    public HomeHotChannelsAdapter(Context context, ItemTouchHelper helper,
                                  UpgcTypeListBean typeList, RecyclerView recyclerView) {
        this.context = context;
        itemTouchHelper = helper;
        this.recyclerView = recyclerView;
        this.typeListBean = typeList;
        if (typeList != null) {
            if (BaseTypeUtils.isListEmpty(typeList.mList))
                return;
            for (int i = 0; i < typeList.mList.size(); i++) {
                if (typeList.mList.get(i) != null) {
                    totalCount++;
                    items.add(typeList.mList.get(i));
                    if (typeList.mList.get(i).top == 0) {
                        topCount++;
                    }
                    if (typeList.mList.get(i).lock == 1) {
                        lockedCount++;
                    }
                    if (i == 0 && typeList.mList.get(0).lock != 1) {
                        typeList.mList.get(0).lock = 1;
                        lockedCount++;
                    }
                }
            }
            initialTopCount = topCount;
        }
    }

    /**
     * Moves items[fromPosition] so it ends at index toPosition. Moving down, it inserts at
     * toPosition + 1 and then removes the original, or appends when that index would pass the end:
     * [A,B,C,D] with moveItem(0,2) gives [A,B,C,A,D], then [B,C,A,D]. Moving up, the insertion
     * shifts the original one slot, hence the removal at fromPosition + 1.
     */
    private void moveItem(int fromPosition, int toPosition) {
        if (BaseTypeUtils.getElementFromList(items, fromPosition) == null)
            return;
        UpgcTypeListBean.UpgcTypeItemBean item = items.get(fromPosition);
        if (fromPosition < toPosition) {
            if (toPosition + 1 > items.size() - 1) {
                items.add(item);
                items.remove(fromPosition);
            } else {
                items.add(toPosition + 1, item);
                items.remove(fromPosition);
            }
        } else {
            items.add(toPosition, item);
            items.remove(fromPosition + 1);
        }
    }

    /**
     * Appends items[fromPosition] and removes the original, making it the last lower entry.
     */
    private void moveItemToEnd(int fromPosition) {
        if (BaseTypeUtils.getElementFromList(items, fromPosition) == null)
            return;
        UpgcTypeListBean.UpgcTypeItemBean item = items.get(fromPosition);
        items.add(item);
        items.remove(fromPosition);
    }

    /**
     * Inserts at index topCount and then removes the original one slot further on, so fromPosition
     * must be at or past topCount; the caller increments topCount so the item becomes the last
     * upper entry.
     */
    private void moveItemToTop(int fromPosition) {
        if (BaseTypeUtils.getElementFromList(items, fromPosition) == null)
            return;
        UpgcTypeListBean.UpgcTypeItemBean item = items.get(fromPosition);
        items.add(topCount, item);
        items.remove(fromPosition + 1);
    }

    /**
     * Handles an edit-mode tap on a lower item by moving it to the end of the upper section, then
     * schedules a full rebind. When all but one item are already upper, the footer is hidden first
     * because the lower section is about to empty.
     */
    private void dragItemDown(ViewGroup parent, int adapterPosition) {
        if (topCount == totalCount - 1) {
            setFooterVisibility(View.INVISIBLE);
        }
        settlePinnedItem(adapterPosition);
        notifyAfterAnimation();
    }

    /**
     * Finishes with the item's type id, or "9999" when that id is empty; adapterPosition here is
     * already an items index. With no network it shows a toast and still goes on.
     */
    private void onItemClick(boolean onTopItem, int adapterPosition) {
        if (!NetworkUtils.isNetworkAvailable()) {
            UIsUtils.showToast(R.string.load_data_no_net);
        }
        if (BaseTypeUtils.getElementFromList(items, adapterPosition) == null)
            return;
        UpgcTypeListBean.UpgcTypeItemBean item = items.get(adapterPosition);
        if (TextUtils.isEmpty(item.mTypeId)) {
            saveAndExit("9999");
        } else {
            saveAndExit(item.mTypeId);
        }
    }

    /**
     * Moves the upper item at adapter position i to the head of the lower section and sets its top
     * flag to 1. For example, with topCount 4, tapping position 2 inserts items[1] at index 4 and
     * removes index 1, leaving it at index 3; topCount drops to 3, and the view moves from 2 to 5,
     * the old topCount + 1.
     */
    private void pinItem(int i) {
        int position = i - 1;
        if (BaseTypeUtils.getElementFromList(items, position) == null)
            return;
        if (footerHolder != null && footerHolder.itemView.getVisibility() == View.VISIBLE) {
            setFooterVisibility(View.INVISIBLE);
        } else if (footerHolder != null) {
            if (topCount == totalCount - 3) {//本次取消置顶频道后，刚好导致副频道项目小于3，但footer还在显示
                setFooterVisibility(View.GONE);
            }
        }
        UpgcTypeListBean.UpgcTypeItemBean item = items.get(position);
        item.top = 1;
        if (topCount + 1 > items.size()) {
            items.add(item);
            items.remove(position);
        } else {
            items.add(topCount, item);
            items.remove(position);
        }
        // Uses topCount before the decrement, which equals the item's new adapter position.
        notifyItemMoved(i, topCount + 1);
        topCount--;
    }

    /**
     * Moves a lower item into the upper section and notifies the move; nothing is notified when
     * the position holds no item.
     */
    private void settlePinnedItem(int adapterPosition) {
        int position = moveToTopEnd(adapterPosition);
        if (position == -1) {
            return;
        }
        notifyItemMoved(position, topCount);
    }

    /**
     * 移到top以下最后
     *
     * @return 要更新的位置，-1时不执行Adapter更新
     */
    private int moveToTopEnd(int adapterPosition) {
        // Lower items sit two positions past their index, after both headers. For example, with
        // topCount 3, position 6 is items[4]; it is reinserted at index 3 and becomes upper,
        // topCount rises to 4, and settlePinnedItem moves the view from 6 to 4.
        int source;
        source = adapterPosition - 2;
        if (BaseTypeUtils.getElementFromList(items, source) == null)
            return -1;
        UpgcTypeListBean.UpgcTypeItemBean item = items.get(source);
        item.top = 0;
        items.remove(source);
        items.add(topCount, item);
        topCount++;
        return adapterPosition;
    }

    /**
     * Replaces the cached bean's list and file only when isSameOrder finds a difference, then sets
     * the preference flag and the changed result.
     */
    private void saveOrder() {
        if (BaseTypeUtils.isListEmpty(items)) {
            return;
        }
        UpgcTypeListBean listBean = HeadTypeListCache.getInstance().getBean();
        if (isSameOrder(listBean.mList, items)) {
            return;
        }
        listBean.mList.clear();
        listBean.mList.addAll(items);
        HeadTypeListCache.getInstance().saveToFile();
        PreferencesManager.getInstance().setIsDoHeadType(true);
        this.changed = true;
    }

    private void setFooterVisibility(int visibility) {
        if (footerHolder == null)
            return;
        footerHolder.blockView.setVisibility(visibility);
    }

    /**
     * Reports whether newList keeps oldList's section split and titles, index by index. Any change
     * of topCount from initialTopCount counts as different; otherwise each index must agree on
     * being upper (top == 0) or not, and titles must match wherever oldList has an entry.
     */
    public boolean isSameOrder(List oldList, List newList) {
        if (initialTopCount != topCount)
            return false;
        for (int i = 0; i < newList.size(); i++) {
            if (((UpgcTypeListBean.UpgcTypeItemBean) newList.get(i)).top == 0) {
                if (oldList.size() <= i) {
                    return false;
                } else if (((UpgcTypeListBean.UpgcTypeItemBean) oldList.get(i)).top != 0) {
                    return false;
                }
            } else {
                if (oldList.size() > i) {
                    if (((UpgcTypeListBean.UpgcTypeItemBean) oldList.get(i)).top == 0) {
                        return false;
                    }
                }
            }
            if (oldList.size() > i) {
                if (!TextUtils.equals(((UpgcTypeListBean.UpgcTypeItemBean) BaseTypeUtils.getElementFromList(oldList, i)).mTitle,
                        ((UpgcTypeListBean.UpgcTypeItemBean) BaseTypeUtils.getElementFromList(newList, i)).mTitle)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Compares against the cached bean, the list that saveOrder would overwrite.
     */
    public boolean hasOrderChanged() {
        UpgcTypeListBean listBean = HeadTypeListCache.getInstance().getBean();
        return !isSameOrder(listBean.mList, items);
    }

    /**
     * Rebinds every cell so views show the new mode, clears dirty, and returns the flag so the
     * activity can mirror it.
     */
    public boolean setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
        dirty = false;
        return this.editing;
    }

    /**
     * Saves only when save is true and the order differs, then returns result code 1004 with the
     * channel id and the changed flag. The context must be a HomeHotChannelsActivity, or the casts
     * fail.
     */
    public void finishWithResult(String id, boolean save) {
        if (save) {
            if (hasOrderChanged()) {
                saveOrder();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("chnnel_ID", id);
        intent.putExtra("changed", changed);
        ((HomeHotChannelsActivity) context).setResult(1004, intent);
        ((HomeHotChannelsActivity) context).finish();
        // Drops the pending delayed rebind and footer runnables so none runs after the screen
        // finishes.
        handler.removeCallbacksAndMessages(null);
    }

    public void checkItems() {
        if (!editing) {
            return;
        }
        if (!dirty) {
            return;
        }
        if (!BaseTypeUtils.isListEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    if (TextUtils.equals(items.get(i).mTypeId, "3000")) {
                        continue;
                    }
                    if (i < items.size()) {

                    }
                }
            }
        }
    }

    /**
     * Applies one reported move, in adapter positions, to items and topCount. target sends the
     * item to the end of the upper section. grid sends it to the end of the lower section, but
     * leaves a lower item alone unless toPosition is the last item slot. Otherwise a move across
     * the second header flips the item's top flag and topCount. Indices drop by 1 for upper
     * positions and by 2 for lower ones.
     */
    @Override
    public void onLayoutChanged(int fromPosition, int toPosition, boolean target, boolean grid) {
        // Only logs when the target slot is the second header.
        if (getItemViewType(toPosition)
                == 3) {
            LogInfo.log("hanmeimei", "-----other");
        }
        if (target) {
            if (fromPosition < topCount + 1) {
                moveItem(fromPosition - 1, topCount - 1);
            } else {
                moveItemToTop(fromPosition - 2);
                topCount++;
            }
        } else if (grid) {
            if (fromPosition < topCount + 1) {
                moveItemToEnd(fromPosition - 1);
                topCount--;
            } else if (toPosition == getItemCount() - 2) {
                moveItemToEnd(fromPosition - 2);
            } else {
                return;
            }
        } else {
            if (fromPosition > topCount + 1 && toPosition < topCount + 1) {
                if (fromPosition - 2 < items.size()) {
                    items.get(fromPosition - 2).top = 0;
                }
                moveItem(fromPosition - 2, toPosition - 1);
                topCount++;
            } else if (fromPosition < topCount + 1 && toPosition > topCount + 1) {
                items.get(fromPosition - 1).top = 1;
                moveItem(fromPosition - 1, toPosition - 2);
                topCount--;
            } else if (fromPosition < topCount + 1 && toPosition < topCount + 1) {
                moveItem(fromPosition - 1, toPosition - 1);
            } else if (fromPosition > topCount + 1 && toPosition > topCount + 1) {
                moveItem(fromPosition - 2, toPosition - 2);
            }
        }
        // More than three lower items hide the footer; a grid move that leaves one lower item
        // makes it invisible; an upward move that empties the lower section shows it again after
        // 300 ms.
        if (topCount < totalCount - 3) {
            setFooterVisibility(View.GONE);
        } else if (topCount == totalCount - 1) {
            if (grid) {
                setFooterVisibility(View.INVISIBLE);
            }
        } else if (topCount == totalCount) {
            if (toPosition < fromPosition) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setFooterVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        }
        // A move onto the footer slot is reported one slot earlier, so the footer stays last.
        notifyItemMoved(fromPosition, toPosition == getItemCount() - 1 ? toPosition - 1 : toPosition);
        dirty = true;
    }

    @Override
    public int getItemCount() {
        // two section headers plus the footer
        return items.size() + 2 + 1;
    }

    /**
     * Types are 0 for the first header, 1 for locked items at positions 1..lockedCount, 3 for the
     * second header at topCount + 1, 4 for the footer at the last position, and 2 for other items.
     * The locked check runs before the header check.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position > 0 && position < lockedCount + 1) {
            return 1;
        } else if (position == topCount + 1) {
            return 3;
        } else if (position == getItemCount() - 1) {
            return 4;
        }
        return 2;
    }

    /**
     * Headers get the edit flag and whether any lower item remains. The footer is set through
     * footerHolder: invisible with three or fewer lower items, gone outside edit mode, otherwise
     * visible. Items find their entry with the same offsets as getItemViewType, and the last bind
     * argument is true for upper positions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
            case 3:
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                headViewHolder.headView.updateVisibility(editing,
                        topCount >= totalCount ? false : true);
                break;
            case 4:
                if (topCount >= totalCount - 3) {
                    setFooterVisibility(View.INVISIBLE);
                } else if (!editing) {
                    setFooterVisibility(View.GONE);
                } else {
                    setFooterVisibility(View.VISIBLE);
                }
                break;
            default:
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                UpgcTypeListBean.UpgcTypeItemBean bean;
                if (position >= topCount + 2) {
                    bean = items.get(position - 2);
                } else {
                    bean = items.get(position - 1);
                }
                viewHolder.blockView.bind(bean.mTitle, editing, position > topCount ? false : true);
                break;
        }
    }

    /**
     * Headers get setType 0 for the first and 1 for the second; all other types share
     * ChannelsBlockItemView, and their click behaviour depends on the viewType captured here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case 0:
            case 3:
                ChannelsBlockHeadView headView = new ChannelsBlockHeadView(context);
                headView.setType(viewType == 0 ? 0 : 1);
                return new HeadViewHolder(headView);
            default:
                final ChannelsBlockItemView itemView = new ChannelsBlockItemView(context);
                final ItemViewHolder holder = new ItemViewHolder(itemView);
                itemView.setType(viewType);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For ordinary items in edit mode, a tap moves an upper item down or a
                        // lower item up; outside edit mode only upper items open a channel, and
                        // only when fromMine is false.
                        if (viewType == 2) {
                            if (recyclerView.isComputingLayout() || animating) {
                                return;
                            }
                            final int adapterPosition = holder.getAdapterPosition();
                            if (editing) {
                                dirty = true;
                                animating = true;
                                if (adapterPosition < topCount + 1) {
                                    pinItem(holder.getAdapterPosition());
                                    notifyAfterAnimation();
                                } else if (adapterPosition > topCount + 1) {
                                    dragItemDown(parent, adapterPosition);
                                }
                            } else {
                                if (fromMine)
                                    return;
                                if (adapterPosition < topCount + 1) {
                                    onItemClick(true, adapterPosition - 1);
                                }
                            }
                        } else if (viewType == 1) {
                            // Locked items act the same in and out of edit mode: they only open
                            // their channel, unless fromMine is set.
                            if (fromMine)
                                return;
                            final int adapterPosition = holder.getAdapterPosition();
                            onItemClick(true, adapterPosition - 1);

                        }
                    }
                });

                // Only ordinary items can start a drag; a long press first switches the adapter
                // and activity into edit mode if they are not already in it.
                if (viewType == 2) {
                    itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (recyclerView.isComputingLayout() || animating) {
                                return false;
                            }
                            animating = true;
                            if (!editing) {
                                editing = true;
                                notifyDataSetChanged();
                                if (context instanceof HomeHotChannelsActivity) {
                                    ((HomeHotChannelsActivity) context).setEditMode(editing);
                                }
                            }
                            itemTouchHelper.startDrag(holder);
                            return true;
                        }
                    });
                } else if (viewType == 4) {
                    // The footer reuses an item view; its holder is kept so footer visibility can
                    // change outside binding.
                    footerHolder = holder;
                }
                return holder;
        }
    }

    /**
     * Rebinds everything 360 ms later, after the move animation, and only then lets taps through
     * again by clearing animating.
     */
    private void notifyAfterAnimation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
                animating = false;
            }
        }, 360);
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        ChannelsBlockHeadView headView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            headView = (ChannelsBlockHeadView) itemView;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements LoadCallback {
        ChannelsBlockItemView blockView;

        public ItemViewHolder(View view) {
            super(view);
            blockView = (ChannelsBlockItemView) view;
        }

        /**
         * A full rebind while RecyclerView computes layout would throw, so it is skipped then;
         * animating is cleared either way.
         */
        @Override
        public void onStart() {
            if (!recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            }
            animating = false;
        }

        @Override
        public void onFinish() {

        }
    }

    public int getTopCount() {
        return topCount;
    }

    /**
     * Header types 0 and 3 are the only ones reported as not movable; the activity gives them a
     * full row.
     */
    public boolean isMovable(int position) {
        int itemType = getItemViewType(position);
        return itemType == 2 || itemType == 1 || itemType == 4;
    }

    public void setFromMine(boolean fromMine) {
        this.fromMine = fromMine;
    }

    /**
     * Always finishes with save requested; the order is still written only if it changed.
     */
    public void saveAndExit(String channel_Id) {
        this.finishWithResult(channel_Id, true);
    }
}
