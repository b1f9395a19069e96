package com.letv.android.client.commonlib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Fills the title, subtitle and corner labels of the episode and album cards. A label with no text
 * is hidden; its colour is given as "#AARRGGBB" or "#RRGGBB".
 */
public class EpisodeTitleUtils {

    private static final String DEFAULT_LABEL_COLOR = "#B3000000";

    /** The colour, or transparent where the text is no colour. */
    public static int getIntColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    /** A solid shape of the colour with the four corner radii (top left, top right, bottom right, bottom left). */
    public static GradientDrawable getCornerRadius(int color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }

    public static void setTitle(String title, View titleLayout, TextView titleView, String subTitle, TextView subTitleView) {
        if (titleLayout != null) {
            titleLayout.setVisibility(TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        }
        setText(titleView, title);
        setText(subTitleView, subTitle);
    }

    public static void setTitle(String title, View titleLayout, TextView titleView, String subTitle, TextView subTitleView,
                                String contentStyle) {
        setTitle(title, titleLayout, titleView, subTitle, subTitleView);
    }

    public static void setLable(TextView leftView, String leftText, String leftColor, TextView rightView, String rightText,
                                String rightColor) {
        setLable(leftView, leftText, leftColor, rightView, rightText, rightColor, true);
    }

    /**
     * The two corner labels of a card's picture; top tells the labels on its top corners from
     * those on its bottom ones, which round their other side.
     */
    public static void setLable(TextView leftView, String leftText, String leftColor, TextView rightView, String rightText,
                                String rightColor, boolean top) {
        float r = radius(leftView != null ? leftView : rightView);
        setLabel(leftView, leftText, leftColor, top ? getCornerRadius(Color.TRANSPARENT, 0, 0, r, 0) : getCornerRadius(Color.TRANSPARENT, 0, r, 0, 0));
        setLabel(rightView, rightText, rightColor, top ? getCornerRadius(Color.TRANSPARENT, 0, 0, 0, r) : getCornerRadius(Color.TRANSPARENT, r, 0, 0, 0));
    }

    public static void setBottomLable(View layout, TextView leftView, String leftText, TextView rightView, String rightText) {
        if (layout != null) {
            layout.setVisibility(TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        }
        setText(leftView, leftText);
        setText(rightView, rightText);
    }

    public static void setRightView(TextView view, String text, String color) {
        setRightView(view, text, color, true);
    }

    public static void setRightView(TextView view, String text, String color, boolean top) {
        setLable(null, null, null, view, text, color, top);
    }

    /**
     * The tag of a channel item: its own subscript where it has one, else "VIP" for paid items.
     */
    public static void setLabelView(Context context, TextView view, String pay, String extendSubscript) {
        if (!TextUtils.isEmpty(extendSubscript)) {
            setLabel(view, extendSubscript, DEFAULT_LABEL_COLOR, null);
        } else if ("1".equals(pay)) {
            setLabel(view, "VIP", DEFAULT_LABEL_COLOR, null);
        } else {
            setLabel(view, null, null, null);
        }
    }

    private static float radius(View view) {
        return view == null ? 0 : 4 * view.getResources().getDisplayMetrics().density;
    }

    private static void setLabel(TextView view, String text, String color, GradientDrawable shape) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
        GradientDrawable background = shape != null ? shape : new GradientDrawable();
        background.setColor(getIntColor(TextUtils.isEmpty(color) ? DEFAULT_LABEL_COLOR : color));
        view.setBackground(background);
    }

    private static void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
