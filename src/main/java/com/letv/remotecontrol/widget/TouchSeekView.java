/*
 * Turns touches on an image into four action codes for a listener, and draws a translucent circle
 * that follows the finger while it is down. onTouchEvent records the touch Y and the pressed flag,
 * sends down, move and up events to helpers, then invalidates so onDraw repaints the circle. A
 * press in the top or bottom eighth fires 103 or 104 at once. A press in the middle arms
 * swipeStartY instead. A later move or release more than a quarter of the height away then fires
 * 102 (down) or 101 (up) and disarms, so one gesture yields at most one swipe code.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.letv.remotecontrol.R;

public class TouchSeekView extends ImageView {

    /**
     * 是否激活点击响应
     */
    private boolean pressed = false;

    /**
     * 小圆点圆心坐标
     */
    private float touchY;


    /**
     * 滑动起始位置的Y值
     */
    private int swipeStartY = -1;


    /**
     * May be null; notifyAction then drops the action.
     */
    private TouchActionListener listener;

    /**
     * Fills the press circle; setTouchColor replaces its colour, and with it the alpha, since
     * setColor takes the colour's own alpha.
     */
    private Paint paint = new Paint();

    public TouchSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(R.color.btn_color_click));
        // Set after setColor, which would otherwise overwrite the alpha; 75 of 255 keeps the image
        // visible under the circle.
        paint.setAlpha(75);
    }

    private void onActionDown(MotionEvent e) {
        // Integer bands: with height 800, y < 100 is the top area and y > 700 the bottom; only a
        // press between them starts a swipe.
        if (e.getY() < getHeight() / 8) {
            // touch in the top area
            notifyAction(listener, 103);
        } else if (e.getY() > (getHeight() * 7) / 8) {
            // touch in the bottom area
            notifyAction(listener, 104);
        } else {
            swipeStartY = (int) e.getY();
        }
    }

    private void onActionMove(MotionEvent e) {
        // -1 means no swipe is armed. Example: height 800, start 400; a move to y 601 gives 201 >
        // 200 and fires 102, and a move to 199 gives -201 and fires 101.
        if (swipeStartY != -1 && e.getY() - swipeStartY > getHeight() / 4) {
            //swipe down
            swipeStartY = -1;
            notifyAction(listener, 102);
        } else if (swipeStartY != -1 && e.getY() - swipeStartY < -getHeight() / 4) {
            swipeStartY = -1;
            notifyAction(listener, 101);
            //swipe up
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int vpaddingTop = this.getPaddingTop();
        final int vpaddingBottom = this.getPaddingBottom();
        final int vpaddingLeft = this.getPaddingLeft();
        final int vpaddingRight = this.getPaddingRight();
        final int vw = this.getWidth() - vpaddingLeft - vpaddingRight;  //绘制控件的宽度
        // The circle spans the full content width and is centred horizontally; its vertical centre
        // is the last touch Y.
        final int radius = vw / 2; //绘制小圆点的半径
        final int vh = this.getHeight() - vpaddingTop - vpaddingBottom; //绘制控件的高度
        final int cx = radius + vpaddingLeft;

        Drawable d = getDrawable();
        final int dw = d.getMinimumWidth(), dh = d.getMinimumHeight();
        // 计算图片高宽比
        if (dw * vh / vw > dh) {
            // 由高决定显示大小
            final int newWidth = vw * dh / vh;
        }
        final int cy = vh / 2;

        // The image is drawn first so the circle is painted over it.
        super.onDraw(canvas);

        // 画小圆点
        if (pressed) {
            canvas.drawCircle(cx, touchY, radius, paint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Updated for every action, including release, so the final redraw uses the latest
        // position.
        touchY = event.getY();
        pressed = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //touch down code
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                //touch move code
                onActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                //touch up code
                pressed = false;
                // A release is also checked as a last move, so a quick swipe still fires if no
                // move event crossed the threshold.
                onActionMove(event);
                resetSwipe(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                pressed = false;
                resetSwipe(event);
                break;
            default:
                break;
        }

        invalidate();
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    private void notifyAction(TouchActionListener l, int action) {
        if (l != null) {
            l.onAction(this, action);
        }
    }

    private void resetSwipe(MotionEvent e) {
        swipeStartY = -1;
    }

    public TouchActionListener getTouchActionListener() {
        return listener;
    }

    public void setTouchActionListener(TouchActionListener l) {
        listener = l;
    }

    public void setTouchColor(int color) {
        paint.setColor(color);
    }

    public interface TouchActionListener {
        void onAction(TouchSeekView view, int direction);
    }

}
