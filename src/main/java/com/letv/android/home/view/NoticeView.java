/*
 * Shows a HomeBlock's items in a horizontal RecyclerView. onFinishInflate looks up the
 * RecyclerView, so the view must come from a layout containing recycler_view before bindBlock is
 * called. bindBlock hides the view for a missing or empty block; otherwise it installs a new
 * horizontal layout manager and NoticeViewAdapter on each call.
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
import com.letv.android.home.adapter.NoticeViewAdapter;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeBlock;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

public class NoticeView extends RelativeLayout {

    private String contentStyle = "";
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private NoticeViewAdapter adapter;
    private boolean loaded = false;
    /**
     * Set by bindBlock and read only through getGroupPosition.
     */
    private int groupPosition;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        context = getContext();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    public void bindBlock(HomeBlock block, int position, String dataType, int groupPosition, boolean isSubscribeChannel, ChannelListBean.Channel channel, boolean isOnLine) {
        // Returning early hides the view but leaves any previous adapter in place.
        if (block == null || BaseTypeUtils.isListEmpty(block.list)) {
            setVisibility(GONE);
            return;
        }
        this.contentStyle = block.contentStyle;
        this.groupPosition = groupPosition;
        // A new manager and adapter are created on every bind, replacing whatever the RecyclerView
        // held before.
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NoticeViewAdapter(context, position, dataType, groupPosition);
        adapter.bind(block, isSubscribeChannel, channel, isOnLine);
        recyclerView.setAdapter(adapter);
        setVisibility(VISIBLE);
    }

    /**
     * Adds horizontal spacing of 10 dp on the outer side of the first and last items and 2 dp
     * elsewhere; it reads the outer adapter, so bindBlock must have run first.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // With a single item this position 0 branch wins, giving 10 dp on the left and 2 dp on
            // the right.
            if (position == 0) {
                outRect.set(UIsUtils.dipToPx(10), 0, UIsUtils.dipToPx(2), 0);
            } else {
                if (position == adapter.getItemCount() - 1) {
                    outRect.set(UIsUtils.dipToPx(2), 0, UIsUtils.dipToPx(10), 0);
                } else {
                    outRect.set(UIsUtils.dipToPx(2), 0, UIsUtils.dipToPx(2), 0);
                }

            }
        }
    }


    public int getGroupPosition() {
        return groupPosition;
    }
}
