/*
 * Turns layout-style attribute strings into colours, drawables, pixel sizes and text, and applies
 * them to views. The strings use "#" hex colours, "@color/", "@drawable/", "@dimen/" and
 * "@string/" references, or "http" image URLs. A reference is resolved by taking the name after
 * the prefix, finding the static field of that name on a resource class held by BaseApplication,
 * and passing the field's int id to the application's Resources. The getters return a fallback
 * value on failure, and the setters do nothing on failure. The setters return early unless the
 * resource classes they need are already set.
 */
package com.letv.core.pagecard;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.base.R;
import com.letv.core.BaseApplication;
import com.letv.core.download.image.ImageDownloadStateListener;
import com.letv.core.download.image.ImageDownloader;

import java.lang.reflect.Field;

/**
 * Stateless helper with only static methods; every lookup reads the class references and the
 * application instance from BaseApplication at call time.
 */
public class ViewResLoader {

    /**
     * 根据资源名称，获取相应颜色值
     *
     * @param atrribute
     * @return int
     */
    public static int getColor(String atrribute) {
        // 支持两种颜色 一种为颜色值 其中必须以#开头 一种为颜色名称(此颜色必须定义在R.colors中)
        if (atrribute.startsWith("#")) {
            return Color.parseColor(atrribute);
        } else {
            if (atrribute.startsWith("@color/")) {
                // String.replace removes every occurrence of the prefix, not only the leading one,
                // so "@color/red" becomes "red".
                String atribute = atrribute.replace("@color/", "");
                try {
                    Field field = BaseApplication.sColorCls.getDeclaredField(atribute);
                    // The argument to getInt is ignored because the field is static, so the call
                    // just reads the id; any lookup or resource failure falls back to white.
                    return BaseApplication.getInstance().getResources().getColor(field.getInt(atribute));
                } catch (Exception e) {
                    e.printStackTrace();
                    return Color.WHITE;
                }

            }
        }
        return Color.WHITE;
    }

