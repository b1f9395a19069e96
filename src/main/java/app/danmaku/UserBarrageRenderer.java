package app.danmaku;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;

import com.letv.android.client.barrage.BarrageHelper;
import com.letv.android.client.barrage.BarrageImageSpan;
import com.letv.android.client.barrage.R;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.UIsUtils;

import model.BarrageItem;
import danmakucontext.BarrageContext;

/**
 * Draws a barrage item's text like the plain renderer, adding a rounded bubble that fades out and
 * an optional heart badge with a count to the right of the text. measureContent records the first
 * measured size, grows the item for offsets, extra sizes, VIP status and the heart badge, and
 * leaves that room for drawLayout to fill. drawLayout shifts by the offsets, applies the context
 * alpha, draws the text, and then draws the badge at a vertical position it keeps on the item.
 * drawFrame steps the fade colour on each frame until it reaches full transparency.
 */
public class UserBarrageRenderer extends CachedLayoutRenderer {

    private Drawable selfBgDrawable;
    private NinePatchDrawable vipBgDrawable;
    private Drawable starBgDrawable;
    private String userId = "";
    private BarrageContext state;

    /**
     * Decoded once in the constructor and scaled with BarrageHelper.scaleBitmap to 9dp and 7.5dp.
     * Its width and height set the badge's size in both measuring and drawing.
     */
    private Bitmap heartBitmap;
    private int leftMargin;

