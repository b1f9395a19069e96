package theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.bean.switchinfo.ThemeDataBean;
import com.letv.core.utils.UIsUtils;

/**
 * The home page's theme (festival skins): the theme item in force and its materials, each a
 * picture (type "1") or a pair of checked/unchecked colours (type "2"), named by content name
 * (top_pic, top_channel_pic, top_navigation_color, ...).
 */
public class ThemeManager {

    /** Told when all of a theme's pictures are stored. */
    public interface Callback {
        void onComplete();
    }

    private static ThemeManager sInstance;
    private final Context mContext;
    /** The theme in force; none until one is given. */
    private ThemeDataBean.ThemeDataItem mTheme;

    private ThemeManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ThemeManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ThemeManager(context);
        }
        return sInstance;
    }

    /** A theme is on while now is inside its time window. */
    public boolean isThemeOn() {
        if (mTheme == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return (mTheme.mStartTimestamp <= 0 || now >= mTheme.mStartTimestamp)
                && (mTheme.mEndTimestamp <= 0 || now <= mTheme.mEndTimestamp);
    }

    public ThemeDataBean.ThemeItemInfo getItemInfo(String contentName) {
        if (mTheme == null) {
            return null;
        }
        for (ThemeDataBean.ThemeItemInfo info : mTheme.mItemInfos) {
            if (info != null && TextUtils.equals(contentName, info.mContentName)) {
                return info;
            }
        }
        return null;
    }

    public boolean hasItem(String contentName) {
        return isThemeOn() && getItemInfo(contentName) != null;
    }

    /** The stored full-width picture of a type "1" material, for the screen's width. */
    public String getFilePath(ThemeDataBean.ThemeItemInfo info) {
        if (info == null) {
            return null;
        }
        return ThemeDrawableUtils.getFilePath(UIsUtils.getScreenWidth() >= 1080 ? info.mIcon1080 : info.mIcon720);
    }

    /** A type "2" material colours the bar's background. */
    public void applyTopBackground(View view, ThemeDataBean.ThemeItemInfo info) {
        if (view != null && info != null) {
            view.setBackgroundColor(parseColor(info.mUnChecked));
        }
    }

    /** Shows the material's icon (checked or unchecked, 3x on dense screens) in the view. */
    public void loadPicture(ImageView view, String contentName, boolean checked) {
        ThemeDataBean.ThemeItemInfo info = getItemInfo(contentName);
        if (view == null || info == null) {
            return;
        }
        boolean high = mContext.getResources().getDisplayMetrics().density >= 3;
        String url = checked ? (high ? info.mCheckedHigh : info.mChecked) : (high ? info.mUnCheckedHigh : info.mUnChecked);
        view.setImageDrawable(ThemeDrawableUtils.createDrawable(mContext, ThemeDrawableUtils.getFilePath(url),
                checked ? info.mDefaultChecked : info.mDefaultUnChecked));
    }

    /** Colours a text with a type "2" material: checked/selected and unchecked colours. */
    public void applyColor(View view, String contentName) {
        ThemeDataBean.ThemeItemInfo info = getItemInfo(contentName);
        if (!(view instanceof TextView) || info == null || !isThemeOn()) {
            return;
        }
        int checked = parseColor(info.mChecked);
        int unchecked = parseColor(info.mUnChecked);
        ((TextView) view).setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_checked}, {}},
                new int[]{checked, checked, unchecked}));
    }

    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }
}
