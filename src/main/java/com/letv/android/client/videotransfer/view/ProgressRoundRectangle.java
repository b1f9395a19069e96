package com.letv.android.client.videotransfer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The band that runs between the sender's and the receiver's avatars while the two phones
 * connect: startRunning() starts it running.
 */
public class ProgressRoundRectangle extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private boolean running;
    private float progress;

    public ProgressRoundRectangle(Context context) {
        this(context, null);
    }

    public ProgressRoundRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFC0D1B);
    }

    /** Starts running. */
    public void startRunning() {
        running = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float radius = getHeight() / 2f;
        bar.set(0, 0, getWidth() * progress, getHeight());
        canvas.drawRoundRect(bar, radius, radius, paint);
        progress = progress >= 1f ? 0f : progress + 0.02f;
        postInvalidateOnAnimation();
    }
}
