/*
 * Draws a thin horizontal divider above each list item whose layout position is 3 or more, so the
 * first three items get none. getItemOffsets reserves a gap above every item, and onDraw fills
 * that gap with a translucent paint, inset by 10 dp on each side.
 */
package com.letv.lesophoneclient.module.search.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.utils.UIs;

public class HotRecommendListItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private Paint mPaint = new Paint();
    private float mDividerHeight;
    private int marginValue = 0;

    public HotRecommendListItemDecoration(Context context) {
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#1d000000"));
        this.mContext = context;

        marginValue = UIs.dipToPx(mContext, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // 2f / 2 gives 1.0, so every item, the first three included, gets a 1-pixel top offset;
        // onDraw paints into that same gap.
        mDividerHeight = 2f / 2;
        outRect.top = (int) mDividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int viewPosition = parent.getChildLayoutPosition(view);
            if (viewPosition < 3) {
                continue;
            }
            float dividerTop = view.getTop() - mDividerHeight;//分割线的上边
            // With no padding and a 10 dp margin of 30 px, the left edge is parent left plus 30
            // and the right edge is parent right minus 30.
            float dividerLeft =  (parent.getLeft() - parent.getPaddingLeft() + marginValue);//分割线的左边
            float dividerBottom = view.getTop();//分割线的底边
            float dividerRight = parent.getRight() - parent.getPaddingRight() - marginValue;//分割线的右边
            c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, mPaint);
        }
    }
}
