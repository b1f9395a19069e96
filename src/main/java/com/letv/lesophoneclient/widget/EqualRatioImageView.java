/*
 * Keeps the image's height a fixed multiple of its width, taken from two integer attributes; the
 * height from the parent's spec is ignored.
 */
package com.letv.lesophoneclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.letv.lesophoneclient.R;

/**
 * 用于保持imageview的宽高比
 */
public class EqualRatioImageView extends ImageView {
    /**
     * Height divided by width from the attributes, each defaulting to 1; e.g. imageHeight 9 and
     * imageWidth 16 give 0.5625.
     */
    private float ratio;

    public EqualRatioImageView(Context context) {
        this(context, null);
    }

    public EqualRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqualRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EqualRatioImageView);
        Integer imageHeight = typedArray.getInteger(R.styleable.EqualRatioImageView_imageHeight,1);
        Integer imageWidth = typedArray.getInteger(R.styleable.EqualRatioImageView_imageWidth,1);
        ratio = new Float(imageHeight.floatValue() / imageWidth.floatValue());
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec size as width, or 0 when the spec is unspecified, then forces an exact
        // height from the ratio; e.g. width 320 with ratio 0.5625 gives height 180, truncated
        // toward zero.
        final int w = ImageView.getDefaultSize(0, widthMeasureSpec);
        final int h = ImageView.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);

        int width = getMeasuredWidth();
        int height = (int) (width * ratio);

        final int finalWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        final int finalHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        super.onMeasure(finalWidth, finalHeight);
    }
}
