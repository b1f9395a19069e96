/*
 * Shows a ranking block as two horizontal rows: one row of ranking titles and one row of items
 * from a single ranking. onFinishInflate must run first, because it finds both RecyclerViews and
 * the context. bindBlock then builds new layout managers and adapters for both rows, and the item
 * row starts on the first ranking's list. updateList swaps the item row's data and returns it to
 * the start. The two inner decorations read the current adapters at layout time to set item
 * spacing.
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
import com.letv.android.home.adapter.RankingTitleViewAdapter;
import com.letv.android.home.adapter.SingleLineScrollViewAdapter;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.List;

public class RankingScrollView extends RelativeLayout {

    /**
     * Set from getContext in onFinishInflate. bindBlock hands it to the layout managers and
     * adapters, so binding must come after inflation finishes.
     */
    private Context context;

    /** 榜单标题横向滑动控件 */
    private RecyclerView titleRecyclerView;

    private LinearLayoutManager titleLayoutManager;

    private RankingTitleViewAdapter titleAdapter;

    /** 榜单内容的横向滑动控件 */
    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private SingleLineScrollViewAdapter adapter;

    /**
     * Copied from the block on each successful bind.
     */
    private String contentStyle = "";

    /** 这是该控件在整个控件序列中的第几组 */
    private int groupPosition;

    /**
     * Stops a rebind from adding the spacing decorations a second time. RecyclerView keeps every
     * decoration it is given and adds their offsets together, so a repeat add would double the
     * gaps.
     */
    private boolean decorationAdded = false;

    /**
     * Public flag copied from bindBlock's mIsCustom and handed to both adapters.
     */
    public boolean isCustomStyle = false;

    /** 构造器 */
    public RankingScrollView(Context context) {

        this(context, null);
    }

    public RankingScrollView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public RankingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    /** 在xml文件进行了加载 */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.context = this.getContext();
        this.titleRecyclerView = (RecyclerView) findViewById(R.id.title_recycler_view);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    /** 绑定block数据并显示 */
    public void bindBlock(HomeBlock block, int videoType, String detailsPage, int groupPosition, boolean mIsCustom, ChannelListBean.Channel mChannelBean, boolean mStyleIgnoreTheme) {

        // A null block or a block with no rankings hides the whole view and returns early.
        // Whatever adapters an earlier bind set stay in place.
        if (block == null || BaseTypeUtils.isListEmpty(block.rankingList)) {
            this.setVisibility(View.GONE); //设置为不可见
            return;
        }
        this.isCustomStyle = mIsCustom;
        this.contentStyle = block.contentStyle;
        this.groupPosition = groupPosition;
        // Each bind creates new layout managers and adapters, replacing those set by the previous
        // bind. Only the decorations carry over.
        this.layoutManager = new LinearLayoutManager(this.context);
        //设置排列方向为：水平
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(this.layoutManager);

        //设置排列方向为：水平
        this.titleLayoutManager = new LinearLayoutManager(this.context);
        this.titleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.titleRecyclerView.setLayoutManager(this.titleLayoutManager);

        //添加等宽的分割线
        if (!this.decorationAdded) {
            this.decorationAdded = true;
            this.recyclerView.addItemDecoration(new SpaceItemDecoration());

            this.titleRecyclerView.addItemDecoration(new TitleSpaceItemDecoration());
        }
        // The item adapter starts with the block and the first ranking's list. The title adapter,
        // built next, is given this view as an argument.
        this.adapter = new SingleLineScrollViewAdapter(this.context, videoType, detailsPage, groupPosition, this.isCustomStyle, mChannelBean, mStyleIgnoreTheme);
        if (!BaseTypeUtils.isListEmpty(block.rankingList)) { //默认显示第一个榜单
            this.adapter.setBlockWithList(block, block.rankingList.get(0).list);
        }
        this.recyclerView.setAdapter(this.adapter);

        this.titleAdapter = new RankingTitleViewAdapter(this.context, videoType, detailsPage, groupPosition, this, this.isCustomStyle, mChannelBean, mStyleIgnoreTheme);
        this.titleAdapter.setBlock(block); // 设置视图中的bean数据流
        this.titleRecyclerView.setAdapter(this.titleAdapter);

        this.setVisibility(View.VISIBLE); //设置为可见
    }

    /**
     * Replaces the item row's data and scrolls back to position 0, so a newly shown ranking starts
     * at its first item. It needs a prior bindBlock that got past the empty check, because adapter
     * is null until then.
     */
    public void updateList(List<HomeMetaData> metaDataList) {
        adapter.setMetaDataList(metaDataList);
        recyclerView.scrollToPosition(0);
    }

    /** 设置每个子项的间距 */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public SpaceItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The adapter field is read when offsets are computed, so the count comes from the
            // adapter set by the latest bind. Example with 5 items: position 0 gets 10dp left and
            // 2dp right; positions 1 to 3 get 2dp on each side, leaving 4dp between neighbours;
            // position 4 gets 2dp left and 10dp right. A single item takes the first branch.
            int position = parent.getChildLayoutPosition(view);
            if (position == 0) { //这是第一个
                outRect.set(UIsUtils.dipToPx(10), 0, UIsUtils.dipToPx(2), 0);
            } else if (position == adapter.getItemCount() - 1) { //这是最后一个
                outRect.set(UIsUtils.dipToPx(2), 0, UIsUtils.dipToPx(10), 0);
            } else {
                outRect.set(UIsUtils.dipToPx(2), 0, UIsUtils.dipToPx(2), 0);
            }
        }
    }

    /** 设置标题的间距为相等 */
    public class TitleSpaceItemDecoration extends RecyclerView.ItemDecoration {

        public TitleSpaceItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every branch gives 10dp on both sides, so neighbouring titles sit 20dp apart and
            // each end of the row has a 10dp margin.
            int position = parent.getChildLayoutPosition(view);
            if (position == 0) { //这是第一个
                outRect.set(UIsUtils.dipToPx(10), 0, UIsUtils.dipToPx(10), 0);
            } else if (position == titleAdapter.getItemCount() - 1) { //这是最后一个
                outRect.set(UIsUtils.dipToPx(10), 0, UIsUtils.dipToPx(10), 0);
            } else {
                outRect.set(UIsUtils.dipToPx(10), 0, UIsUtils.dipToPx(10), 0);
            }
        }
    }

    /**
     * Group index stored by the last bindBlock that passed the empty check; it is 0 before that.
     */
    public int getGroupPosition() {
        return groupPosition;
    }
}
