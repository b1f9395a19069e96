/*
 * Stand-in for the danmaku library's item model (DanmakuFlameMaster, which no registry here
 * serves): one barrage comment, its text and style, the play time at which it shows (ms) and the
 * sizes its renderers measure. Only the members that the app reads and writes.
 */
package model;

import android.graphics.RectF;

public class BarrageItem {
    /** Play position at which the item shows, in ms. */
    public long time;
    /** Danmaku type: 1 scrolls right to left, 4 stays at the bottom, 5 stays at the top. */
    public final int danmakuType;
    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public float textSize;
    public int priority;
    public int index;
    public int vip;
    public int role;
    public int badgeType;
    public String userId;
    public String barrageId;
    public String zanNum;
    /** "txt", "redpaper", "star", "star_redpackage". */
    public String type;
    public String nickname;
    public String picture;
    public String heartText;
    public long sendTime;
    public long receiveTime;

    public int mMarginLeft;
    public int mMarginTop;
    public int mMarginRight;
    public int mMarginBottom;

    /** Measured size, and the size before extras were added. */
    public float width;
    public float height;
    public float originalWidth;
    public float originalHeight;
    public float cachedWidth;
    public float cachedHeight;
    public float extraWidth;
    public float extraHeight;
    public float offsetX;
    public float offsetY;
    public int padding;
    /** Top and height of the row the item was laid out in. */
    public float rowTop;
    public float rowHeight;

    public int bgColor;
    public boolean fading;
    public int fadeStep;
    public RectF heartRect;
    /** Layout kept by a renderer between frames, and its flags (1 measure again, 2 skip the change callback). */
    public Object cachedLayout;
    public int layoutFlags;

    public BarrageItem(int danmakuType) {
        this.danmakuType = danmakuType;
    }

    public float getRowTop() {
        return rowTop;
    }

    public float getRowHeight() {
        return rowHeight;
    }

    @Override
    public String toString() {
        return "BarrageItem{" + time + " ms, type " + danmakuType + ", " + text + "}";
    }
}
