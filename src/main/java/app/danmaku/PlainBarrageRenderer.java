/*
 * Extends the cached-layout drawing with per-item offsets, a 3dp padding, alpha taken from the
 * shared BarrageContext, and a background picked per item. measureContent records the first
 * measured size, then grows the item for extra sizes, offsets and VIP status. drawLayout shifts
 * the text by the same offsets and fades paints and image spans to the context alpha. While an
 * item is fading, drawLayout holds its size at the values stored before the fade started.
 */
package app.danmaku;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;

import com.letv.android.client.barrage.BarrageImageSpan;
import com.letv.android.client.barrage.R;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.UIsUtils;

import model.BarrageItem;
import danmakucontext.BarrageContext;

public class PlainBarrageRenderer extends CachedLayoutRenderer {

    private Drawable selfBgDrawable;
    private NinePatchDrawable vipBgDrawable;
    private Drawable starBgDrawable;
    /**
     * Starts empty, so no item gets the own-message background until loadUserId runs, because
     * drawBackground requires a non-empty item userId that matches this one.
     */
    private String userId = "";
    private BarrageContext state;

    private int leftMargin;

    /**
     * All three background drawables are loaded once here from the application resources and
     * reused for every item.
     */
    public PlainBarrageRenderer(BarrageContext state) {
        selfBgDrawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.barrage_send_self_bg2);
        vipBgDrawable = (NinePatchDrawable) BaseApplication.getInstance().getResources().getDrawable(R.drawable.barrage_vip);
        starBgDrawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.barrage_star_bg);
        bgPaint = new Paint();
        fillPaint = new Paint();
        textPaint = new Paint();
        leftMargin = UIsUtils.dipToPx(6.0f);
        textRect = new RectF();
        shapeRect = new RectF();
        this.state = state;
    }

    public static float baseTextSize = 13f;
    public static float highTextSize = 16f;
    RectF textRect;
    RectF shapeRect;
    Paint fillPaint, bgPaint, textPaint;

    /**
     * Runs on every drawLayout so that changes to state.alpha show up on the next frame. Does
     * nothing when no context was given.
     */
    private void applyAlpha() {
        if (state == null) return;
        final int alpha = state.alpha;
        fillPaint.setAlpha(alpha);
        // setColor replaces the paint's alpha too, so the colour is set first and the alpha after
        // it. The background gets 56% of the context alpha: 255 gives 142.
        bgPaint.setColor(BaseApplication.instance.getResources().getColor(R.color.letv_color_66000000));
        bgPaint.setAlpha((int) (alpha * 0.56f));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setAlpha(alpha);
        vipBgDrawable.setAlpha(alpha);
        selfBgDrawable.setAlpha(alpha);
    }

    /**
     * Gives every BarrageImageSpan in the text the same alpha as the text. Content that is not a
     * SpannableStringBuilder is left unchanged.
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
                // A failure while updating the spans is printed and ignored, and the text is still
                // drawn.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void drawBackground(BarrageItem item, Canvas canvas, float left, float top) {
        // Checked in order: VIP without a badge, then the user's own message without a badge, then
        // badge type 1. Items that match none of these get no background.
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
            // Fixed pixel insets: 70 from the left, and 15 from the top and from the bottom.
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
    public void drawShifted(BarrageItem item, String text, Canvas c, float left, float top, Paint paint) {
        // Applies the same per-item offsets as drawLayout, so both drawing paths place the item at
        // the same position.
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
        // Alpha is applied before the layout is drawn, because the text paint and image spans must
        // carry the current alpha when the super call draws them.
        applyAlpha();
        applySpanAlpha(item.text);
        super.drawLayout(item, text, c, left, top, tp, calculated);
        // Outside a fade, the size left by the super call is saved. During a fade, the saved
        // non-zero values are put back, so the item keeps the size it had when the fade began.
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
    }

    @Override
    public void measureContent(BarrageItem item, TextPaint paint, boolean calculated) {
        // The padding is set before the super call runs, so the base measurement sees it.
        item.padding = UIsUtils.dipToPx(3.0f);
        super.measureContent(item, paint, calculated);
        // Only the first measurement is recorded, because later passes include the additions
        // below.
        if (item.originalWidth == 0) {
            item.originalWidth = item.width;
        }
        if (item.originalHeight == 0) {
            item.originalHeight = item.height;
        }
        // Each addition below is skipped when it is zero. For example, width 100 with offsetX 4
        // and extraWidth 10 becomes 114, plus 15dp more when the item is VIP.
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
    }

    /**
     * Must be called before own messages can be recognised, and called again whenever the stored
     * user id changes.
     */
    public void loadUserId() {
        userId = PreferencesManager.getInstance().getUserId();
    }
}
