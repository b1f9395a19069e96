/*
 * Sizes an ImageView to a fixed aspect ratio taken from the ScaleView attributes scale_width,
 * scale_height and base_on, which the constructor reads once. onMeasure first resolves each side
 * from its MeasureSpec through measure(). When both ratio terms are nonzero, it keeps the base
 * side and derives the other side from it. When either term is zero, the two resolved sizes are
 * used as they are.
 */
package com.letv.lesophoneclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.letv.lesophoneclient.R;

/**
 * 等比例ImageView
 */
public class ScaleImageView extends ImageView {
    /**
     * base_on is compared only against BASE_ON_HEIGHT, so any other value, including unknown ones,
     * scales from the width.
     */
    private final int BASE_ON_WIDTH = 0;// 以宽度为基准等比缩放
    private final int BASE_ON_HEIGHT = 1;// 以高度为基准等比缩放
    private final int DEFAULT_BASE_ON = BASE_ON_WIDTH;// 默认为按照宽度缩放
    private int scaleWidth;// 宽
    private int scaleHeight;// 高
    private int scaleBaseOn;// 缩放基准

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Values come from the layout XML and the defStyle theme style; the TypedArray is recycled
        // right after the three reads.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScaleView, defStyle, 0);
        scaleWidth = a.getInt(R.styleable.ScaleView_scale_width, 0);// 默认为0，表示不等比缩放
        scaleHeight = a.getInt(R.styleable.ScaleView_scale_height, 0);
        scaleBaseOn = a.getInt(R.styleable.ScaleView_base_on, DEFAULT_BASE_ON);// 默认以宽度为基准
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measure(widthMeasureSpec, true);
        int height = measure(heightMeasureSpec, false);
        // Example: scale_width 16, scale_height 9, width-based, resolved width 320 gives height 9
        // * 320 / 16 = 180; height-based with height 180 gives width 16 * 180 / 9 = 320. Integer
        // division truncates any remainder.
        if (scaleWidth != 0 && scaleHeight != 0) {
            setMeasuredDimension(scaleBaseOn == BASE_ON_HEIGHT ? scaleWidth * height / scaleHeight : width, scaleBaseOn == BASE_ON_HEIGHT ? height : scaleHeight * width / scaleWidth);
        } else {
            setMeasuredDimension(
                    measure(widthMeasureSpec, true),
                    measure(heightMeasureSpec, false));
        }
    }

    /**
     * Resolves one side: EXACTLY returns the spec size; otherwise padding plus the suggested
     * minimum, and for AT_MOST the width then takes the larger of that and the spec size while the
     * height takes the smaller.
     */
    private int measure(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight()
                : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = padding
                    + (isWidth ? getSuggestedMinimumWidth()
                    : getSuggestedMinimumHeight());
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }
}
