/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper: grid layouts may drag in four
 * directions, other layouts only up and down, and swiping is off. Long-press dragging is disabled,
 * so a drag starts only when ItemTouchHelper.startDrag is called elsewhere. A holder that
 * implements ActionListener gets onHide when it is picked up and onShow when the helper clears it
 * after the drop, and each move step is passed to an adapter that implements ItemMoveCallback.
 */
package com.letv.android.client.letvmine.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.callback2.ActionListener;
import callback.ItemMoveCallback;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when the drag ends and the view is reset, undoing the onHide sent from
        // onSelectedChanged; super must still run so the helper resets the view.
        if (viewHolder instanceof ActionListener) {
            ((ActionListener) viewHolder).onShow();
        }

        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        // StaggeredGridLayoutManager does not extend GridLayoutManager, so both are checked; a
        // linear or null layout manager allows vertical dragging only.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Zero swipe flags, together with isItemViewSwipeEnabled returning false, mean onSwiped is
        // never reached.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView
            .ViewHolder target) {
        // The adapter reorders its own data only if it implements ItemMoveCallback; otherwise
        // nothing moves, yet true is still returned and the helper treats the move as done.
        if (recyclerView.getAdapter() instanceof ItemMoveCallback) {
            ((ItemMoveCallback) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target
                    .getAdapterPosition());
        }

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a drag or swipe start sends onHide; the idle state arrives with a null holder, so
        // the restore is done in clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ActionListener) {
                ((ActionListener) viewHolder).onHide();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {

        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {

        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float
            dY, int actionState, boolean isCurrentlyActive) {
        // Both draw hooks only delegate, so the dragged child is drawn with the default
        // translation.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
                                float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
