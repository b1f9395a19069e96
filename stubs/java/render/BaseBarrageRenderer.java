/*
 * Stand-in for the danmaku library's item renderer (DanmakuFlameMaster, not served here): measures
 * an item's text and draws its background, frame and text. The app's renderers
 * (app.danmaku.CachedLayoutRenderer and its subclasses) extend it.
 */
package render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import model.BarrageItem;

public class BaseBarrageRenderer {

    /** Told when an item is about to be drawn and when its spanned text can go. */
    public interface LayoutListener {
        void checkSpannedText(BarrageItem item, boolean isRedPacket);

        void clearSpannedText(BarrageItem item);
    }

    public LayoutListener layoutListener;

    /** Width and height of the text, plus the padding on each side. */
    public void measureContent(BarrageItem item, TextPaint paint, boolean calculated) {
        String text = item.text == null ? "" : item.text.toString();
        paint.setTextSize(item.textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        item.width = paint.measureText(text) + item.padding * 2;
        item.height = (metrics.descent - metrics.ascent) + item.padding * 2;
    }

    public void drawBackground(BarrageItem item, Canvas canvas, float left, float top) {
    }

    public void drawFrame(BarrageItem item, Canvas canvas, float left, float top) {
    }

    /** The text's shadow, one pixel down and right. */
    public void drawShifted(BarrageItem item, String text, Canvas c, float left, float top, Paint paint) {
        if (text != null) {
            c.drawText(text, left + 1, top + 1, paint);
        }
    }

    public void drawLayout(BarrageItem item, String text, Canvas c, float left, float top, TextPaint tp, boolean drawOnly) {
        if (text != null) {
            c.drawText(text, left, top, tp);
        }
    }
}