    /**
     * 产通过R.drawable中的资源名字找到相应的图片
     *
     * @param atrribute
     * @return Drawable
     */
    public static Drawable getDrawable(String atrribute) {
        // Returns null rather than throwing for any string that is not a drawable reference or
        // whose name has no matching field.
        if (atrribute.startsWith("@drawable/")) {
            String atribute = atrribute.replace("@drawable/", "");
            try {
                Field field = BaseApplication.sDrawableCls.getDeclaredField(atribute);
                int resourceId = field.getInt(atribute);
                return BaseApplication.getInstance().getResources().getDrawable(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } else {
            return null;
        }
    }

    public static int getSizeByDimenName(String atrribute) {
        // 通过R.dimen中的资源名称获取像素尺寸
        if (atrribute.startsWith("@dimen/")) {
            if (BaseApplication.sDimenCls == null) {
                return -1;
            }
            String atribute = atrribute.replace("@dimen/", "");
            try {
                Field field = BaseApplication.sDimenCls.getDeclaredField(atribute);
                // getDimensionPixelSize converts the dimension to whole pixels for the current
                // display density.
                return BaseApplication.getInstance().getResources().getDimensionPixelSize(field.getInt(atribute));
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }

        } else {
            return -1;
        }
    }

    public static String getTextByStringName(String atrribute) {
        // 通过R.string中的资源名称获取文本，其他值原样返回
        if (atrribute.startsWith("@string/")) {
            if (BaseApplication.sStringCls == null) {
                return "";
            }
            String atribute = atrribute.replace("@string/", "");
            try {
                Field field = BaseApplication.sStringCls.getDeclaredField(atribute);
                // An unset string class, an unknown name or a lookup failure all yield the empty
                // string, the same value as empty input.
                return BaseApplication.getInstance().getString(field.getInt(atribute));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else if (!TextUtils.isEmpty(atrribute)) {
            return atrribute;
        } else {
            return "";
        }
    }

    /**
     * attr chooses the target property, matched without regard to case: "textColor" or "color"
     * sets the text colour, "textColorHint" sets the hint colour, and any other name changes
     * nothing. attrition holds the colour value.
     */
    public static void setTextColor(TextView textView, String attr, String attrition) {
        if (textView == null || attr == null || BaseApplication.sDrawableCls == null || BaseApplication
                .sColorCls == null) {
            return;
        }
        if (TextUtils.isEmpty(attrition)) {
            return;
        }
        // 支持两种颜色 一种为颜色值 其中必须以#开头 一种为颜色名称(此颜色必须定义在R.colors中)
        if (attrition.startsWith("#")) {
            // The same hex value goes to the normal or the hint colour, depending on attr.
            if (attr.equalsIgnoreCase("textColor") || attr.equalsIgnoreCase("color")) {
                textView.setTextColor(Color.parseColor(attrition));
            } else if (attr.equalsIgnoreCase("textColorHint")) {
                textView.setHintTextColor(Color.parseColor(attrition));
            }
        } else if (attrition.startsWith("@color/")) {
            // attrition is overwritten with the bare name here, so the "@drawable/" check below
            // sees the stripped name and not the original prefix.
            attrition = attrition.replace("@color/", "");
            try {
                Field field = BaseApplication.sColorCls.getDeclaredField(attrition);
                if (attr.equalsIgnoreCase("textColor") || attr.equalsIgnoreCase("color")) {
                    textView.setTextColor(BaseApplication.getInstance().getResources().getColor(field.getInt(attrition)));
                } else if (attr.equalsIgnoreCase("textColorHint")) {
                    textView.setHintTextColor(BaseApplication.getInstance().getResources().getColor(field
                            .getInt(attrition)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 支持R.drawable中定义的颜色选择器 ColorStateList
        if (attrition.startsWith("@drawable/")) {
            // Drawable references here are read as colour state lists, so a selector can switch
            // text colour by view state.
            attrition = attrition.replace("@drawable/", "");
            try {
                Field field = BaseApplication.sDrawableCls.getDeclaredField(attrition);
                if (attr.equalsIgnoreCase("textColor") || attr.equalsIgnoreCase("color")) {
                    textView.setTextColor(BaseApplication.getInstance().getResources().getColorStateList(field.getInt(attrition)));
                } else if (attr.equalsIgnoreCase("textColorHint")) {
                    textView.setHintTextColor(BaseApplication.getInstance().getResources().getColorStateList(field.getInt(attrition)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // 解析 color 或 imageSelector
    public static void setBackground(View view, String attr, String value) {
        // Both the drawable and colour classes must be set, even when the value needs only one of
        // them.
        if (view == null || BaseApplication.sDrawableCls == null || BaseApplication.sColorCls == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The attribute name is stored on the view under this tag key before the value is parsed,
        // so it is present even when no branch below matches.
        view.setTag(R.id.imageview_atts, attr);
        // 支持两种颜色 一种为颜色值 其中必须以#开头 一种为颜色名称(此颜色必须定义在R.colors中)
        if (value.startsWith("#")) {
            view.setBackgroundColor(Color.parseColor(value));
        } else if (value.startsWith("@color/")) {
            String atribute = value.replace("@color/", "");
            try {
                Field field = BaseApplication.sColorCls.getDeclaredField(atribute);
                view.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(field.getInt(atribute)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (value.startsWith("http")) {
            // The view is handed to the downloader, which loads the URL; nothing further happens
            // in this method.
            ImageDownloader.getInstance().download(view, value);
        } else if (value.startsWith("@drawable/")) {
            String atribute = value.replace("@drawable/", "");
            try {
                Field field = BaseApplication.sDrawableCls.getDeclaredField(atribute);
                // For an ImageView whose attribute name contains "src", the drawable becomes the
                // image content; otherwise it becomes the background. For example, "src" on an
                // ImageView sets the image, while "background" sets the background.
                if (view instanceof ImageView && attr.contains("src")) {
                    ((ImageView) view).setImageResource(field.getInt(atribute));
                } else {
                    view.setBackgroundResource(field.getInt(atribute));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 主要实现: android:button=""
     *
     * @param button
     * @param attr
     * @param value
     */
    public static void setButton(final CompoundButton button, String attr, String value) {
        // Sets a CompoundButton's button drawable from "@null", an "http" URL or a "@drawable/"
        // reference; any other value is ignored.
        if (button == null || BaseApplication.sDrawableCls == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // "@null" clears the button drawable and stops, matching the layout meaning of an empty
        // drawable.
        if (TextUtils.equals(value, "@null")) {
            button.setButtonDrawable(null);
            return;
        }
        if (value.startsWith("http")) {
            // The download reports through this listener, and button is final so the callback can
            // reach it.
            ImageDownloader.getInstance().download(value, new ImageDownloadStateListener() {

                @Override
                public void loadSuccess(Bitmap bitmap, String url) {

                }

                @Override
                public void loadSuccess(View v, Bitmap bitmap, String url) {

                }

                @Override
                public void loading() {

                }

                // Of the callbacks, only this bitmap-only success overload updates the button; the
                // other callbacks leave it unchanged.
                @Override
                public void loadSuccess(Bitmap bitmap) {
                    button.setButtonDrawable(new BitmapDrawable(bitmap));
                }

                @Override
                public void loadFailed() {

                }
            });
        } else if (value.startsWith("@drawable/")) {
            String atribute = value.replace("@drawable/", "");
            try {
                Field field = BaseApplication.sDrawableCls.getDeclaredField(atribute);
                // The resource id read from the static field is passed straight to
                // setButtonDrawable; an unknown name is caught and logged, and the button stays
                // unchanged.
                button.setButtonDrawable(field.getInt(atribute));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
