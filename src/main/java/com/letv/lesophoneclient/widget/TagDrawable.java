/*
 * Draws a small label: a path filled with the background paint, with each corner optionally
 * rounded, and the tag name centred over it. The constructors set up both paints, a
 * UIs.dipToPx(context, 10) text size and UIs.dipToPx(context, 4) padding on each side, then
 * measure the text, so getIntrinsicWidth and getIntrinsicHeight report text size plus padding.
 * draw() rebuilds the path from the current bounds on every call. setTagName and setTextSize
 * remeasure the text, setPadding changes only the intrinsic size, and the corner setters affect
 * only the next path.
 */
package com.letv.lesophoneclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.letv.lesophoneclient.utils.UIs;

public class TagDrawable extends Drawable {

    /**
     * Kept for draw(), which converts the corner radius through UIs.dipToPx on every call.
     */
    private Context mContext;
    /**
     * 绘制背景的Path对象
     */
    private Path mBackgroundPath = new Path();
    /**
     * Scratch rect reused by draw(): it first holds a copy of the bounds, then is overwritten with
     * the text bounds.
     */
    private Rect mBackgroundRect = new Rect();
    /**
     * 标签名称大小信息，width（0），height（1）
     */
    private int[] mTagNameDimens = new int[2];
    /**
     * 标签背景
     */
    private Paint mBackgroundPaint;
    /**
     * 标签名称画笔
     */
    private Paint mTagNamePaint;

    /**
     * 标签名称
     */
    private String mTagName;

    /**
     * 内间距
     */
    private int mPaddingStart, mPaddingTop, mPaddingEnd, mPaddingBottom;

    /**
     * 标签LTRB圆角
     */
    private boolean topLeftRounded, topRightRounded = true, bottomRightRounded, bottomLeftRounded;

    /**
     * 默认文字颜色为白色，标签名称为空
     *
     * @param context         context
     * @param backGroundColor 背景色
     */
    public TagDrawable(Context context, int backGroundColor) {
        this(context, backGroundColor, "", Color.WHITE);
        // mContext is also set in the four-argument constructor, and draw() reads it for the corner
        // radius.
        this.mContext = context;
    }

    /**
     * 默认文字颜色为白色
     *
     * @param context         context
     * @param backGroundColor 背景色
     * @param tagName         标签命名
     */
    public TagDrawable(Context context, int backGroundColor, String tagName) {
        this(context, backGroundColor, tagName, Color.WHITE);
        this.mContext = context;
    }

    /**
     * @param context        context
     * @param backGroundColor 背景色
     * @param tagName        标签命名
     * @param textColor      字体颜色
     */
    public TagDrawable(Context context, int backGroundColor, String tagName, int textColor) {

        mContext = context;
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(backGroundColor);

        mTagNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTagNamePaint.setColor(textColor);
        mTagNamePaint.setTextAlign(Paint.Align.LEFT);
        mTagNamePaint.setTextSize(UIs.dipToPx(context, 10));
        mTagNamePaint.setStrokeWidth(3.0f);

        mTagName = tagName;

        mPaddingStart = UIs.dipToPx(context, 4);
        mPaddingTop = UIs.dipToPx(context, 4);
        mPaddingEnd = UIs.dipToPx(context, 4);
        mPaddingBottom = UIs.dipToPx(context, 4);

        // Must run after mTagName and the text paint are set, because it measures that name with
        // that paint.
        initTagNameDimens(mTagNameDimens);
    }

    /**
     * 获取绘制文本的大小（矩形）
     *
     * @param dimens width（0），height（1）
     */
    private void initTagNameDimens(int[] dimens) {
        Rect rect = new Rect();
        // mTagName must be non-null here, since length() is called on it.
        mTagNamePaint.getTextBounds(mTagName, 0, mTagName.length(), rect);
        dimens[0] = Math.abs(rect.width());
        dimens[1] = Math.abs(rect.height());
    }

