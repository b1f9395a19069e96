/*
 * A full-size layout that draws subtitle lines, one TextView per Dialogue, inside a container
 * inflated by attachParent, which must run before clear, restore or draw. Every change to the
 * child views is posted to the UI thread, so posted calls run in the order they were made.
 * createSubtitleTextView first styles the whole text. Online subtitles (type 0) then get a smaller
 * size for the second language when a bilingual code is selected. Other subtitles have their ASS
 * override tags parsed from mStyledText and applied as spans. All TextViews share one LayoutParams
 * object, and the view consumes every touch event.
 */
package com.letv.core.subtitle.canvas;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.base.R;
import com.letv.core.subtitle.ass.Dialogue;
import com.letv.core.subtitle.ass.Style;
import com.letv.core.subtitle.manager.SubtitleInfoManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绘制字幕的画布
 */
public class SubtitleCanvas extends RelativeLayout{
    /**
     * isBilingual compares the selected code against these values; they match the codes in
     * SubtitleModel.
     */
    public static final String LANG_CODE_CHS = "1000";  //简体字幕
    public static final String LANG_CODE_CHT = "1001";  //繁体字幕
    public static final String LANG_CODE_EN = "1002";   //英文字幕
    public static final String LANG_CODE_CHS_EN = "1003";   //简体中文 + 英文
    public static final String LANG_CODE_CHT_EN = "1004";   //繁体中文 + 英文

    /**
     * These are family names passed to TypefaceSpan for online subtitles.
     */
    private static final String ONLINE_STYLE_PRIMARY_FONT = "STHeitiSC-Medium"; //苹果华文黑体
    private static final String ONLINE_STYLE_SECONDARY_FONT = "ArialMT";
    private static final String ONLINE_STYLE_PRIMARY_COLOR = "#FFFFFF";

    /**
     * Pixel offsets and blur radius of the black shadow given to every subtitle TextView.
     */
    private static final float SHADOW_AXIS_DISTANCE_X = 1;
    private static final float SHADOW_AXIS_DISTANCE_Y = 1;
    private static final float SHADOW_BLUR_RADIUS = 2;

    /** 线上样式字号*/
    private static final int FONT_SIZE_PRIMARY_FULL_SCREEN = 20;
    /**
     * These are sizes in dip, applied through AbsoluteSizeSpan; a screenType of 1 selects the
     * full-screen sizes.
     */
    private static final int FONT_SIZE_PRIMARY_HALF_SCREEN = 13;
    private static final int FONT_SIZE_SECONDARY_FULL_SCREEN = 13;
    private static final int FONT_SIZE_SECONDARY_HALF_SCREEN = 9;

    /** 正则表达式*/
    public static final Pattern PATTERN_TEXT = Pattern.compile("[^{}]+(?=\\{|$)");
    /**
     * This pattern matches what lies between a pair of braces, without the braces, for example
     * "\an8".
     */
    public static final Pattern PATTERN_EFFECT = Pattern.compile("(?<=\\{)[^{}]+(?=\\})");
    /**
     * This is the CJK Unified Ideographs block, used to decide whether a line is Chinese.
     */
    public static final Pattern PATTERN_CHINESE_CHAR = Pattern.compile("[\\u4E00-\\u9FFF]");

    // 匹配不含大括号、其后为'{'或行尾的文本，即去掉大括号中控制码后的字幕文字
    public static final String REGEX_SUBTITLE_LINE_TEXT = "[^{}]+(?=\\{|$)";
    // 获取匹配大括号之间，而且不包含大括号的字符串
    public static final String REGEX_SUBTITLE_LINE_EFFECT = "(?<=\\{)[^{}]+(?=\\})";
    // 匹配中文字符的正则表达式
    public static final String REGEX_SUBTITLE_CHINESE_CHAR = "[\\u4E00-\\u9FFF]";

    // 线上样式字幕离底部的距离
    private static final int ONLINE_STYLE_HALF_SCREEN_MARGIN_BOTTOM = UIsUtils.dipToPx(8);
    private static final int ONLINE_STYLE_FULL_SCREEN_MARGIN_BOTTOM = UIsUtils.dipToPx(16);

    private RelativeLayout mCanvasView;// 承载字幕文本的容器
    /**
     * This one LayoutParams object is given to every TextView, so the margin set in the latest
     * createSubtitleTextView call applies to all lines currently shown.
     */
    private RelativeLayout.LayoutParams mRelativeLayoutParams;
    private Context mContext;

