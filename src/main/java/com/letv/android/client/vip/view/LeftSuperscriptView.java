/*
 * A TextView that draws its text tilted, for a corner badge. At construction it derives an angle,
 * an offset and a measured size from two 28dp legs. It applies them through an Animation whose
 * transformation translates and rotates the drawing. Layout and visibility changes attach that
 * animation again so the tilt holds while visible, and once the derived size is valid, measuring
 * uses it instead of the text's own size.
 */
package com.letv.android.client.vip.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

/**
 * 此view用来倾斜显示角标文字
 */
public class LeftSuperscriptView extends TextView {

    private float angle;
    private float pivotX;
    private float pivotY;
    private int height;
    private int width;
    private Animation transformAnim = new Animation() {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Until computeTransform has produced a positive size, the matrix stays identity and
            // the text draws untilted.
            if (height < 1 || width < 1)
                return;
            Matrix m = t.getMatrix();
            // The translation is set first and the rotation is added after it, around the same
            // point.
            m.setTranslate(pivotX, pivotY);
            m.postRotate(angle, pivotX, pivotY);
        }
    };

    public LeftSuperscriptView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public LeftSuperscriptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LeftSuperscriptView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Treats a and b as the legs of a right triangle with hypotenuse h. With both at 28dp, sin and
     * cos are about 0.707, so the angle is -45 degrees. Width is h (about 39.6dp), height is sin*b
     * (about 19.8dp), and the offset is (-14dp, 14dp), since a*sin*cos and a*sin*sin each equal
     * a/2.
     */
    private void computeTransform(int a, int b) {
        double h = Math.sqrt(Math.pow((double) a, 2) + Math.pow((double) b, 2));
        double sin = (double) a / h;
        double cos = (double) b / h;
        angle = -(float) Math.toDegrees(Math.asin(sin));
        height = Math.round((float) (sin * b));
        pivotX = -(float) (cos * (a * sin));
        pivotY = (float) (sin * (a * sin));
        width = Math.round((float) h);
    }

    private void init(Context context, AttributeSet attrs) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int a = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, dm));
        int b = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, dm));
        computeTransform(a, b);
        // Fill before and after, with filling enabled, keep the transformation applied outside the
        // animation's time span, which holds the tilt in place.
        transformAnim.setFillBefore(true);
        transformAnim.setFillAfter(true);
        transformAnim.setFillEnabled(true);
        startAnimation(transformAnim);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int visibility = getVisibility();
        // The animation is cleared, then restored through setVisibility, so after every layout
        // pass a visible view has the transform attached again.
        setAnimation(null);
        setVisibility(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to normal measuring while the derived size is not positive; otherwise the
        // parent's specs are ignored.
        if (height < 1 || width < 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The tilt animation is attached only while the view is VISIBLE.
        setAnimation(visibility == View.VISIBLE ? transformAnim : null);
        super.setVisibility(visibility);
    }
}
