/*
 * Item decoration that gives every item the same spacing on its left and right, with equality
 * based on that spacing alone.
 */
package com.letv.lesophoneclient.base.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public SpacesItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Each item gets mSpace on both sides, so neighbours end up twice that apart: a space of 8
        // leaves 16 between items. Top and bottom are not touched.
        outRect.right = mSpace;
        outRect.left = mSpace;

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
            return false;

        SpacesItemDecoration that = (SpacesItemDecoration) obj;
        if (mSpace != that.mSpace) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because decorations with the same mSpace get the same hash.
        return mSpace;
    }
}
