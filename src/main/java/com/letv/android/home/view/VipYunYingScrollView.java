/*
 * Shows the items of one home-page block as a horizontal scrolling row. Inflation supplies the
 * RecyclerView in onFinishInflate, and bindBlock must run after that: each call builds a new
 * horizontal layout manager and adapter for the block, or hides the whole view when the block has
 * no items. An inner item decoration reads the current adapter's item count so the first and last
 * items get wider outer margins than the gaps between items.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.home.R;
import com.letv.android.home.adapter.VipYunYingScrollViewAdapter;
import com.letv.core.bean.HomeBlock;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

public class VipYunYingScrollView extends RelativeLayout {
    /**
     * Taken in onFinishInflate, not in the constructors, and used by bindBlock to build the layout
     * manager and the adapter.
     */
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private VipYunYingScrollViewAdapter adapter;

    private String contentStyle = "";
    /**
     * Holds the position from the last bind that had items, because an empty bind returns before
     * it is written.
     */
    private int groupPosition;

    private boolean decorationAdded = false;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.context = getContext();
        // bindBlock dereferences this field, so it depends on this lookup having run first.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    public VipYunYingScrollView(Context context) {
        this(context, null);
    }

    public VipYunYingScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipYunYingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindBlock(HomeBlock block, int videoType, String pageId, int groupPosition) {
        // A null block or an empty item list only hides the view; the previous adapter, style and
        // group position stay in place.
        if (block == null || BaseTypeUtils.isListEmpty(block.list)) {
            setVisibility(GONE);
            return;
        }

        contentStyle = block.contentStyle;
        this.groupPosition = groupPosition;

        // A new layout manager and a new adapter are made on every bind, so a rebind replaces the
        // whole row instead of updating items in place.
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration is added only once, even when the view is rebound
        if (!decorationAdded) {
            decorationAdded = true;
            recyclerView.addItemDecoration(new SpaceItemDecoration());
        }
        adapter = new VipYunYingScrollViewAdapter(context, videoType, pageId, groupPosition);
        adapter.setBlock(block);
        recyclerView.setAdapter(adapter);

        // Needed because an earlier empty bind may have left the view GONE.
        setVisibility(VISIBLE);
    }

    public int getGroupPosition() {
        return this.groupPosition;
    }

    /**
     * Inner rather than static, so it reads the outer adapter field, which holds the adapter from
     * the latest bind.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With 5 items, position 0 gets 10dp left and 2.5dp right, position 4 gets 2.5dp left
            // and 10dp right, and positions 1 to 3 get 2.5dp on each side, so neighbours sit 5dp
            // apart; a single item matches the first branch and gets 10dp left and 2.5dp right.
            int position = parent.getChildLayoutPosition(view);
            if (position == 0) {
                outRect.set(UIsUtils.dipToPx(10.0f), 0, UIsUtils.dipToPx(2.5f), 0);
            } else if (position == adapter.getItemCount() - 1) {
                outRect.set(UIsUtils.dipToPx(2.5f), 0, UIsUtils.dipToPx(10.0f), 0);
            } else {
                outRect.set(UIsUtils.dipToPx(2.5f), 0, UIsUtils.dipToPx(2.5f), 0);
            }
        }
    }
}