    public UserBarrageRenderer(BarrageContext state) {
        selfBgDrawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.barrage_send_self_bg2);
        vipBgDrawable = (NinePatchDrawable) BaseApplication.getInstance().getResources().getDrawable(R.drawable.barrage_vip);
        starBgDrawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.barrage_star_bg);
        heartBitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.barrage_heart);
        heartBitmap = BarrageHelper.scaleBitmap(heartBitmap, UIsUtils.dipToPx(9.0f), UIsUtils.dipToPx(7.5f));
        leftMargin = UIsUtils.dipToPx(6.0f);
        shapeRect = new RectF();
        this.state = state;
    }

    /**
     * The bubble uses cachedWidth and cachedHeight, the size saved before the fade, inset by 2px
     * on each side and given 14dp corners. The paint is created on first use.
     */
    private void drawBubble(BarrageItem item, Canvas c, float left, float top) {
        if (shapePaint == null) {
            shapePaint = new Paint();
        }

        // At left 0 the bubble is drawn fully transparent. Anywhere else it uses the item's
        // current fade colour.
        if (left == 0) {
            shapePaint.setColor(0x00000000);
        } else {
            shapePaint.setColor(item.bgColor);
        }

        // a fully transparent colour ends the fade
        if (item.bgColor == 0x00000000) {
            item.fading = false;
        }

        shapeRect.left = left + 2;
        shapeRect.top = top + 2;
        shapeRect.bottom = top + item.cachedHeight - 2;
        shapeRect.right = left + item.cachedWidth - 2;

        c.drawRoundRect(shapeRect, UIsUtils.dipToPx(14.0f), UIsUtils.dipToPx(14.0f), shapePaint);
    }

    /**
     * The badge is a rounded 10dp-corner pill holding the heart and the count text, drawn from
     * textPaint at 10dp. The callers must run applyAlpha first so the paints already carry the
     * context alpha.
     */
    private void drawHeartBadge(BarrageItem item, Canvas canvas, float left, float top, TextPaint tp) {
        bubbleFillPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(UIsUtils.dipToPx(10.0f));
        heartPaint.setAntiAlias(true);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Text height is the span from font top to descent, rounded up, plus 2px.
        float textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
        float textWidth = textPaint.measureText(item.heartText);
        if (item.heartRect == null) {
            // This centres the pill in the row, padding included. For rowTop 100, rowHeight 40,
            // padding 3, textHeight 30 and 1dp = 2px, the result is 97 + 46/2 - 34/2 = 103. The
            // value is kept in item.heartRect.top, so later frames reuse it instead of computing
            // it again.
            bubbleRect.top = (float) (item.getRowTop() - item.padding + ((item.getRowTop() + item.getRowHeight() + item.padding - (item.getRowTop() - item.padding)) / 2.0f - (UIsUtils.dipToPx(1.0f) * 2 + textHeight) / 2.0f));
            item.heartRect = new RectF();
            item.heartRect.top = bubbleRect.top;
        } else {
            bubbleRect.top = item.heartRect.top;
        }

        // When the item is drawn at left equal to its padding, the pill is instead centred on
        // originalHeight plus twice the padding, measured from zero.
        if (left == item.padding) {
            bubbleRect.top = (float) ((item.originalHeight + item.padding * 2) / 2.0f - (UIsUtils.dipToPx(1.0f) * 2 + textHeight) / 2.0f);
        }

        // The pill starts leftMargin past the text's originally measured width, so the extra width
        // from measureContent does not push it further right.
        bubbleRect.left = left + item.originalWidth + leftMargin;
        bubbleRect.bottom = bubbleRect.top + textHeight + UIsUtils.dipToPx(1.0f) * 2;
        // The pill is 8dp of padding, the heart, a 3dp gap, the text, and 8dp of padding.
        // measureContent reserves the same widths plus 5px.
        bubbleRect.right = bubbleRect.left + textWidth + heartBitmap.getWidth() + UIsUtils.dipToPx(8.0f) * 2 + UIsUtils.dipToPx(3.0f);
        canvas.drawRoundRect(bubbleRect, UIsUtils.dipToPx(10.0f), UIsUtils.dipToPx(10.0f), bubbleFillPaint);
        // The heart is centred vertically in the pill. Its half height uses integer division.
        float heartTop = bubbleRect.top + ((bubbleRect.bottom - bubbleRect.top) / 2.0f - heartBitmap.getHeight() / 2);
        canvas.drawBitmap(heartBitmap, bubbleRect.left + UIsUtils.dipToPx(8.0f), heartTop, heartPaint);
        // This baseline centres the text's font box between the pill's top and bottom.
        int y = (int) (bubbleRect.bottom + bubbleRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(item.heartText, bubbleRect.left + UIsUtils.dipToPx(8.0f) + heartBitmap.getWidth() + UIsUtils.dipToPx(3.0f), y, textPaint);
    }

    public static float minBubbleWidth = 20f;
    public static float minBubbleHeight = 25f;
    /**
     * These paints and rects are shared across all items and reset or reassigned on each draw, so
     * drawing must happen one item at a time.
     */
    RectF bubbleRect = new RectF();
    RectF shapeRect;
    Paint shapePaint;
    Paint bubbleFillPaint = new Paint();
    Paint heartPaint = new Paint();
    /**
     * Used both to measure the heart text in measureContent and to draw it. Each use sets the size
     * to 10dp first.
     */
    Paint textPaint = new Paint();

    /**
     * Runs on every drawLayout so the heart, pill, text and backgrounds follow the current
     * state.alpha. Does nothing without a context.
     */
    private void applyAlpha() {
        if (state == null) return;
        final int alpha = state.alpha;
        heartPaint.setAlpha(alpha);
        bubbleFillPaint.setColor(BaseApplication.instance.getResources().getColor(R.color.letv_color_66000000));
        // setColor also replaces alpha, so the alpha comes after it. The pill gets 56% of the
        // context alpha: 255 gives 142.
        bubbleFillPaint.setAlpha((int) (alpha * 0.56f));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setAlpha(alpha);
        vipBgDrawable.setAlpha(alpha);
        selfBgDrawable.setAlpha(alpha);
    }

    /**
     * Sets every BarrageImageSpan in a SpannableStringBuilder to the context alpha. Errors are
     * printed and ignored.
     */
    private void applySpanAlpha(CharSequence content) {
        if (content != null && content instanceof SpannableStringBuilder) {
            SpannableStringBuilder spannable = (SpannableStringBuilder) content;
            if (state == null) return;
            try {
                BarrageImageSpan[] span = spannable.getSpans(0, spannable.length(), BarrageImageSpan.class);
                if (span != null) {
                    for (int m = 0; m < span.length; m++) {
                        span[m].getDrawable().setAlpha(state.alpha);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void drawBackground(BarrageItem item, Canvas canvas, float left, float top) {
        // Tried in order: VIP without a badge, the user's own message without a badge, then badge
        // type 1. Anything else gets no background.
        if (item.vip != 0 && item.badgeType == 0) {
            // vip
            float extraHeight = vipBgDrawable.getMinimumHeight() - (item.height - 2);
            float bottomHeight = extraHeight > 0 ? vipBgDrawable.getMinimumHeight() : item.height - 2;
            float topDiff = extraHeight > 0 ? extraHeight / 2 : -2;
            vipBgDrawable.setBounds(
                    (int) (left + 2),
                    (int) (top - topDiff),
                    (int) (left + item.width - 2),
                    (int) (top - topDiff + bottomHeight));
            vipBgDrawable.draw(canvas);
        } else if (!TextUtils.isEmpty(item.userId) && item.userId.equals(userId) && item.badgeType == 0) {
            // self
            selfBgDrawable.setBounds(
                    (int) (left + 2),
                    (int) (top + 2),
                    (int) (left + item.width - 2),
                    (int) (top + item.height - 2));
            selfBgDrawable.draw(canvas);
        } else if (item.badgeType == 1) {
            // Fixed pixel insets: 70 on the left, and 15 at the top and at the bottom.
            int w = 70;
            int y = 15;
            starBgDrawable.setBounds(
                    (int) (left + w),
                    (int) (top + y),
                    (int) (left + item.width),
                    (int) (top + item.height - y));
            starBgDrawable.draw(canvas);
        }
    }

    @Override
    public void drawFrame(BarrageItem item, Canvas canvas, float left, float top) {
        super.drawFrame(item, canvas, left, top);
        if (item.fading) {
            item.bgColor = BarrageHelper.getColorForPercent(--item.fadeStep);
            drawBubble(item, canvas, left, top);
        }
    }

    @Override
    public void drawShifted(BarrageItem item, String text, Canvas c, float left, float top, Paint paint) {
        if (item.offsetY != 0) {
            top += item.offsetY;
        }
        if (item.offsetX != 0) {
            left += item.offsetX;
        }
        super.drawShifted(item, text, c, left, top, paint);
    }

    @Override
    public void drawLayout(BarrageItem item, String text, Canvas c, float left, float top, TextPaint tp, boolean calculated) {
        if (item.offsetY != 0) {
            top += item.offsetY;
        }
        if (item.offsetX != 0) {
            left += item.offsetX;
        }
        applyAlpha();
        applySpanAlpha(item.text);
        // During a fade, the saved size is restored after each draw so the bubble and the badge
        // position stay fixed. Outside a fade, the size is saved for the next fade.
        super.drawLayout(item, text, c, left, top, tp, calculated);
        if (!item.fading) {
            item.cachedWidth = item.width;
            item.cachedHeight = item.height;
        } else {
            if (item.cachedWidth != 0) {
                item.width = item.cachedWidth;
            }
            if (item.cachedHeight != 0) {
                item.height = item.cachedHeight;
            }
        }

        // A heart text that is empty or "0" shows no badge. measureContent uses the same test, so
        // the width it adds matches what is drawn.
        if (!TextUtils.isEmpty(item.heartText) && !"0".equals(item.heartText)) {
            drawHeartBadge(item, c, left, top, tp);
        }
    }

    @Override
    public void measureContent(BarrageItem item, TextPaint paint, boolean calculated) {
        // The padding must be set before the super call, so the base measurement uses 3dp.
        item.padding = UIsUtils.dipToPx(3.0f);
        super.measureContent(item, paint, calculated);
        // The first measured size is kept apart from the additions below. drawHeartBadge uses
        // originalWidth to place the pill right after the text.
        if (item.originalWidth == 0) {
            item.originalWidth = item.width;
        }
        if (item.originalHeight == 0) {
            item.originalHeight = item.height;
        }
        if (item.extraHeight != 0) {
            item.height = item.height + item.extraHeight;
        }
        if (item.offsetY != 0) {
            item.height += item.offsetY;
        }

        if (item.offsetX != 0) {
            item.width += item.offsetX;
        }

        if (item.extraWidth != 0) {
            item.width += item.extraWidth;
        }

        if (item.vip != 0) {
            item.width += UIsUtils.dipToPx(15.0f);
        }
        // Widens the item by the badge width from drawHeartBadge plus leftMargin and 5px.
        if (!TextUtils.isEmpty(item.heartText) && !"0".equals(item.heartText)) {
            textPaint.setTextSize(UIsUtils.dipToPx(10.0f));
            float textWidth = textPaint.measureText(item.heartText) + 5;
            item.width = item.width + leftMargin + textWidth + heartBitmap.getWidth() + UIsUtils.dipToPx(8.0f) * 2 + UIsUtils.dipToPx(3.0f);
        }
    }

    /**
     * Until this runs, userId is empty, so no item matches it and the own-message background is
     * never chosen.
     */
    public void loadUserId() {
        userId = PreferencesManager.getInstance().getUserId();
    }
}
