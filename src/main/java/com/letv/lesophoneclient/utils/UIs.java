package com.letv.lesophoneclient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.letv.letvframework.servingBase.IdAndNameBean;
import java.util.Locale;

/**
 * View helpers of the search module. Highlighted words come from the server between the marks
 * \u0001 and \u0002.
 */
public class UIs {

    private static final char SIGN_START = 1;
    private static final char SIGN_END = 2;
    private static final int RED = Color.parseColor("#E42112");
    private static final long DOUBLE_CLICK_TIME = 500;

    public static int dipToPx(Context context, int dip) {
        return (int) (dp2px(context, dip) + 0.5f);
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
    }

    public static boolean isLandOritation(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * true hides the status bar, false shows it again.
     */
    public static void full(Activity activity, boolean enable) {
        if (enable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Keeps the view from taking a second click for a short while.
     */
    public static void avoidDoubleClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, DOUBLE_CLICK_TIME);
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    public static void showText(TextView view, CharSequence text) {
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

    public static void showToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The names of the first count entries, split by '/'.
     */
    public static String interceptName(List<IdAndNameBean> names, int count) {
        StringBuilder text = new StringBuilder();
        if (names != null) {
            for (int i = 0; i < names.size() && i < count; i++) {
                if (names.get(i) == null || TextUtils.isEmpty(names.get(i).getName())) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append('/');
                }
                text.append(names.get(i).getName());
            }
        }
        return text.toString();
    }

    public static String removeSign(String text) {
        if (text == null) {
            return null;
        }
        return text.replace(String.valueOf(SIGN_START), "").replace(String.valueOf(SIGN_END), "");
    }

    /**
     * The text without its marks, the marked words in red.
     */
    public static Spanned signRed(String text) {
        if (text == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int start = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == SIGN_START) {
                start = builder.length();
            } else if (c == SIGN_END) {
                if (start >= 0 && start < builder.length()) {
                    builder.setSpan(new ForegroundColorSpan(RED), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = -1;
            } else {
                builder.append(c);
            }
        }
        return builder;
    }

    public static SpannableStringBuilder setTextRed(String text, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (start >= 0 && end <= text.length() && start < end) {
            builder.setSpan(new ForegroundColorSpan(RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * The release date (epoch milliseconds) as yyyy-MM-dd, or "" when it is not a number.
     */
    public static String stringForTimeWithRelease(Context context, String releaseDate) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(releaseDate)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * A live start (epoch milliseconds) as MM-dd HH:mm, or "" when it is not a number.
     */
    public static String stringForLiveStartTime(String timeStamp) {
        try {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(timeStamp)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * The list as a JSON array of strings, for the report's content field.
     */
    public static String stringToJsonStyle(List<String> list) {
        org.json.JSONArray array = new org.json.JSONArray();
        if (list != null) {
            for (String s : list) {
                array.put(s);
            }
        }
        return array.toString();
    }
}
