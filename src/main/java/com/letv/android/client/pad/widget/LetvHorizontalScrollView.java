/*
 * A horizontal scroll view that shows or hides two optional arrow images to match its scroll
 * position. On every computeScroll pass it reads the current offset and total range and compares
 * them with the width given to setScreenWidth. scrollToCurrent jumps to an index using the last
 * range it read.
 */
package com.letv.android.client.pad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 自定义控件 HorizontalScrollView
 * 
 */
public class LetvHorizontalScrollView extends HorizontalScrollView {

    /**
     * Arrow images supplied by the caller; either may be null, and is then skipped.
     */
    ImageView _bt_left, _bt_right;
    private int currentPos, totalPos;// 当前滚动位置，滚动总范围
    /**
     * Stays zero until setScreenWidth is called.
     */
    private int screenWidth;// 屏幕宽度

    /**
     * 设置屏幕宽度
     * 
     * @param width
     */
    public void setScreenWidth(int width) {
        screenWidth = width;
        currentPos = computeHorizontalScrollOffset();
        totalPos = computeHorizontalScrollRange();
    }

    /**
     * @param context
     * @param attrs
     */
    public LetvHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void computeScroll() {
        currentPos = computeHorizontalScrollOffset();
        totalPos = computeHorizontalScrollRange();
        // For example, with range 2000 and width 800, offset 0 shows only the right arrow, offset
        // 600 shows both, and offset 1200 or more shows only the left one. A range no wider than
        // the width hides both. INVISIBLE keeps the arrows' space in their layout.
        if(totalPos <= screenWidth){
            if (_bt_left != null) {
                _bt_left.setVisibility(INVISIBLE);
            }

            if (_bt_right != null) {
                _bt_right.setVisibility(INVISIBLE);
            }
        } else {
            if (currentPos == 0) {
                if (_bt_left != null) {
                    _bt_left.setVisibility(INVISIBLE);
                }
                if (_bt_right != null) {
                    _bt_right.setVisibility(VISIBLE);
                }
            }
            if (currentPos > 0 & currentPos < totalPos - screenWidth) {
                if (_bt_left != null) {
                    _bt_left.setVisibility(VISIBLE);
                }
                if (_bt_right != null) {
                    _bt_right.setVisibility(VISIBLE);
                }
            }

            if (currentPos >= totalPos - screenWidth) {
                if (_bt_left != null) {
                    _bt_left.setVisibility(VISIBLE);
                }
                if (_bt_right != null) {
                    _bt_right.setVisibility(INVISIBLE);
                }
            }
        }
        super.computeScroll();
    }

    /**
     * 左切换控件
     * 
     * @param lbutton <code>ImageView</code>对象
     */
    public void setLeftButton(ImageView lbutton) {
        _bt_left = lbutton;
    }

    /**
     * 右切换控件
     * 
     * @param rbutton <code>ImageView</code>对象
     */
    public void setRightButton(ImageView rbutton) {
        _bt_right = rbutton;
    }


    public void scrollToCurrent(int currentPosition, int totalPosition) {
        // An index at or past the total, or a total of zero or less, is ignored, which also keeps
        // the division below from dividing by zero; a negative index is clamped to 0.
        if (currentPosition >= totalPosition ||totalPosition <= 0) {
            return;
        }
        currentPosition = currentPosition < 0 ? 0 : currentPosition;
        // Scrolls to the index's offset, a step of range/total per index, whatever the current
        // offset. For example, range 1000 and total 10 gives 100 per step. Integer division drops
        // any remainder.
        scrollTo((totalPos / totalPosition) * currentPosition,0);
    }
}
