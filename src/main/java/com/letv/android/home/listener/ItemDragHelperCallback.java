/*
 * Sets up drag-to-reorder for a RecyclerView through ItemTouchHelper, with long-press drags and
 * swipes both turned off, so a drag starts only when the caller starts it explicitly. Items in
 * grid layouts may be dragged in four directions, and items in any other layout only up and down.
 * While an item is held, holders that implement DraggableHolder are told when they are selected
 * and when they are released. onMove decides whether two positions may trade places and passes
 * them to a SwapAdapter. After ItemTouchHelper moves the item, onMoved checks whether it reached
 * the top or bottom edge of the movable range and reports the move to a MovableAdapter through
 * notifyItemMoved.
 */
package com.letv.android.home.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.letv.android.home.adapter.ChannelFragmentAdapter;

import v6.MovableAdapter;
import v6.DraggableHolder;
import v6.SwapAdapter;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
	/**
	 * Because this returns false, a drag begins only when the caller invokes
	 * ItemTouchHelper.startDrag on a holder.
	 */
	@Override
	public boolean isLongPressDragEnabled() {
		// 禁止长按拖动
		return false;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		// 不支持滑动
		return false;
	}

	// 设置拖拽或移动的标志
	@Override
	public int getMovementFlags(RecyclerView recyclerView,
			RecyclerView.ViewHolder viewHolder) {
		RecyclerView.LayoutManager layoutManager = recyclerView
				.getLayoutManager();
		int dragFlags;
		// Grids place items side by side, so they need left and right as well as up and down;
		// linear lists move only vertically. The swipe flags are 0, which matches
		// isItemViewSwipeEnabled returning false.
		if (layoutManager instanceof StaggeredGridLayoutManager
				|| layoutManager instanceof GridLayoutManager) {
			dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
					| ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
		} else {
			dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		}
		return makeMovementFlags(dragFlags, 0);
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder,
			int actionState) {
		// The instanceof test also filters out a null holder. Going back to the idle state does
		// nothing here; clearView does the cleanup.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE
				&& viewHolder instanceof DraggableHolder) {
			// 选中后的item可添加背景色，从而和其他item区分开（需在playlist中进行背景处理）
			((DraggableHolder) viewHolder).onItemSelected();
		}
		super.onSelectedChanged(viewHolder, actionState);
	}

	// 在这里完成View的回复操作 清除操作
	@Override
	public void clearView(RecyclerView recyclerView,
			RecyclerView.ViewHolder viewHolder) {
		// Called once the dragged item has settled, so the holder can undo the look it took on in
		// onItemSelected.
		if (viewHolder instanceof DraggableHolder) {
			((DraggableHolder) viewHolder).onItemClear();
		}
		// 注：背景处理并未加到基类上，而是在各自holder中进行处理而后统一进行调用
		super.clearView(recyclerView, viewHolder);
	}

	/**
	 * Left empty because the swipe flags are 0, so no swipe ever completes.
	 */
	@Override
	public void onSwiped(RecyclerView.ViewHolder holder, int direction) {

	}

	@Override
	public boolean onMove(RecyclerView recyclerView,
			RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder tarHolder) {
		// Items of different view types may not trade places unless the adapter is a
		// MovableAdapter. Returning true lets ItemTouchHelper go on and call onMoved.
		if (srcHolder.getItemViewType() != tarHolder.getItemViewType()
				&& !(recyclerView.getAdapter() instanceof MovableAdapter)) {
			return false;
		} else {
			if (recyclerView.getAdapter() instanceof SwapAdapter) {
				SwapAdapter adapter = (SwapAdapter) recyclerView.getAdapter();
				int from = srcHolder.getAdapterPosition();
				int to = tarHolder.getAdapterPosition();
				adapter.onItemSwap(from, to);
			}
			return true;
		}
	}

	/**
	 * A move that reaches the top or bottom edge is always forwarded, even across view types. Any
	 * other move is forwarded only when source and target share a view type.
	 */
	private void notifyItemMoved(MovableAdapter adapter,
			RecyclerView.ViewHolder srcHolder, int srcPosition,
			RecyclerView.ViewHolder tarHolder, int tarPosition,
			boolean isFromTop, boolean isFromBottom) {
		if (isFromBottom || isFromTop) {
			adapter.onItemMove(srcPosition, tarPosition, isFromTop, isFromBottom);
		} else {
			if (srcHolder.getItemViewType() != tarHolder.getItemViewType()) {
				return;
			}
			adapter.onItemMove(srcPosition, tarPosition, false, isFromBottom);
		}
	}

	// 拖拽绘制时调用
	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView,
			RecyclerView.ViewHolder viewHolder, float dX, float dY,
			int actionState, boolean isCurrentlyActive) {
		if (isCurrentlyActive && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
			if (recyclerView.getAdapter() instanceof MovableAdapter) {
				int viewType=viewHolder.getItemViewType();
			}
		}
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
				isCurrentlyActive);

	}

	@Override
	public void onChildDrawOver(Canvas c, RecyclerView recyclerView,
			RecyclerView.ViewHolder viewHolder, float dX, float dY,
			int actionState, boolean isCurrentlyActive) {
		super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState,
				isCurrentlyActive);
	}

	// 移动完成后通知适配器，并判断是否到达上下边界
	@Override
	public void onMoved(RecyclerView recyclerView,
			RecyclerView.ViewHolder srcHolder, int srcPosition,
			RecyclerView.ViewHolder tarHolder, int tarPosition, int x, int y) {
		// Any MovableAdapter used with this callback must also be a ChannelFragmentAdapter,
		// because it is cast to one to read the item count and the tag position.
		if (recyclerView.getAdapter() instanceof MovableAdapter) {
			MovableAdapter adapter = (MovableAdapter) recyclerView.getAdapter();
			ChannelFragmentAdapter channelAdapter = (ChannelFragmentAdapter) recyclerView
					.getAdapter();
			int count = channelAdapter.getItemCount(); // 总个数
			int viewPosition = channelAdapter.getTagPosition(); // 标签位置
			// For an upward move, the top edge is the first slot after the tag: with the tag at 3,
			// a move from 7 to 4 is sent with isFromTop true. For a downward move, the bottom edge
			// is the last index: with 10 items, a move from 5 to 9 is sent with isFromBottom true.
			if (srcPosition > tarPosition) {
				viewPosition++;
				if (tarPosition == viewPosition) { // 移动项已经到达上方边界
					notifyItemMoved(adapter, srcHolder, srcPosition, tarHolder,
							tarPosition, true, false);
				} else {
					notifyItemMoved(adapter, srcHolder, srcPosition, tarHolder,
							tarPosition, false, false);
				}
			} else {
				count--;
				if (tarPosition == count) { // 移动项已经到达下方边界
					notifyItemMoved(adapter, srcHolder, srcPosition, tarHolder,
							tarPosition, false, true);
				} else {
					notifyItemMoved(adapter, srcHolder, srcPosition, tarHolder,
							tarPosition, false, false);
				}
			}
		}
	}

}
