/*
 * Draws a barrage item's text through a StaticLayout kept on the item behind a SoftReference,
 * leaving the drawing to the base renderer until such a reference exists. After that, each call
 * rebuilds the layout from item.text and stores the new one back on the item.
 */
package app.danmaku;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import model.BarrageItem;
import render.BaseBarrageRenderer;

import java.lang.ref.SoftReference;

public class CachedLayoutRenderer extends BaseBarrageRenderer {
	@Override
	public void drawLayout (BarrageItem item, String text, Canvas c, float left, float top,
							TextPaint tp, boolean drawOnly) {
		SoftReference<StaticLayout> ref = (SoftReference<StaticLayout>) item.cachedLayout;
		if (ref == null) {
			super.drawLayout(item, text, c, left, top, tp, drawOnly);
			return;
		}
		
		StaticLayout layout = ref.get();
		// flag 1: measure the layout again; flag 2: skip the change callback once
		boolean needMeasure = (item.layoutFlags & 1) != 0;
		boolean needInvalidate = (item.layoutFlags & 2) != 0;
		
		if (needInvalidate) {
			item.layoutFlags &= ~2;
		} else if (layoutListener != null) {
			layoutListener.checkSpannedText(item, drawOnly);
		}
		if (item.text != null) {
            if (needMeasure) {
                // The width is the text's desired width rounded up, so 87.3 becomes 88. The
                // layout's size becomes the item's size, and bit 1 is cleared so later draws wrap
                // to that stored width.
                layout = new StaticLayout(
                        item.text, tp, (int) Math.ceil(StaticLayout.getDesiredWidth(item.text, tp)),
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true
                );
                item.width = layout.getWidth();
                item.height = layout.getHeight();
                item.layoutFlags &= ~1;
            } else {
                layout = new StaticLayout(
                        item.text, tp, (int) item.width,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true
                );
            }
            item.cachedLayout = new SoftReference<StaticLayout>(layout);

			boolean shifted = false;
			// The canvas is translated only when left and top are both non-zero. Because ascent is
			// negative, the layout starts that far above top. save/restore keeps the shift from
			// reaching later drawing.
			if (left != 0 && top != 0) {
			    shifted = true;
			    c.save();
                c.translate(left, top + tp.ascent());
            }
			layout.draw(c);
			if (shifted) {
			    c.restore();
            }
		}
	}
}
