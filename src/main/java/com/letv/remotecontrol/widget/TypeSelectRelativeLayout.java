/*
 * Cycles through a list of type items on each click, shows the chosen item's icon and label in
 * child views, and reports the choice to a listener. Callers fill the public types list and may
 * set the index with setCurrType. Each click advances from currIndex, wraps to 0 and skips items
 * that are not selectable. The constructor installs the internal click handler through super, and
 * the overridden setOnClickListener ignores other handlers.
 */
package com.letv.remotecontrol.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TypeSelectRelativeLayout extends RelativeLayout {
    @SuppressLint("NewApi")
    public static class TypeItem {
        /**类型名称*/
        public String label;
        /**类型图标*/
        public Drawable icon;
        /**是否可以被切换选中*/
        public boolean selectable;
    }

    /**
     * 类型切换后触发对应的回调
     *
     */
    public interface OnSelectChangedListener {
        public void onSelectChanged(TypeSelectRelativeLayout selector, TypeItem item);
    }

    private ImageView iconView;
    private TextView labelView;
    private OnSelectChangedListener listener;

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards the list reads below, which would throw on an empty list.
            if (types.isEmpty()) {
                return;
            }
            TypeItem item = getNextType();
            // Skips items whose selectable is false. If no item is selectable, the click does
            // nothing.
            int tries = 1;
            // tries counts items examined. With 3 items none selectable and currIndex 0, it checks
            // 1, 2, 0 and returns on tries 3, leaving the index back at 0.
            while(!item.selectable) {
                if (tries++ >= types.size()) {
                    return;
                }
                item = getNextType();
            }

            // Children are looked up lazily on the first click, not in the constructor.
            bindChildViews();
            iconView.setBackground(item.icon);
            labelView.setText(item.label);

            if (getOnSelectChangedListener() != null) {
                getOnSelectChangedListener().onSelectChanged(TypeSelectRelativeLayout.this, item);
            }
        }
    };

    public TypeSelectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is called directly because this class's own setOnClickListener discards its
        // argument.
        super.setOnClickListener(clickListener);
    }

    /**
     * the index of the type icon currently selected.
     *
     */
    public int currIndex = 0;
    /**
     * Public and mutable; an index left out of range after the list shrinks is wrapped on the next
     * read.
     */
    public List<TypeItem> types = new ArrayList<TypeItem>();

    private void bindChildViews() {
        if (null == iconView ) {
            int cnt = getChildCount();
            for (int i = 0; i < cnt; i++) {
                View v = getChildAt(i);
                // Each match overwrites the last, so the last ImageView and TextView child are the
                // ones used.
                if (v instanceof ImageView) {
                    iconView = (ImageView) v;
                } else if (v instanceof TextView) {
                    labelView = (TextView) v;
                }
            }
        }
    }

    private TypeItem getCurrType() {
        // Resets an out-of-range index to 0 before reading; still needs a non-empty list.
        if (currIndex < 0 || currIndex >= types.size()) {
            currIndex = 0;
        }

        return types.get(currIndex);
    }

    private TypeItem getNextType() {
        // Wraps at the end: with size 3, index 2 becomes 3 and then 0.
        ++currIndex;
        if (currIndex >= types.size()) {
            currIndex = 0;
        }

        return types.get(currIndex);
    }

    /**
     * Does not redraw; the next click shows the selectable item after idx.
     */
    public void setCurrType(int idx) {
        currIndex = idx;
        if (currIndex < 0 || currIndex >= types.size()) {
            currIndex = 0;
        }
    }

    public OnSelectChangedListener getOnSelectChangedListener() {
        return listener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
    }

    public void setOnSelectChangedListener(OnSelectChangedListener l) {
        listener = l;
    }
}
