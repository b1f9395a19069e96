/*
 * Stand-in for the danmaku library's display context (DanmakuFlameMaster, not served here): the
 * settings one danmaku view shows its items with (which types are visible, how many at once,
 * transparency, lines, overlap), and the factory of its items. Only the members the app calls.
 */
package danmakucontext;

import java.util.HashMap;
import java.util.Map;

import model.BarrageItem;
import render.BaseBarrageRenderer;

public class BarrageContext {
    /** Item types: scrolling right to left, fixed at the bottom, fixed at the top. */
    public static final int TYPE_R2L = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    public final DanmakuFactory danmakuFactory = new DanmakuFactory();
    /** 0..255, from the transparency setting. */
    public int alpha = 255;
    public int style;
    public float styleValue;
    public boolean mergingEnabled;
    public int maximumVisibleSize = -1;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public BaseBarrageRenderer renderer;
    public BaseBarrageRenderer.LayoutListener layoutListener;
    public final Map<Integer, Integer> maximumLines = new HashMap<Integer, Integer>();
    public final Map<Integer, Boolean> overlappingEnabled = new HashMap<Integer, Boolean>();
    private boolean r2lVisible = true;
    private boolean ftVisible = true;
    private boolean fbVisible = true;

    public static BarrageContext create() {
        return new BarrageContext();
    }

    public BarrageContext setDanmakuStyle(int style, float value) {
        this.style = style;
        this.styleValue = value;
        return this;
    }

    public BarrageContext setMergingEnabled(boolean enabled) {
        this.mergingEnabled = enabled;
        return this;
    }

    /** At most this many items on screen at once; 0 or less: no limit. */
    public BarrageContext setMaximumVisibleSize(int size) {
        this.maximumVisibleSize = size;
        return this;
    }

    public BarrageContext setScaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public BarrageContext setScaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    public BarrageContext setLayoutHost(BaseBarrageRenderer renderer, BaseBarrageRenderer.LayoutListener listener) {
        this.renderer = renderer;
        this.layoutListener = listener;
        if (renderer != null) {
            renderer.layoutListener = listener;
        }
        return this;
    }

    public BarrageContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines.clear();
        if (lines != null) {
            maximumLines.putAll(lines);
        }
        return this;
    }

    public BarrageContext setOverlappingEnabled(Map<Integer, Boolean> enabled) {
        overlappingEnabled.clear();
        if (enabled != null) {
            overlappingEnabled.putAll(enabled);
        }
        return this;
    }

    /** 1 opaque, 0 invisible. */
    public BarrageContext setTransparency(float transparency) {
        alpha = Math.max(0, Math.min(255, (int) (transparency * 255)));
        return this;
    }

    public BarrageContext setR2LVisible(boolean visible) {
        r2lVisible = visible;
        return this;
    }

    public BarrageContext setFTVisible(boolean visible) {
        ftVisible = visible;
        return this;
    }

    public BarrageContext setFBVisible(boolean visible) {
        fbVisible = visible;
        return this;
    }

    /** Whether items of this type are shown under the current settings. */
    public boolean isTypeVisible(int type) {
        switch (type) {
            case TYPE_R2L:
                return r2lVisible;
            case TYPE_FIX_TOP:
                return ftVisible;
            case TYPE_FIX_BOTTOM:
                return fbVisible;
            default:
                return true;
        }
    }

    /** Makes the items of the known types; null for any other type. */
    public static class DanmakuFactory {
        public BarrageItem createDanmaku(int type) {
            if (type != TYPE_R2L && type != TYPE_FIX_BOTTOM && type != TYPE_FIX_TOP) {
                return null;
            }
            return new BarrageItem(type);
        }

        public BarrageItem createDanmaku(int type, BarrageContext context) {
            return context == null ? null : createDanmaku(type);
        }
    }
}
