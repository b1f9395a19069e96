/*
 * An EditText that draws grey dashed ruled lines behind its text, like lined paper.
 */
package com.letv.android.client.pad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.widget.EditText;

public class LineEditText extends EditText {

    private Paint linePaint;
    private int paperColor;
    private float margin;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(paperColor);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setARGB(255, 223, 223, 223);
        Path path = new Path();
        path.moveTo(0, 10);
        path.lineTo(480, 10);
        PathEffect effects = new DashPathEffect(new float[] { 2, 2, 2, 2 }, 1);
        paint.setPathEffect(effects);
        int count = 0;

        int count2 = this.getLineCount();
        int y1 = this.getHeight();
        int z1 = this.getLineHeight();
        int x1 = y1 / z1 + 1;// 行数
        int m = this.getCompoundPaddingTop();

        // The first line sits 5 pixels above the top compound padding and runs from x=30 to 80
        // pixels short of the right edge. Each of the eight lines below it is one text line height
        // lower.
        canvas.drawLine(30, m - 5, this.getRight() - 80, m - 5, paint);

        // 在首行之下再画8条虚线
        while (count < 8) {
            m = m + z1;
            canvas.drawLine(30, m - 5, this.getRight() - 80, m - 5, paint);
            canvas.save();
            count++;
        }

        // Padding is set before the text is drawn, so the text starts 30 pixels past margin and 55
        // pixels from the top.
        setPadding((int) margin + 30, 55, 0, 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
