/*
 * Image span used by BarrageHelper.applyImageSpan; it draws its drawable vertically centered in
 * the line and reports font metrics sized to the image.
 */
package com.letv.android.client.barrage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class BarrageImageSpan extends ImageSpan {
    private Drawable fallbackDrawable;

    public BarrageImageSpan(Context context, Bitmap bmp, int align) {
        super(context, bmp, align);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Centers the drawable between top and bottom: with top 0, bottom 40 and a drawable bottom
        // bound of 32 the shift is 4.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
            int start, int end, Paint.FontMetricsInt fm) {
        Drawable mDrawable = getDrawable();
        if (mDrawable == null) {
            if (fallbackDrawable != null) {
                mDrawable = fallbackDrawable;
            }
        }
        Rect rect = mDrawable.getBounds();
        if (fm != null) {
            // Places the image half above and half below the baseline, shifted by a quarter of the
            // font height: a 32-pixel image with a 40-pixel font gives d = 16 and y2 = 10, so
            // ascent -26 and descent 6.
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int imageHeight = rect.bottom - rect.top;
            int deno = 2;
            int d = imageHeight / deno;
            int y2 = fontHeight / 4;
            int descent = d - y2;
            fm.top = fm.ascent = -(d + y2);
            fm.bottom = fm.descent = descent;
        }
        return rect.right;
    }
}
