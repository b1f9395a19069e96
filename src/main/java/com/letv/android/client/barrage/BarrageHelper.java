/*
 * Static helpers for the barrage feature: they build BarrageBean objects to send, turn them into
 * BarrageItem objects to display, decorate item text with image spans, and read and write barrage
 * settings. createTextBarrage and fromChatEntity fill a bean from the stored settings or from a
 * chat message. buildDanmaku then creates an item through the context's danmakuFactory, sizes its
 * text by screen density and picks margins by the VIP flag. The icon methods download or decode a
 * bitmap, scale it, may crop it to a circle, and attach it with a BarrageImageSpan. Settings live
 * in the "barrage_setting", "danmuku_setting" and "RedPackageDanmaku" preference files plus an
 * "AnimatorTipCount" key; the static color table and cached density are shared by all callers.
 */
package com.letv.android.client.barrage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.DynamicDrawableSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.WindowManager;

import com.letv.core.BaseApplication;
import com.letv.core.bean.BarrageBean;
import com.letv.core.bean.ChatEntity;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.LetvLogApiTool;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.SharedPreferenceUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;

import app.danmaku.PlainBarrageRenderer;
import app.danmaku.UserBarrageRenderer;
import danmakucontext.BarrageContext;
import model.BarrageItem;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class BarrageHelper {

    /**
     * Application context taken when the class loads; the static block below and most preference
     * calls use it, so BaseApplication must already exist the first time this class is touched.
     */
    private static Context appContext = BaseApplication.getInstance();
    /**
     * Display density filled by getScreenDensity on first use; 0 means it has not been read yet.
     */
    private static float cachedDensity;
    public static final Integer DEFAULT_BARRAGE_VALUE = Integer.valueOf(61);
    /**
     * Maps the resolved int of each of the five selectable font colors to the hex name sent in
     * BarrageBean.color; filled once by the static block and read through getFontColorNames.
     */
    private static SparseArray<String> fontColorNames = new SparseArray<>();

    static {
        fontColorNames.put(appContext.getResources().getColor(R.color.letv_color_FF23ECFF), "23ECFF");
        fontColorNames.put(appContext.getResources().getColor(R.color.letv_color_FFFF9EE4), "FF9EE4");
        fontColorNames.put(appContext.getResources().getColor(R.color.letv_color_FFFF6B00), "FF6B00");
        fontColorNames.put(appContext.getResources().getColor(R.color.letv_color_ffffff), "ffffff");
        fontColorNames.put(appContext.getResources().getColor(R.color.letv_color_FF0EFF90), "0EFF90");
    }

    /**
     * Returns a new ARGB_8888 copy of the bitmap cropped to a rounded shape; the input bitmap is
     * left untouched.
     */
    public static Bitmap makeCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        // Integer division happens before widening, so a 33-pixel-wide bitmap gives radius 16; for
        // a square bitmap a radius of half the width turns the rounded rectangle into a circle.
        final float roundPx = bitmap.getWidth() / 2;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps source pixels only where the gray shape was drawn, so the bitmap is cut to
        // that shape, the rest stays transparent and the gray itself never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Builds an outgoing text barrage from the user's stored settings (color name, position
     * defaulting to 4, font size defaulting to "s") plus the logged-in user id and the VIP flag as
     * 1 or 0.
     */
    public static BarrageBean createTextBarrage(boolean mIsBarrageHalfSpeekModel, String text) {
        BarrageBean bean = new BarrageBean();
        bean.txt = text;
        bean.color = getFontColorHex();
        LogInfo.log("kestrel", "barrage.color:" + bean.color);
        bean.position = getPosition();
        bean.font = getFontSize();
        bean.type = "txt";
        bean.uid = PreferencesManager.getInstance().getUserId();
        bean.vip = PreferencesManager.getInstance().isVip() ? 1 : 0;
        bean.isHalf = mIsBarrageHalfSpeekModel;
        return bean;
    }

    /**
     * Copies a chat message into a BarrageBean; null in gives null out. An empty color or font
     * falls back to the user's stored setting rather than to a fixed value.
     */
    public static BarrageBean fromChatEntity(ChatEntity entity) {
        if (entity == null)
            return null;

        BarrageBean bean = new BarrageBean();
        bean.txt = entity.message;
        bean.color = TextUtils.isEmpty(entity.color) ? getFontColorHex() : entity.color;
        try {
            // A missing position gives 4, and a non-numeric one such as "top" makes
            // Integer.valueOf throw, which is caught below and also gives 4.
            bean.position = entity.position != null ? Integer.valueOf(entity.position) : 4;
        } catch (NumberFormatException e) {
            bean.position = 4;
        }
        bean.font = TextUtils.isEmpty(entity.font) ? getFontSize() : entity.font;
        bean.type = "txt";
        bean.uid = entity.from_id;
        bean.vip = entity.vip;
        bean.zanNum = entity.zanNum;
        bean.danmakuType = entity.mType;
        bean.showtime = entity.showtime;
        bean.bgcolor = entity.bgcolor;
        bean.bgopacity = entity.bgopacity;
        bean.link_txt = entity.link_txt;
        bean.link_url = entity.link_url;

        // Role, nickname and picture are copied only when the new bean already carries an extend
        // object; otherwise they are dropped.
        if (bean.extend != null) {
            bean.extend.role = entity.role;
            bean.extend.nickname = entity.from_username;
            bean.extend.picture = entity.from_photo;
            LogInfo.log("kestrel", "DanmakuDanmakuEngine sendBarrage barrage.extend.picture：" + bean.extend.picture);
        }
        return bean;
    }

    public static boolean isBarrageEnabled(Context context) {
        LeMessageManager messageManager = LeMessageManager.getInstance();
        // Asks another module over the message bus; the answer counts only when the response is
        // valid and carries a Boolean, and any other outcome reads as disabled.
        LeResponseMessage response = messageManager.dispatchMessage(context, new LeMessage(203));
        if (LeResponseMessage.checkResponseMessageValidity(response, Boolean.class)) {
            return (boolean) response.getData();
        }
        return false;
    }

    public static boolean isTipFlagOn() {
        // True only when the tip stored for key "100086" is exactly "1"; when the tip is absent,
        // the default "0" gives false.
        return TextUtils.equals(TipUtils.getTipMessage("100086", "0"), "1");
    }

    /**
     * 通过消息总线查询开关状态
     */
    public static boolean isFeatureEnabledByMessage() {
        LeMessageManager messageManager = LeMessageManager.getInstance();
        // Same check as isBarrageEnabled, but dispatched without a context; an invalid or
        // non-Boolean response gives false.
        LeResponseMessage response = messageManager.dispatchMessage(new LeMessage(324));
        if (LeResponseMessage.checkResponseMessageValidity(response, Boolean.class)) {
            return (boolean) response.getData();
        }
        return false;
    }

    /**
     * Fetches and decodes an image over HTTP on the calling thread, so it blocks until the
     * transfer ends. Every failure, from a malformed URL to a stream that is not an image, is
     * caught and gives null, and the head-icon methods then use the bundled default head.
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection urlConnection = null;
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            final URL uri = new URL(url);
            urlConnection = (HttpURLConnection) uri.openConnection();

            in = urlConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (final Throwable e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return bitmap;
    }

    public static void saveBarrageLog(String tag, String value) {
        // The value part is added only when value is non-empty; the finished line goes both to the
        // saved exception log and to the console log.
        String message = "弹幕 Current Time :" + StringUtils.getTimeStamp() + "  " + tag;
        if (!TextUtils.isEmpty(value)) {
            message = message + " : " + value + "  ";
        }
        LetvLogApiTool.getInstance().saveExceptionInfo(message);
        LogInfo.log("Barrage Log", message);
    }

    /**
     * Sets only the left and right margins, 10 dp each; top and bottom keep whatever the item
     * already had.
     */
    public static void setSmallMargins(BarrageItem item) {
        item.mMarginLeft = UIsUtils.dipToPx(10.0F);
        item.mMarginRight = UIsUtils.dipToPx(10.0F);
    }

    /**
     * Converts a bean into a displayable item for the given context and returns null if either is
     * missing. The factory type follows the same mapping as mapPositionToType.
     */
    public static BarrageItem buildDanmaku(BarrageContext mBarrageContext, BarrageBean barrage, long time) {
        LogInfo.log("kestrel", "DanmakuDanmakuEngine sendBarrage");
        if (barrage == null || mBarrageContext == null) {
            LogInfo.log("kestrel", "barrage == null || mDanmakuView == null");
            return null;
        }

        int type;
        // Position 1 maps to type 5 and 3 maps to 4; 2, 4 and any other value map to 1.
        switch (barrage.position) {
            case 1:
                type = 5;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 4;
                break;
            case 4:
            default:
                type = 1;
        }

        LogInfo.log("kestrel", "sendBarrage type : " + type);
        BarrageItem danmaku = mBarrageContext.danmakuFactory.createDanmaku(type);
        danmaku.priority = 1;
        // The base size from the font setting is scaled by density minus 0.6: on a density-2.0
        // screen a base of 20 becomes 28, and in half mode 28 × 2/3 ≈ 18.7.
        float textSize = getTextSize(barrage.font)
                * (getScreenDensity() - 0.6f);
        danmaku.textSize = textSize;
        danmaku.textSize = barrage.isHalf ? textSize * 2.0f / 3.0f : textSize;
        // Scheduled 1200 after the passed time, so 5000 becomes 6200; the double sum is truncated
        // back to long.
        danmaku.time = (long) (time + 1200.0);
        danmaku.vip = barrage.vip;
        danmaku.text = barrage.txt;
        danmaku.sendTime = System.currentTimeMillis();
        try {
            // Colors may come with or without a leading "#": "ff6b00" becomes "#ff6b00". An empty
            // color, or one that Color.parseColor rejects, falls back to white.
            if (!TextUtils.isEmpty(barrage.color)) {
                String s = barrage.color.startsWith("#") ? barrage.color : "#" + barrage.color;
                danmaku.textColor = Color.parseColor(s);
            } else {
                danmaku.textColor = Color.WHITE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            danmaku.textColor = Color.WHITE;
        }
        danmaku.userId = barrage.uid;
        // Non-VIP items get the 3/15 dp margins of setNormalMargins; VIP items get only the 10 dp
        // side margins of applyCompactLayout.
        if (danmaku.vip == 0) {
            setNormalMargins(danmaku);
        } else {
            applyCompactLayout(danmaku);
        }

        // -16777216 is opaque black as a signed ARGB int. Opaque white (-1) and every other opaque
        // non-black color compare greater and get a black shadow, while opaque black text gets a
        // white shadow.
        danmaku.textShadowColor = (danmaku.textColor > -16777216) ? -16777216 : Color.WHITE;
        LogInfo.log("kestrel", "sendBarrage addDanmaku : " + danmaku);
        return danmaku;
    }

    /**
     * Wraps the bitmap in a BarrageImageSpan covering builder characters from start up to, but not
     * including, the argument named length, which is used as an end index; text inserted at the
     * start edge joins the span.
     */
    public static void applyImageSpan(SpannableStringBuilder builder, Bitmap bitmap, int start, int length) {
        BarrageImageSpan barrageImageSpan = new BarrageImageSpan(BaseApplication.getInstance(), bitmap,
                DynamicDrawableSpan.ALIGN_BASELINE);
        builder.setSpan(barrageImageSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Margins for ordinary items: 3 dp above and below and 15 dp left and right, converted to
     * pixels.
     */
    public static void setNormalMargins(BarrageItem item) {
        item.mMarginBottom = UIsUtils.dipToPx(3.0F);
        item.mMarginTop = UIsUtils.dipToPx(3.0F);
        item.mMarginLeft = UIsUtils.dipToPx(15.0F);
        item.mMarginRight = UIsUtils.dipToPx(15.0F);
    }

    /**
     * Turns the item text into the icon, two spaces and then the original text: the six-character
     * placeholder "bitmap" is covered by the red-packet image span, a transparent background span
     * is set over the whole text and the shadow is cleared.
     */
    public static void prependRedPacketIcon(BarrageItem mutable) {
        mutable.priority = 1;
        String temp = "bitmap";
        Bitmap bitmap = loadRedPacketBitmap();
        SpannableStringBuilder mBuilder = new SpannableStringBuilder(temp);
        // The end 6 must stay equal to the placeholder's length so that the whole placeholder is
        // replaced by the image.
        applyImageSpan(mBuilder, bitmap, 0, 6);
        mBuilder.append("  ").append(mutable.text);
        mBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#00000000")), 0, mBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mutable.text = mBuilder;
        mutable.textShadowColor = Color.TRANSPARENT;
    }

    /**
     * Decodes the bundled red-packet drawable and scales it to 32 × 32 dp in pixels; unlike the
     * head icons, it is not cropped to a circle.
     */
    public static Bitmap loadRedPacketBitmap() {
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                R.drawable.barrage_redpackets);
        return scaleBitmap(bitmap, UIsUtils.dipToPx(32.0F), UIsUtils.dipToPx(32.0F));
    }

    public static void incrementAnimatorTipCount() {
        // Reads the stored count and then writes it back plus one, so with no stored value the
        // first call stores 1.
        int count = BarrageHelper.getAnimatorTipCount();
        LogInfo.log("barrage", "setZanAnimatorTipCount count " + count);
        SharedPreferenceUtils.put(BaseApplication.getInstance(), "AnimatorTipCount", Integer.valueOf(count + 1));
    }

    /**
     * Downloads the item's picture, falls back to the bundled head image on null, scales it to 32
     * dp square, crops it to a circle and spans it over start up to length in the builder. The
     * download blocks, so the whole method does too.
     */
    public static void applyHeadIcon(BarrageItem item, SpannableStringBuilder builder, int start, int length) {
        Bitmap bitmap = downloadBitmap(item.picture);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                    R.drawable.barrage_head);
        }
        bitmap = scaleBitmap(bitmap, UIsUtils.dipToPx(32.0F), UIsUtils.dipToPx(32.0F));
        Bitmap bitmap2 = makeCircleBitmap(bitmap);
        applyImageSpan(builder, bitmap2, start, length);
    }

    /**
     * Scales by independent x and y factors, so aspect ratio is not kept: going from 64 × 48 to 32
     * × 32 uses 0.5 and about 0.667. Filtering is on when the scaled bitmap is created.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    /**
     * Same steps as applyHeadIcon, but the picture comes from the given url instead of from an
     * item.
     */
    public static void applyHeadIconFromUrl(String url, SpannableStringBuilder builder, int start, int length) {
        Bitmap bitmap = downloadBitmap(url);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                    R.drawable.barrage_head);
        }
        bitmap = scaleBitmap(bitmap, UIsUtils.dipToPx(32.0F), UIsUtils.dipToPx(32.0F));
        Bitmap bitmap2 = makeCircleBitmap(bitmap);
        applyImageSpan(builder, bitmap2, start, length);
    }

    /**
     * Same as applyHeadIcon, but at 25 dp instead of 32.
     */
    public static void applySmallHeadIcon(BarrageItem item, SpannableStringBuilder builder, int headStart, int headEnd) {
        Bitmap bitmap = downloadBitmap(item.picture);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                    R.drawable.barrage_head);
        }
        bitmap = scaleBitmap(bitmap, UIsUtils.dipToPx(25.0F), UIsUtils.dipToPx(25.0F));
        Bitmap bitmap2 = makeCircleBitmap(bitmap);
        applyImageSpan(builder, bitmap2, headStart, headEnd);
    }

    /**
     * Chooses the input hint: the string resource by default, or one entry of the "&"-separated
     * tip for key "100081" when that tip is present.
     */
    public static String getBarrageEditTextHint() {
        String hintStr = BaseApplication.instance.getResources().getString(R.string.barrage_edittext_hit);
        String tipMessage = TipUtils.getTipMessage("100081", R.string.barrage_edittext_hit);
        try {
            if (TextUtils.isEmpty(tipMessage)) {
                return hintStr;
            }
            // split drops trailing empty strings, so "a&" gives the single entry "a", and "&"
            // alone gives none, which leaves the resource hint in place.
            String[] str = tipMessage.split("&");
            LogInfo.log("barrage", "getBarrageEidtTextHint str[] : " + str + " tipMessage : " + tipMessage);
            if (str != null && str.length > 1) {
                Random random = new Random();
                // nextInt(length) yields 0 to length-1, so any "&"-separated hint can be
                // picked. With "a&b&c", "a", "b" or "c" can be chosen.
                int index = random.nextInt(str.length);
                LogInfo.log("barrage", "getBarrageEidtTextHint index: " + index + " str.length " + str.length);
                if (index < str.length) {
                    hintStr = str[index];
                }
                LogInfo.log("barrage", "getBarrageEidtTextHint hintStr: " + hintStr);
            } else if (str != null && str.length == 1) {
                LogInfo.log("barrage", "getBarrageEidtTextHint str.length == 1: ");
                hintStr = str[0];
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        LogInfo.log("barrage", "getBarrageEidtTextHint hintStr : " + hintStr);
        return hintStr;
    }

    /**
     * The setters from here to setSynComment write the "barrage_setting" file; the getters further
     * down read the same keys back with their own defaults.
     */
    public static void setBarrageGuideEnabled(boolean useGuide) {
        SharedPreferenceUtils.put(appContext,
                "barrage_setting",
                "barrage_guide", useGuide);
    }

    /**
     * Stores the resolved color int, not the hex name; getFontColorHex maps it back through
     * fontColorNames.
     */
    public static void setFontColor(int fontColor) {
        SharedPreferenceUtils.put(appContext,
                "barrage_setting",
                "font_color", fontColor);
    }

    /**
     * Read back by getFontSize; getTextSize and getLineHeight treat "l" as one case and any other
     * value as the other.
     */
    public static void setFontSize(String fontSize) {
        SharedPreferenceUtils.put(appContext,
                "barrage_setting",
                "font_size", fontSize);
    }

    public static void setGestureGuideEnabled(boolean useGestureGuide) {
        SharedPreferenceUtils.put(appContext,
                "barrage_setting",
                "gesture_guide", useGestureGuide);
    }

    /**
     * Stores the raw position that buildDanmaku and mapPositionToType turn into a factory type; 1
     * to 4 are handled, and any other value acts like 4.
     */
    public static void setPosition(int position) {
        SharedPreferenceUtils.put(appContext,
                "barrage_setting",
                "position", position);
    }

    public static void setSynComment(boolean synComment) {
        SharedPreferenceUtils.put(appContext,
                "barrage_setting",
                "syn_comment", synComment);
    }

    /**
     * The int stored here is read back by getMaxLineNum, which defaults to 3.
     */
    public static void setMaxLineNum(int fontSize) {
        SharedPreferenceUtils
                .put(BaseApplication.getInstance(),
                        "danmuku_setting",
                        "DanmakuMaxLineNum",
                        Integer.valueOf(fontSize));
    }

    /**
     * Read back by getMaximumVisibleSize, which defaults to 40.
     */
    public static void setMaximumVisibleSize(int fontSize) {
        SharedPreferenceUtils
                .put(BaseApplication.getInstance(),
                        "danmuku_setting",
                        "MaximumVisibleSize",
                        Integer.valueOf(fontSize));
    }

    /**
     * Stored as a Float; getTransparency returns 1 when nothing is stored.
     */
    public static void setTransparency(float transparency) {
        SharedPreferenceUtils.put(BaseApplication.getInstance(),
                "danmuku_setting",
                "danmuku_transparency",
                Float.valueOf(transparency));
    }

    public static void setOfficial(boolean isOfficial) {
        SharedPreferenceUtils.put(BaseApplication.getInstance(),
                "danmuku_setting",
                "official", isOfficial);
    }

    /**
     * Stays true until setBarrageGuideEnabled stores a value.
     */
    public static boolean isBarrageGuideEnabled() {
        return (Boolean) SharedPreferenceUtils.get(appContext,
                "barrage_setting",
                "barrage_guide", true);
    }

    public static boolean isBarrageDisabled(Context context) {
        return !isBarrageEnabled(context);
    }

    /**
     * 获取弹幕字体颜色，如果没有获取到，默认为白色("ffffff")
     */
    public static String getFontColorHex() {
        // The stored color int, which defaults to the white resource, is looked up in the table
        // filled by the static block, so the default maps to "ffffff".
        Integer colorValue = (Integer) SharedPreferenceUtils
                .get(appContext,
                        "barrage_setting",
                        "font_color", appContext
                                .getResources().getColor(
                                        R.color.letv_color_ffffff));
        try {
            String colorHex = getFontColorNames().get(colorValue);
            return colorHex;
        } catch (Exception e) {
            e.printStackTrace();
            return  "ffffff";
        }
    }

    public static SparseArray<String> getFontColorNames() {
        return fontColorNames;
    }

    /**
     * Returns the same stored int that getFontColorHex maps to a name, here unmapped, with white
     * as the default.
     */
    public static int getFontColorValue() {
        return (int) SharedPreferenceUtils.get(appContext,
                "barrage_setting",
                "font_color", appContext.getResources()
                        .getColor(R.color.letv_color_ffffff));
    }

    public static String getFontSize() {
        return (String) SharedPreferenceUtils.get(appContext,
                "barrage_setting",
                "font_size", "s");
    }

    /**
     * The default 4 is a position that buildDanmaku maps to type 1.
     */
    public static int getPosition() {
        return (int) SharedPreferenceUtils.get(appContext,
                "barrage_setting",
                "position", 4);
    }

    public static boolean isSynCommentEnabled() {
        return (boolean) SharedPreferenceUtils.get(appContext,
                "barrage_setting",
                "syn_comment", false);
    }

    public static float getScreenDensity() {
        // The first call reads the default display's density and caches it; later calls return the
        // cached value, for example 3.0 on a density-3 screen.
        if (cachedDensity == 0) {
            WindowManager wm = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            cachedDensity = metrics.density;
        }
        return cachedDensity;
    }

    public static String getBarrageContent() {
        return (String) SharedPreferenceUtils.get(appContext,
                "barrage_setting",
                "barrage_content", "");
    }

    public static String getRedPacketDanmaku(String key) {
        // Missing keys and stored nulls both come back as "", so callers can compare the result
        // without a null check.
        String danmakuId = (String) SharedPreferenceUtils.get(BaseApplication.getInstance(), "RedPackageDanmaku", key, "");
        return danmakuId == null ? "" : danmakuId;
    }

    public static int getAnimatorTipCount() {
        // Stored under its own key rather than inside a named file; it reads 0 until
        // incrementAnimatorTipCount first runs.
        return (int) SharedPreferenceUtils.get(BaseApplication.getInstance(), "AnimatorTipCount", 0);
    }

    public static int getMaxLineNum(boolean full) {
        // Returns the maximum line count stored by setMaxLineNum, or 3 when none is stored.
        return (int) SharedPreferenceUtils.get(appContext,
                "danmuku_setting",
                "DanmakuMaxLineNum", 3);
    }

    public static int getMaximumVisibleSize() {
        return (int) SharedPreferenceUtils.get(appContext,
                "danmuku_setting",
                "MaximumVisibleSize", 40);
    }

    public static float getTransparency() {
        return (float) SharedPreferenceUtils.get(appContext,
                "danmuku_setting",
                "danmuku_transparency", 1f);
    }

    public static boolean isOfficial() {
        return (boolean) SharedPreferenceUtils.get(
                BaseApplication.getInstance(),
                "danmuku_setting",
                "official", true);
    }

    /**
     * Each barrage kind's visibility flag defaults to true until its setter stores false.
     */
    public static boolean isFBDanmakuVisible() {
        return (boolean) SharedPreferenceUtils.get(BaseApplication.getInstance(),
                "danmuku_setting",
                "FBDanmakuVisibility", true);
    }

    public static boolean isFTDanmakuVisible() {
        return (boolean) SharedPreferenceUtils.get(appContext,
                "danmuku_setting",
                "FTDanmakuVisibility", true);
    }

    public static boolean isR2LDanmakuVisible() {
        return (boolean) SharedPreferenceUtils.get(appContext,
                "danmuku_setting",
                "R2LDanmakuVisibility", true);
    }

    public static void setFBDanmakuVisible(boolean visible) {
        SharedPreferenceUtils.put(BaseApplication.getInstance(),
                "danmuku_setting",
                "FBDanmakuVisibility",
                visible);
    }

    /**
     * Removes every stored red-packet entry at once rather than a single key.
     */
    public static void clearRedPacketDanmaku() {
        SharedPreferenceUtils.clear(BaseApplication.getInstance(), "RedPackageDanmaku");
    }

    public static void setFTDanmakuVisible(boolean visible) {
        SharedPreferenceUtils.put(BaseApplication.getInstance(),
                "danmuku_setting",
                "FTDanmakuVisibility",
                visible);
    }

    /**
     * The font setting "l" picks UserBarrageRenderer.minBubbleWidth; anything else, including the
     * default "s" and null, picks minBubbleHeight, and buildDanmaku then scales the result by
     * density.
     */
    public static float getTextSize(String textSize) {
        return "l".equals(textSize) ? UserBarrageRenderer.minBubbleWidth
                : UserBarrageRenderer.minBubbleHeight;
    }

    /**
     * Same choice as getTextSize, but between PlainBarrageRenderer's constants.
     */
    public static float getLineHeight(String fontSize) {
        return "l".equals(fontSize) ? PlainBarrageRenderer.highTextSize
                : PlainBarrageRenderer.baseTextSize;
    }

    public static void setBarrageContent(String content) {
        SharedPreferenceUtils.put(appContext,
                "barrage_setting",
                "barrage_content", content);
    }

    /**
     * Same mapping as in buildDanmaku: 1 to 5, 3 to 4, and everything else to 1, so 2 gives 1.
     */
    public static int mapPositionToType(int position) {
        int type;
        switch (position) {
            case 1:
                type = 5;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 4;
                break;
            case 4:
            default:
                type = 1;
        }
        return type;
    }

    public static void setR2LDanmakuVisible(boolean visible) {
        SharedPreferenceUtils.put(BaseApplication.getInstance(),
                "danmuku_setting",
                "R2LDanmakuVisibility", visible);
    }

    /**
     * Entries in the "RedPackageDanmaku" file, read one by one by getRedPacketDanmaku and wiped
     * together by clearRedPacketDanmaku.
     */
    public static void putRedPacketDanmaku(String key, String value) {
        SharedPreferenceUtils.put(BaseApplication.getInstance(),
                "RedPackageDanmaku",
                key, value);
    }

    /**
     * VIP items built by buildDanmaku pass through here and get only the 10 dp side margins.
     */
    public static void applyCompactLayout(BarrageItem barrage) {
        setSmallMargins(barrage);
    }

    /**
     * The viewer's own barrages are always shown, like one just sent (buildDanmaku), with the
     * normal margins; the renderers give them the self background by user id.
     */
    public static void setOwnBarrageStyle(BarrageItem item) {
        item.priority = 1;
        setNormalMargins(item);
    }

    /**
     * 根据百分比获取柱形颜色
     *
     * @param percent
     * @return
     */
    public static int getColorForPercent(int percent) {
        // Zero or a negative percent gives fully transparent. The color part is fixed at EF4444
        // and only alpha follows percent: 50 gives alpha (int)127.5 = 127, hex "7f", so
        // "#7fEF4444", and 100 gives "#ffEF4444".
        if (percent <= 0) return Color.TRANSPARENT;
        int color = 0x00000000;
        int alpha = 0x00000000;
        String red = "EF";
        String green = "44";
        String blue = "44";
        alpha = (int) (255 * (percent * 1.0f / 100));
        // toHexString gives a single digit for alpha below 16 (percent 1 to 6), so it is padded
        // to two digits. Percent above 100 gives alpha over 255 and returns transparent.
        String alphaHex = Integer.toHexString(alpha);
        if (alphaHex.length() == 1) {
            alphaHex = "0" + alphaHex;
        }
        String colorStr = "#" + alphaHex + red + green + blue;
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }

        return color;
    }

    public static boolean isGestureGuideEnabled() {
        // Stays true until setGestureGuideEnabled stores a value.
        return (boolean) SharedPreferenceUtils.get(appContext,
                "barrage_setting",
                "gesture_guide", true);
    }

    /** The guide is off once setBarrageGuideEnabled(false) was stored. */
    public static boolean isGuideDisabled() {
        return !isBarrageGuideEnabled();
    }

    public static int getGuideShowCount() {
        // Count of guide showings, 0 before the first increaseGuideShowCount.
        return (int) SharedPreferenceUtils.get(appContext,
                "barrage_setting",
                "guide_show_count", 0);
    }

    /**
     * Reads the count and stores count + 1, so the first call stores 1.
     */
    public static void increaseGuideShowCount() {
        SharedPreferenceUtils.put(appContext,
                "barrage_setting",
                "guide_show_count", getGuideShowCount() + 1);
    }

    /** The video whose barrages were last shown; "" when none is. */
    public static void setLastVid(String vid) {
        SharedPreferenceUtils.put(appContext,
                "barrage_setting",
                "last_vid", vid);
    }
}
