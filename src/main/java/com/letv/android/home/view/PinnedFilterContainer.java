/*
 * RelativeLayout that replaces its measured height with one computed from the filter rows inside
 * filter_layout. The width comes from the normal measure pass. The height is 44 dp per counted row
 * plus filter_layout's top and bottom padding. onLayout only logs the bounds after the normal
 * layout.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.letv.android.home.R;
import com.letv.mobile.core.utils.Utils;

public class PinnedFilterContainer extends RelativeLayout {
    private static final String TAG = PinnedFilterContainer.class.getSimpleName();

    public PinnedFilterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedFilterContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PinnedFilterContainer(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.d(TAG, "onLayout:" + l + "-" + t + "-" + r + "-" + b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This view must contain filter_layout, and filter_layout must contain filter_body,
        // otherwise the lookups below fail.
        View filterRoot = findViewById(R.id.filter_layout);
        LinearLayout filterBody = (LinearLayout) filterRoot.findViewById(R.id.filter_body);
        int childCount = filterBody.getChildCount();
        Log.d(TAG, "body child=" + childCount);
        int listHeight = 0;
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View filterChild = filterBody.getChildAt(i);
                // A LinearLayout child adds 44 dp for each of its own children; any other child
                // adds a single 44 dp title row.
                if (filterChild instanceof LinearLayout) {
                    LinearLayout hGroup = (LinearLayout) filterChild;
                    int columnCount = hGroup.getChildCount();
                    if (columnCount > 0) {
                        for (int j = 0; j < columnCount; j++) {
                            int rowHeight = Utils.dip2px(getContext(), 44);
                            listHeight += rowHeight;
                            Log.d(TAG, "row height=" + rowHeight);
                        }
                    }
                } else {
                    int titleHeight = Utils.dip2px(getContext(), 44);
                    listHeight += titleHeight;
                    Log.d(TAG, "title height=" + titleHeight);
                }
            }
        }
        int paddingHeight = filterRoot.getPaddingBottom() + filterRoot.getPaddingTop();
        // Example: a title view plus one LinearLayout with three children gives 4 × 44 dp plus the
        // padding; the children's actual heights are never read.
        int finalHeight = listHeight + paddingHeight;
        setMeasuredDimension(getMeasuredWidth(), finalHeight);
    }
}
