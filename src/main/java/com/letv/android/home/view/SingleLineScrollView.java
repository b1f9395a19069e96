/*
 * Shows all items of a home block in one horizontal row. onFinishInflate finds the RecyclerView
 * and context. bindBlock hides the view for an empty block; otherwise it installs a new horizontal
 * layout manager and a new adapter that receives the whole block, and adds the spacing decoration
 * only once. The decoration reads the current adapter's item count to choose the spacing at the
 * two ends.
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
import com.letv.android.home.adapter.SingleLineScrollViewAdapter;
import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.HomeBlock;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

public class SingleLineScrollView extends RelativeLayout {

	private Context context;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private SingleLineScrollViewAdapter adapter;
	private String contentStyle = "";
	/** 这是该控件在整个控件序列中的第几组 */
	private int groupPosition;
	/**
	 * Keeps a rebind from adding the decoration again, which would stack its offsets.
	 */
	private boolean decorationAdded = false;
	public boolean isTitleStyle = false;
	public ChannelListBean.Channel channel;
	public boolean isCompact;

	/** 构造器 */
	public SingleLineScrollView(Context context) {
		this(context, null);
	}

	public SingleLineScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SingleLineScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/** 在xml文件进行了加载 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.context = this.getContext();
		this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
	}

	/** 绑定block数据并显示 */
	public void bindBlock(HomeBlock block, int videoType, String detailsPage, int groupPosition, boolean isTitleStyle, ChannelListBean.Channel channel, boolean isCompact) {

		// A null block or an empty item list hides the row and keeps whatever an earlier bind set.
		if (block == null || BaseTypeUtils.isListEmpty(block.list)) {
			this.setVisibility(View.GONE); //设置为不可见
			return;
		}
		this.isTitleStyle = isTitleStyle;
		this.channel = channel;
		this.isCompact = isCompact;
		this.contentStyle = block.contentStyle;
		this.groupPosition = groupPosition;

		this.layoutManager = new LinearLayoutManager(this.context);
		//设置排列方向为：水平
		this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		this.recyclerView.setLayoutManager(this.layoutManager);
		//添加等宽的分割线
		if (!this.decorationAdded) {
			this.decorationAdded = true;
			this.recyclerView.addItemDecoration(new SpaceItemDecoration());
		}
		//设置Adapter绑定数据去显示
		this.adapter = new SingleLineScrollViewAdapter(this.context, videoType, detailsPage, groupPosition, this.isTitleStyle, this.channel, this.isCompact);
		this.adapter.setBlock(block);
		this.recyclerView.setAdapter(this.adapter);

		this.setVisibility(View.VISIBLE); //设置为可见
	}

	/** 设置每个子项的间距 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

		public SpaceItemDecoration() {
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Example with 4 items: position 0 gets 10dp left and 2.5dp right; positions 1 and 2
			// get 2.5dp on each side, a 5dp gap; position 3 gets 2.5dp left and 10dp right. A
			// single item takes only the first branch.
			int position = parent.getChildLayoutPosition(view);
			if (position == 0) { //这是第一个
				outRect.set(UIsUtils.dipToPx(10), 0, UIsUtils.dipToPx(2.5f), 0);
			} else if (position == adapter.getItemCount() - 1) { //这是最后一个
				outRect.set(UIsUtils.dipToPx(2.5f), 0, UIsUtils.dipToPx(10), 0);
			} else {
				outRect.set(UIsUtils.dipToPx(2.5f), 0, UIsUtils.dipToPx(2.5f), 0);
			}
		}
	}

	/**
	 * Group index from the last bindBlock that passed the empty check; it is 0 before that.
	 */
	public int getGroupPosition() {
		return groupPosition;
	}
}