    public SubtitleCanvas(Context context) {
        this(context, null);
    }

    public SubtitleCanvas(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleCanvas(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * The container must exist before this view is added, because clear and draw use mCanvasView
     * and it stays null until initView runs.
     */
    public void attachParent(ViewGroup parent) {
        initView(parent);
        parent.addView(this);
    }

    private void initView(ViewGroup parent) {
        mCanvasView = (RelativeLayout) RelativeLayout.inflate(mContext, R.layout.subtitle_canvas, null);
        // The parent's LayoutParams must be a RelativeLayout.LayoutParams, or this cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (LayoutParams) parent.getLayoutParams();
        mCanvasView.setLayoutParams(lp);
        addView(mCanvasView);
        mRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    public void clear() {
        // Posting lets clear be called from any thread; it runs after any draw posted earlier.
        post(new Runnable() {
            @Override
            public void run() {
                mCanvasView.removeAllViews();
            }
        });
    }

    public void restore() {
        clear();
        // Both runnables go to the same queue, so the children are removed before the view is
        // invalidated.
        post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    public void draw(final ArrayList<Dialogue> dialogueList, final int subtitleType, final int screenType) {
        // dialogueList is iterated when the runnable runs, not when draw is called, so changes
        // made to the list in between show up in the drawing.
        post(new Runnable() {
            @Override
            public void run() {
                // Removing the earlier lines first means only the current dialogues stay on
                // screen.
                mCanvasView.removeAllViews();
                for (Dialogue dialogue : dialogueList) {
                    LogInfo.log("subtitle", "绘制字幕: " + dialogue.mText);
                    TextView tv = createSubtitleTextView(dialogue, subtitleType, screenType);
                    mCanvasView.addView(tv);
                }
            }
        });
    }

    /**
     * 在整个字幕上加上默认样式
     * @param dialogue
     */
    private void applayPresetStyleEntirely(SpannableString styledText, Dialogue dialogue, int subtitleType, int screenType) {
        String fontFamily;
        int fontSize;
        String textColor = "#FFFFFF";

        // The spans cover all of mText, which is also the content of the SpannableString that
        // createSubtitleTextView built.
        int textLength = dialogue.mText.length();

        // Online subtitles ignore the dialogue's Style and use fixed font, size and white colour;
        // other types take them from the Style.
        if (subtitleType == 0) {
            // Online subtitle, and apply default styles
            fontFamily = ONLINE_STYLE_PRIMARY_FONT;
            if (1 == screenType) {
                fontSize = FONT_SIZE_PRIMARY_FULL_SCREEN;
            } else {
                fontSize = FONT_SIZE_PRIMARY_HALF_SCREEN;
            }
        } else {
            Style styles = dialogue.mStyle;
            fontFamily = styles.mFontName;
            fontSize = styles.mFontSize;
            // The first three characters of the stored colour are dropped and '#' is prefixed. The
            // rest must be 6 or 8 hex digits, or Color.parseColor throws IllegalArgumentException.
            textColor = "#" + dialogue.mStyle.mPrimaryColour.substring(3);
        }

        styledText.setSpan(new TypefaceSpan(fontFamily), 0, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 以dip表示绝对字体大小
        styledText.setSpan(new AbsoluteSizeSpan(fontSize, true), 0, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        styledText.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), 0, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Additional styles are: STYLE_NORMAL, STYLE_BOLD, STYLE_ITALIC, or STYLE_BOLD_ITALIC
        styledText.setSpan(new StyleSpan(Typeface.NORMAL), 0, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Each tag's span starts at the first occurrence of the text block in mText and runs to the
     * end of the text. Alignment and position tags change only a cloned Style, which is stored on
     * the dialogue at the end.
     */
    private void applyStyleControlCodePartialy(SpannableString styledText,
                                               Dialogue dialogue,
                                               String textEffect,
                                               String styleControlCode) {

        // The block parameter (textEffect) is visible text taken from mStyledText, where a line
        // break is the two characters \N. It is converted so it can be found in mText. Only the
        // first occurrence is found; if the block is missing, indexOf gives -1 and setSpan throws.
        int startLocation = dialogue.mText.indexOf(textEffect.replace("\\N", "\n"));
        int endLocation = dialogue.mText.length();
        // The cloned Style is changed instead, so the original Style object keeps its values.
        Style style = (Style) dialogue.mStyle.clone();

        // Splitting on a single backslash turns "\fs20\an8" into "", "fs20" and "an8". The empty
        // first entry is skipped below.
        String[] styles = styleControlCode.toString().split("\\\\");
        for (String subStyle : styles) {
            if (subStyle.isEmpty() || subStyle.startsWith("\\i")) {
                continue;
            } else if (subStyle.startsWith("c") && !subStyle.startsWith("clip")) {
                // For "c&H0000FF&", substring(2) gives "H0000FF&". Removing 'H' and '&' leaves
                // "0000FF", and the BBGGRR conversion yields "#FF0000".
                String colorCode = subStyle.substring(2, subStyle.length()).replaceAll("H", "").replaceAll("&", "");
                String fontColor = Style.parseRGBColor(colorCode, "BBGGRR");
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor(fontColor)), startLocation, endLocation, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (subStyle.startsWith("1c")) {

            } else if (subStyle.startsWith("2c")) {

            } else if (subStyle.startsWith("3c")) {

            } else if (subStyle.startsWith("4c")) {

            } else if (subStyle.startsWith("u")) {

            } else if (subStyle.startsWith("s")) {

            } else if (subStyle.startsWith("bord")) {

            } else if (subStyle.startsWith("shad")) {

            } else if (subStyle.startsWith("fn")) {
                // For example, "fnArial" gives the font family "Arial".
                String fontName = subStyle.substring(2);
                styledText.setSpan(new TypefaceSpan(fontName), startLocation, endLocation, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (subStyle.startsWith("fscy")) {

            } else if (subStyle.startsWith("fsc")) {

            } else if (subStyle.startsWith("fsp")) {

            } else if (subStyle.startsWith("fs")) {
                // The fscy, fsc and fsp branches above catch those longer tags first, so only
                // plain size tags get here. For example, "fs24" becomes 24 dip, while a fractional
                // size such as "fs24.5" throws NumberFormatException.
                int sizeExclusive = Integer.valueOf(subStyle.substring(2));
                styledText.setSpan(new AbsoluteSizeSpan(sizeExclusive, true), startLocation, endLocation, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (subStyle.startsWith("fr")) {

            } else if (subStyle.startsWith("fe")) {

            } else if (subStyle.startsWith("alpha")) {

            } else if (subStyle.startsWith("an")) {
                // The "alpha" branch above must stay before the "an" and "a" branches, and "an"
                // before "a", or those tags would be read as alignments.
                style.mAlignment = Integer.valueOf(subStyle.substring(2));
            } else if (subStyle.startsWith("a")) {
                style.mAlignment = Integer.valueOf(subStyle.substring(1));
            } else if (subStyle.startsWith("pos")) {
                // For example, "pos(320,240)" becomes "320,240", and the two numbers are stored as
                // MarginL 320 and MarginV 240 on the copy.
                subStyle = subStyle.substring(subStyle.indexOf('(')+1, subStyle.indexOf(')'));
                String[] position = subStyle.split(",");
                style.mMarginL = Integer.valueOf(position[0]);
                style.mMarginV = Integer.valueOf(position[1]);
            } else if (subStyle.startsWith("fad")) {

            }
        }

        // The dialogue now keeps the copy with any alignment or position changes; the original
        // Style object is left as it was.
        dialogue.mStyle = style;
    }

    /**
     * 构建文本显示
     * @param dialogue
     * @return
     */
    public TextView createSubtitleTextView(Dialogue dialogue, int subtitleType, int screenType) {

        // The displayed string is the plain mText, while the tags are read from mStyledText.
        SpannableString styledText = new SpannableString(dialogue.mText);

        applayPresetStyleEntirely(styledText, dialogue, subtitleType, screenType);

        if (subtitleType == 0) {
            if (isBilingual()) {
                // A positive start means a second-language line was found, and the smaller size
                // covers it through to the end of the text.
                int startPosition = obtainSecondarySubtitleStartPosition(dialogue.mText);
                int textLength;
                if (startPosition > 0) {
                    textLength = dialogue.mText.length();
                    if (1 == screenType) {
                        styledText.setSpan(new AbsoluteSizeSpan(FONT_SIZE_SECONDARY_FULL_SCREEN, true), startPosition, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    else {
                        styledText.setSpan(new AbsoluteSizeSpan(FONT_SIZE_SECONDARY_HALF_SCREEN, true), startPosition, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        } else {

            ArrayList<String> textContents = new ArrayList<String>();
            // mStyledText still contains the {...} override blocks, which is why the visible runs
            // are matched here.
            Matcher m = PATTERN_TEXT.matcher(dialogue.mStyledText);
            while (m.find()) {
                // Runs made only of whitespace are dropped, so they get no tags of their own.
                if (!TextUtils.isEmpty(m.group().toString().trim())) {
                    textContents.add(m.group());
                }
            }

            int nextBlockIndex = 0;
            for (String contents : textContents) {
                // The search starts at nextBlockIndex, so repeated text finds its own occurrence.
                int index = dialogue.mStyledText.indexOf(contents, nextBlockIndex);
                // The raw text between the previous block and this one holds the tags for this
                // block. In "{\fs20}Hi{\c&H0000FF&}There", "Hi" is at index 7, so the tags are
                // "{\fs20}" and the search moves on from 9.
                String textEffect = dialogue.mStyledText.substring(nextBlockIndex, index);
                nextBlockIndex = index+contents.length();
                StringBuilder styleControlCode = new StringBuilder();
                Matcher matcher = PATTERN_EFFECT.matcher(textEffect);
                while (matcher.find()) {
                    String group = matcher.group().toString().trim();
                    if (!TextUtils.isEmpty(group)) {
                        // Tag groups from several braces are joined without a separator; each tag
                        // starts with a backslash, so the later split still separates them.
                        styleControlCode.append(group);
                    }
                }

                if (styleControlCode.toString().contains("pos")) {
                    // 固定位置显示的字幕暂不做特殊处理
                }

                applyStyleControlCodePartialy(styledText, dialogue, contents, styleControlCode.toString());
            }
        }


        int marginBottom;
        // screenType 0 and 2 use the half-screen bottom margin, and every other value, for example
        // 1, uses the full-screen one.
        if (screenType == 0 || screenType == 2) {
            marginBottom = ONLINE_STYLE_HALF_SCREEN_MARGIN_BOTTOM;
        } else {
            marginBottom = ONLINE_STYLE_FULL_SCREEN_MARGIN_BOTTOM;
        }

        // The rules and margin are set on the shared params again for each TextView; adding the
        // same rules again leaves them unchanged.
        mRelativeLayoutParams.setMargins(0, 0, 0, marginBottom);
        mRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRelativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        TextView subtitleTextView = new TextView(getContext());
        subtitleTextView.setLayoutParams(mRelativeLayoutParams);
        subtitleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        subtitleTextView.setShadowLayer(SHADOW_BLUR_RADIUS,
                SHADOW_AXIS_DISTANCE_X, SHADOW_AXIS_DISTANCE_Y, Color.BLACK);
        subtitleTextView.setText(styledText);

        return subtitleTextView;
    }

    private boolean isBilingual() {
        String code = SubtitleInfoManager.getInstance().getCode();
        // Only the Simplified+English and Traditional+English codes count as bilingual.
        if (code.equals(LANG_CODE_CHS_EN) || code.equals(LANG_CODE_CHT_EN)) {
            return true;
        }

        return false;
    }

    /**
     * 通过分割\n,获取换行符后第一行不含中文字符的字符串的开始位置
     *
     * @param text : 待比较的字符串
     *
     * @return 0表示没有第二语言字幕
     */
    private int obtainSecondarySubtitleStartPosition(String text) {
        // Each newline moves the cut point, and the whole remainder after it is searched for
        // Chinese characters; the first remainder with none is treated as the second language. For
        // "你好\nHello" the result is 3. For "你好\n世界\nHi" it is 6. It is 0 when the text runs out of
        // newlines while Chinese characters remain.
        if (!TextUtils.isEmpty(text)) {
            int total = 0;
            do {
                int lineFeedPosition = text.indexOf("\n");
                if (lineFeedPosition < 0) {
                    return 0;
                }

                total += (lineFeedPosition + 1);
                text = text.substring(lineFeedPosition + 1);
                if (!TextUtils.isEmpty(text)) {
                    Matcher m = PATTERN_CHINESE_CHAR.matcher(text);
                    if (!m.find())
                        return total;
                }
            } while (!TextUtils.isEmpty(text));
            return total;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogInfo.log("canvasdev", "onInterceptTouchEvent");
        return true ;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super reports every touch event as handled and passes
        // none to the children.
        LogInfo.log("canvasdev", "dispatchTouchEvent");
        return true;
    }
}
