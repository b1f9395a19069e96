/*
 * Backs a list of profile cards that the user can reorder by dragging. The constructor copies the
 * non-null beans into the adapter's own list. A long press on a card asks the supplied
 * ItemTouchHelper to start a drag, and each move reported through onItemMove swaps two entries and
 * raises the sort-changed flag. Callers read the new order with getItems and the flag with
 * getSortChanged, and clear the flag with setSortChanged. Card images ending in ".gif" load
 * through Glide as animated GIFs, and all other images load through ImageDownloader.
 */
package com.letv.android.client.letvmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.android.client.letvmine.R;
import com.letv.core.bean.MyProfileListBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callback2.ActionListener;
import callback.ItemMoveCallback;

public class ManagerCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveCallback {

    /**
     * The adapter's own copy of the cards. Swaps act on this list, so getItems returns the order
     * the user dragged into.
     */
    private List<MyProfileListBean.MyProfileBean> items = new ArrayList();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set on every onItemMove call and only cleared through setSortChanged.
     */
    private boolean sortChanged;
    private ItemTouchHelper touchHelper;
    private RecyclerView recyclerView;

    public ManagerCardAdapter(Context context, ItemTouchHelper itemTouchHelper, List<MyProfileListBean.MyProfileBean> list, TextView loadingView, RecyclerView recyclerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (!BaseTypeUtils.isListEmpty(list)) {
            for (MyProfileListBean.MyProfileBean myProfileBean : list) {
                if (myProfileBean != null) {
                    this.items.add(myProfileBean);
                }
            }
            // The helper and RecyclerView are stored only when the list has entries; with no items
            // no card view exists to be long-pressed.
            touchHelper = itemTouchHelper;
            this.recyclerView = recyclerView;
        }
    }

    @Override
    public void onItemMove(int i, int i2) {
        // The flag is raised before the element check, so a move whose positions do not both
        // resolve still marks the order as changed.
        sortChanged = true;
        if (BaseTypeUtils.getElementFromList(this.items, i) != null && BaseTypeUtils.getElementFromList(this.items, i2) != null) {
            // Each call exchanges exactly two entries; for example onItemMove(0, 2) swaps entries
            // 0 and 2 and leaves entry 1 where it was.
            Collections.swap(items, i, i2);
            notifyItemMoved(i, i2);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        if (i >= 0) {
            MyProfileListBean.MyProfileBean myProfileBean = items.get(i);
            cardViewHolder.nameView.setText(myProfileBean.name);

            // Only non-blank values starting with "http" are loaded; otherwise the image view is
            // not touched here.
            if (!StringUtils.isBlank(myProfileBean.pic) && myProfileBean.pic.startsWith("http")) {
                if (myProfileBean.pic.endsWith(".gif")) {
                    Glide.with(this.context)
                            .asGif()
                            .load(myProfileBean.pic)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(cardViewHolder.cardImage);
                } else {
                    // Non-GIF images use the no-corner placeholder and are stretched with FIT_XY.
                    ImageDownloader.getInstance().download(cardViewHolder.cardImage, myProfileBean.pic, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, true, true);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final CardViewHolder cardViewHolder = new CardViewHolder(this.inflater.inflate(R.layout.manager_card_item_layout, viewGroup, false));
        cardViewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false while RecyclerView is computing layout leaves the long press
                // unconsumed and starts no drag.
                if (recyclerView.isComputingLayout()) {
                    return false;
                }
                touchHelper.startDrag((RecyclerView.ViewHolder) cardViewHolder);
                return true;
            }
        });
        return cardViewHolder;
    }

    public List<MyProfileListBean.MyProfileBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return BaseTypeUtils.isListEmpty(items) ? 0 : items.size();
    }

    public boolean getSortChanged() {
        return this.sortChanged;
    }

    public void setSortChanged(boolean sortChanged) {
        this.sortChanged = sortChanged;
    }

    class CardViewHolder extends RecyclerView.ViewHolder implements ActionListener {
        ImageView cardImage;
        TextView nameView;
        View rootView;
        TextView shadowView;

        public CardViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            cardImage = (ImageView) itemView.findViewById(R.id.card_item_img);
            shadowView = (TextView) itemView.findViewById(R.id.shadow);
        }

        @Override
        public void onShow() {
            // RecyclerView throws IllegalStateException if notifyDataSetChanged is called during a
            // layout pass, so the refresh is skipped then.
            if (!recyclerView.isComputingLayout()) {
                ManagerCardAdapter.this.notifyDataSetChanged();
            }
            nameView.setSelected(false);
            this.shadowView.setVisibility(View.GONE);
        }

        @Override
        public void onHide() {
            nameView.setSelected(false);
            // When hidden, the card shows its shadow overlay; onShow removes it again.
            shadowView.setVisibility(View.VISIBLE);
        }
    }

}
