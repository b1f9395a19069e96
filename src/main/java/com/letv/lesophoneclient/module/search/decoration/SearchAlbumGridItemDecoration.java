/*
 * Adds the same left and right inset to every RecyclerView child whose adapter view type is not
 * 12. Type-12 children and all top and bottom offsets are left as they are.
 */
package com.letv.lesophoneclient.module.search.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 为非 12 类型的条目添加左右间距
 */
public class SearchAlbumGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Inset in pixels, since outRect is measured in pixels; convert from dp before passing it in.
     */
    private int mSpace;

    public SearchAlbumGridItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(childAdapterPosition);
        // With mSpace 16, a non-12 item gets 16 px on each side and is drawn 32 px narrower. A
        // type-12 item keeps the zeroed rect that RecyclerView passes in.
        if (viewType != 12) {
            outRect.left = mSpace;
            outRect.right = mSpace;
        }
    }
}