    /**
     * 根据自定义configuration绘制Path
     *
     * @param startX        左上角X坐标
     * @param startY        左上角Y坐标
     * @param endX          右下角X坐标
     * @param endY          右下角Y坐标
     * @param leftTopX      圆弧x轴半径
     * @param leftTopY      圆弧y轴半径
     * @param leftTopR      左上角圆角
     * @param rightTopR     右上角圆角
     * @param rightBottomR  右下角圆角
     * @param leftBottomTopR 左下角圆角
     */
    private void roundedRect(float startX, float startY, float endX, float endY,
                             float leftTopX, float leftTopY,
                             boolean leftTopR, boolean rightTopR, boolean rightBottomR, boolean leftBottomTopR) {
        // The path is kept between draws, so it is cleared before each rebuild.
        if (!mBackgroundPath.isEmpty())
            mBackgroundPath.reset();
        if (leftTopX < 0)
            leftTopX = 0;
        if (leftTopY < 0)
            leftTopY = 0;
        final float width = endX - startX;
        final float height = endY - startY;

        // Radii are clamped to half of each side so opposite corners never overlap; a 20 by 6 rect
        // with radius 4 keeps x radius 4 but gets y radius 3.
        if (leftTopX > width / 2.0f)
            leftTopX = width / 2.0f;
        if (leftTopY > height / 2.0f)
            leftTopY = height / 2.0f;
        final float widthMinusCorners = width - (2 * leftTopX);
        final float heightMinusCorners = height - (2 * leftTopY);

        // Traces the outline with relative moves starting on the right edge just below the
        // top-right corner, then goes top-right corner, top edge, top-left corner, left edge,
        // bottom-left corner, bottom edge, bottom-right corner and right edge.
        mBackgroundPath.moveTo(endX, startY + leftTopY);

        if (rightTopR) {
            // A quadratic curve with its control point at the square corner makes the round; the
            // square branch walks the same two legs as straight lines, so both end at the same
            // point.
            mBackgroundPath.rQuadTo(0, -leftTopY, -leftTopX, -leftTopY);
        } else {
            mBackgroundPath.rLineTo(0, -leftTopY);
            mBackgroundPath.rLineTo(-leftTopX, 0);
        }
        mBackgroundPath.rLineTo(-widthMinusCorners, 0);
        if (leftTopR) {
            mBackgroundPath.rQuadTo(-leftTopX, 0, -leftTopX, leftTopY);
        } else {
            mBackgroundPath.rLineTo(-leftTopX, 0);
            mBackgroundPath.rLineTo(0, leftTopY);
        }
        mBackgroundPath.rLineTo(0, heightMinusCorners);

        if (leftBottomTopR) {
            mBackgroundPath.rQuadTo(0, leftTopY, leftTopX, leftTopY);
        } else {
            mBackgroundPath.rLineTo(0, leftTopY);
            mBackgroundPath.rLineTo(leftTopX, 0);
        }

        mBackgroundPath.rLineTo(widthMinusCorners, 0);

        if (rightBottomR) {
            mBackgroundPath.rQuadTo(leftTopX, 0, leftTopX, -leftTopY);
        } else {
            mBackgroundPath.rLineTo(leftTopX, 0);
            mBackgroundPath.rLineTo(0, -leftTopY);
        }
        mBackgroundPath.rLineTo(0, -heightMinusCorners);
        mBackgroundPath.close();
    }

    /**
     * 绘制背景
     *
     * @param canvas canvas
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // Both radii are UIs.dipToPx(mContext, 4); only the four corner flags vary between draws.
        roundedRect(bounds.left, bounds.top, bounds.right, bounds.bottom, UIs.dipToPx(mContext, 4), UIs.dipToPx(mContext, 4),
                topLeftRounded, topRightRounded, bottomRightRounded, bottomLeftRounded);
        canvas.drawPath(mBackgroundPath, mBackgroundPaint);

        // Width and height are taken from this bounds copy first, because the same rect receives
        // the text bounds next.
        copyBounds(mBackgroundRect);

        int h = mBackgroundRect.height();
        int w = mBackgroundRect.width();

        mTagNamePaint.getTextBounds(mTagName, 0, mTagName.length(), mBackgroundRect);

        // Text bounds are relative to the baseline origin, so subtracting left and bottom centres
        // the glyph box in a w by h area. Example: w 40, text left 1, width 20 gives x = 20 - 10 -
        // 1 = 9; h 16, text height 8, bottom 2 gives y = 8 + 4 - 2 = 10.
        float x = w / 2.0f - mBackgroundRect.width() / 2.0f - mBackgroundRect.left;
        float y = h / 2.0f + mBackgroundRect.height() / 2.0f - mBackgroundRect.bottom;

        canvas.drawText(mTagName, x, y, mTagNamePaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the paint colours are.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Text width plus start and end padding; a 30px-wide name with 8px padding on each side
        // reports 46.
        return mPaddingStart + mTagNameDimens[0] + mPaddingEnd;
    }

    @Override
    public int getIntrinsicHeight() {
        return mPaddingTop + mTagNameDimens[1] + mPaddingBottom;
    }

    /**
     * 设置LTRB圆角
     *
     * @param tl 左上角
     * @param tr 右上角
     * @param br 右下角
     * @param bl 左下角
     */
    public void setLTRBRounded(boolean tl, boolean tr, boolean br, boolean bl) {
        // Takes effect the next time draw() runs, because the path is rebuilt there.
        topLeftRounded = tl;
        topRightRounded = tr;
        bottomRightRounded = br;
        bottomLeftRounded = bl;
    }

    public void setTopLeftRounded(boolean topLeftRounded) {
        this.topLeftRounded = topLeftRounded;
    }

    public void setTopRightRounded(boolean topRightRounded) {
        this.topRightRounded = topRightRounded;
    }

    public void setBottomRightRounded(boolean bottomRightRounded) {
        this.bottomRightRounded = bottomRightRounded;
    }

    public void setBottomLeftRounded(boolean bottomLeftRounded) {
        this.bottomLeftRounded = bottomLeftRounded;
    }

    /**
     * 四边同用的内间距
     *
     * @param padding 间距
     */
    public void setPadding(int padding) {
        // Affects only the intrinsic size; draw() centres the text in the bounds without reading
        // padding.
        this.mPaddingStart = this.mPaddingTop = this.mPaddingEnd = this.mPaddingBottom = padding;
    }

    public void setTagName(String tagName) {
        this.mTagName = tagName;
        // Remeasures so the intrinsic size follows the new name; tagName must not be null.
        initTagNameDimens(mTagNameDimens);
    }

    public void setTextSize(int sp) {
        // The argument goes to Paint.setTextSize as pixels, unlike the constructor's dip
        // conversion.
        mTagNamePaint.setTextSize(sp);
        initTagNameDimens(mTagNameDimens);
    }

    /**
     * 各边的内间距
     *
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    public void setPadding(int left, int top, int right, int bottom) {
        this.mPaddingStart = left;
        this.mPaddingTop = top;
        this.mPaddingEnd = right;
        this.mPaddingBottom = bottom;
    }
}
