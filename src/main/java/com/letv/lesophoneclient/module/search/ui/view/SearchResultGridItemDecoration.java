/*
 * Adds horizontal spacing to RecyclerView grid cells according to their column, optionally
 * skipping a leading item at adapter position 0. Top and bottom offsets are set to zero for the
 * cells it handles.
 */
package com.letv.lesophoneclient.module.search.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SearchResultGridItemDecoration extends RecyclerView.ItemDecoration{

	private boolean bIgnoreFirst = true;
	private int mCenter;
	private int mLeft;
	private int mRight;
	private int mColumns;
	
	public SearchResultGridItemDecoration(int left, int center, int right, int columns)
	{
		mLeft = left;
		mCenter = center;
		mRight = right;
		mColumns = columns;
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		int iPos = parent.getChildAdapterPosition(view);
		int iAmendment = 0;
		if (bIgnoreFirst)
			iAmendment = 1;
		// With bIgnoreFirst set, position 0 keeps whatever outRect already holds and every later
		// position is shifted down by one. For example, with 3 columns position 4 gives (4-1)%3=0,
		// the left column.
		if (iAmendment == 1 && iPos == 0)
			return;
		// A view without an adapter position yields NO_POSITION (-1), which gives a negative
		// remainder, so no branch below writes to outRect.
		int iOffset = (iPos - iAmendment) % mColumns;
		// Only a 3-column grid gets distinct edge insets; any other column count pads both sides
		// of every cell with mCenter. A column count of 0 throws on the modulo above.
		if (mColumns == 3) {
			if (iOffset == 0) { // left
			      outRect.left = mLeft;
			      outRect.right = 0;
			      outRect.bottom = 0;
			      outRect.top = 0;
			    } else if (iOffset == 1) { // center
			    	outRect.left = outRect.right = mCenter;
				    outRect.bottom = 0;
				    outRect.top = 0;
			    } else if (iOffset == 2) { // right
			    	outRect.left = 0;
				    outRect.right = mRight;
				    outRect.bottom = 0;
				    outRect.top = 0;
			    }
		} else {
			outRect.left = outRect.right = mCenter;
		    outRect.bottom = 0;
		    outRect.top = 0;
		}
	}

	public void setbIgnoreFirst(boolean bIgnoreFirst){
		this.bIgnoreFirst = bIgnoreFirst;
	}
}
