/*
 * Shows home feed items in a two-column vertical staggered grid that grows as batches arrive. The
 * call order matters: onFinishInflate finds the RecyclerView and context, and initAdapter sets the
 * grid layout, the spacing and a new adapter. bindData then fills the grid, attaching the adapter
 * on its first call and appending on later calls. updatePosition and updateItemState pass favorite
 * changes to the adapter once it exists.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.letv.android.home.R;
import com.letv.android.home.adapter.RecWaterFallViewAdapter;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.util.List;

public class RecWaterFallView extends RelativeLayout {
	private Context context;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private RecWaterFallViewAdapter adapter;
	private String contentStyle = "";
	private int groupPosition;
	/**
	 * Keeps repeated initAdapter calls from adding the spacing decoration more than once, since
	 * stacked decorations would add up their offsets.
	 */
	private boolean decorationAdded = false;
	public boolean isCustomStyle = false;

	public RecWaterFallView(Context context) {
		this(context, null);
	}

	public RecWaterFallView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecWaterFallView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void bindData(List<HomeMetaData> mData) {
		// A grid with no adapter attached is getting its first batch, so the adapter is filled and
		// then attached; later batches are appended. initAdapter must have run first, or adapter
		// is null.
		if (recyclerView.getAdapter() == null) {
			adapter.addItemsAndRefresh(mData);
			recyclerView.setAdapter(adapter);
		} else {
			adapter.appendItems(mData);
		}
	}

	public void initAdapter(int videoType, String detailsPage, int groupPosition, boolean mIsCustom) {
		this.isCustomStyle = mIsCustom;
		this.groupPosition = groupPosition;
		this.layoutManager = new LinearLayoutManager(this.context);
		//设置排列方向为：水平
		this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

		// Two columns laid out top to bottom, where item heights may differ between columns.
		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
				2, StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(staggeredGridLayoutManager);
		//添加等宽的分割线
		if (!this.decorationAdded) {
			this.decorationAdded = true;
			this.recyclerView.addItemDecoration(new SpaceItemDecoration());
		}

		// The adapter is created here but attached to the grid only by the first bindData call.
		this.adapter = new RecWaterFallViewAdapter(this.context, videoType, detailsPage, groupPosition, isCustomStyle);

		this.setVisibility(View.VISIBLE); //设置为可见
	}


	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

		public SpaceItemDecoration() {
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// 2f * 5 / 4 is 2.5dp on each side of every item, so the two columns sit 5dp apart
			// with 2.5dp at each outer edge.
			outRect.set(UIsUtils.dipToPx(2f * 5 / 4), 0, UIsUtils.dipToPx(2f * 5 / 4), 0);
		}
	}

	/**
	 * Before initAdapter creates the adapter, both favorite updates are dropped without effect.
	 */
	public void updatePosition(int position) {
		if (adapter != null) {
			adapter.toggleFavorite(position);
		}
	}

	public void updateItemState(long itemId, int state) {
		if (adapter != null) {
			adapter.updateFavorite(itemId, state);
		}
	}

	public int getGroupPosition() {
		return groupPosition;
	}


	/**
	 * 在xml文件进行了加载
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.context = this.getContext();
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		// Turns off nested scrolling for the grid.
		recyclerView.setNestedScrollingEnabled(false);

		// The listener only logs each child's adapter position as it attaches to or detaches from
		// the window.
		recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {
				LogInfo.log("waterfall_log", "首页onChildViewAttachedToWindow..." + recyclerView.getChildAdapterPosition(view));
			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
				LogInfo.log("waterfall_log", "首页onChildViewAttachedToWindow... " + " 去掉了去掉了" + recyclerView.getChildAdapterPosition(view));
			}
		});
	}
}
