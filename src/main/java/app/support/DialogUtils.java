/*
 * Static helpers for building and showing dialogs, reading screen size and orientation, and
 * scaling sizes to the screen. The three AlertDialog helpers and showCommonDialog share one
 * pattern: return early on a missing activity, build the dialog, then show it only while the
 * activity is neither finishing nor restricted, swallowing any exception that show throws.
 * showCommonDialog also keeps the one dialog it last opened in a static field, so a new call
 * replaces the previous one. Size scaling reads the display through the application instance, so
 * it works without an activity.
 */
package app.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.letv.android.client.LetvApplication;
import com.letv.core.bean.TipMapBean;
import com.letv.core.utils.LetvCommonDialog;
import com.letv.core.utils.TipUtils;
import com.letv.lepaysdk.R;

import java.util.Calendar;

public class DialogUtils {

    /**
     * Shows a one-button dialog with the default title and icon; the listener runs for the
     * positive button, and a null activity shows nothing.
     */
    public static void showMessageDialog(Activity activity, String message, DialogInterface.OnClickListener clickListener) {
        if (activity == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_default_title) // 对话框标题
                .setIcon(R.drawable.dialog_icon) // 对话框小图标
                .setMessage(message) // 对话框内容
                .setPositiveButton(R.string.dialog_default_ok, clickListener);

        AlertDialog alertDialog = builder.create();
        // Showing on a finishing or restricted activity is skipped; the dialog is still created
        // but never displayed.
        if (!activity.isFinishing() && !activity.isRestricted()) {
            try {
                alertDialog.show();
            } catch (Exception e) {

            }
        }
    }

    /**
     * The title id is used as the dialog's message, while the visible title is always the default
     * title string; the strings are resolved through context, but the dialog is built on activity.
     */
    public static void showConfirmDialog(Context context, Activity activity, int title, int ok, int no, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if (activity == null) {
            return;
        }

        String title2 = context.getString(R.string.dialog_default_title);
        String title3 = context.getString(title);
        String ok2 = context.getString(ok);
        String no2 = context.getString(no);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title2) // 对话框标题
                .setMessage(title3) // 对话框内容
                .setPositiveButton(ok2, positiveListener)
                .setNegativeButton(no2, negativeListener);
        AlertDialog alertDialog = builder.create();
        if (!activity.isFinishing() && !activity.isRestricted()) {
            try {
                alertDialog.show();
            } catch (Exception e) {

            }
        }
    }

    /**
     * The tip is looked up by id before the null checks, so a null activity still triggers the
     * lookup; an unknown tip shows nothing.
     */
    public static void showTipDialog(Activity activity, String tipId, int no, int ok, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        TipMapBean.TipBean tipBean = TipUtils.getTipBean(tipId);
        if (activity == null || tipBean == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        String title = "";

        // A null or empty tip title falls back to the default title string.
        if (!"".equals(tipBean.title) && tipBean.title != null) {

            title = tipBean.title;

        } else {
            title = activity.getString(R.string.dialog_default_title);
        }
        builder.setTitle(title); // 对话框标题

        // The no id labels the positive button and the ok id labels the negative button, each
        // paired with the listener in the same position.
        builder.setIcon(R.drawable.dialog_icon) // 对话框小图标
                .setMessage(tipBean.message) // 对话框内容
                .setCancelable(false) //强制用户选择 返回键 不取消对话框
                .setPositiveButton(no, positiveListener)
                .setNegativeButton(ok, negativeListener);

        AlertDialog alertDialog = builder.create();
        if (!activity.isFinishing() && !activity.isRestricted()) {
            try {
                alertDialog.show();
            } catch (Exception e) {

            }
        }
    }


    public static int getScreenHeight() {
        return ((WindowManager) LetvApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth() {
        return ((WindowManager) LetvApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    //是否同一天（只比较一年中的第几天）
    public static boolean isSameDay(long mi1, long mi2) {
        // Both times are read in the default time zone; since the year is ignored, the first of
        // January in two different years gives true.
        Calendar cale = Calendar.getInstance();
        cale.setTimeInMillis(mi1);
        //毫秒转化成天
        int day1 = cale.get(Calendar.DAY_OF_YEAR);
        cale.setTimeInMillis(mi2);
        //毫秒转化成天
        int day2 = cale.get(Calendar.DAY_OF_YEAR);
        if (day1 == day2) {
            return true;
        }
        return false;
    }

    private static float[] widthScales = new float[]{1.0f, 6f / 10, 15f / 10, 8f / 10, 1.0f};
    private static float[] heightScales = new float[]{1.0f, 6f / 10, 15f / 10, 6f / 10, 1.0f};
    private static float marginRatio = 1f / 10;

    /**
     * Holds the dialog opened by the latest showCommonDialog call; the dismiss listener clears it,
     * so it is null after that dialog closes.
     */
    private static LetvCommonDialog currentDialog;

    public static LetvCommonDialog showCommonDialog(Activity context, CharSequence title, CharSequence message, int imgIndex, CharSequence left, CharSequence right, DialogInterface.OnClickListener leftClick, DialogInterface.OnClickListener rightClick, int titleColor, int messageColor, int buttonLeftColor, int buttonRightColor) {
        // A still-visible earlier dialog is dismissed, so at most one dialog from this method is
        // on screen.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = new LetvCommonDialog(context);
        currentDialog.setTitleColor(titleColor);
        currentDialog.setMessageColor(messageColor);
        currentDialog.setButtonTextColor(buttonLeftColor, buttonRightColor);
        currentDialog.setTitle(title);
        // A null or empty message leaves the content area unset.
        if (!TextUtils.isEmpty(message)) {
            currentDialog.setContent(message.toString());
        }
        currentDialog.setImage(imgIndex);
        currentDialog.setButtonText(left, right);
        if (leftClick != null) {
            currentDialog.setLeftOnClickListener(leftClick);
        }
        if (rightClick != null) {
            currentDialog.setRightOnClickListener(rightClick);
        }

        if (!context.isFinishing() && !context.isRestricted()) {
            try {
                currentDialog.show();
            } catch (Exception e) {

            }
        }

        currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // This runs on every dismissal, including the one triggered by a newer call; only
                // the reference to this same dialog is cleared.
                if (currentDialog == dialog) {
                    currentDialog = null;
                }
            }
        });

        return currentDialog;
    }

    /**
     * 设置UI显示组件的大小
     */
    public static void setViewSize(int width, int height, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Both sizes go through scaleToScreen and are written into the view's existing params; a
        // null view or a view without params is left unchanged.
        layoutParams.width = scaleToScreen(width);
        layoutParams.height = scaleToScreen(height);
    }

    // 以320为基准按屏幕短边缩放
    public static int scaleToScreen(int designPixel) {
        int scale = 0;
        // The design size is scaled by the shorter screen side over 320, then rounded to the
        // nearest pixel: 100 on a 720-wide screen gives 225.
        scale = Math.round(designPixel * Math.min(getScreenWidth(), getScreenHeight()) / 320.0f);
        return scale;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 gives 15.5,
        // which becomes 15.
        return (int) (dp * LetvApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static View inflateView(Context context, int layoutResID, ViewGroup viewGroup) {
        // With a non-null parent the inflated layout is attached to it, and the parent is returned
        // instead of the new view.
        return LayoutInflater.from(context).inflate(layoutResID, viewGroup);
    }

    /**
     * 手机是否横屏
     *
     * @return true 代表横屏
     */
    public static boolean isDeviceLandscape() {
        return isLandscape(LetvApplication.getInstance());
    }

    /**
     * 是不是横屏
     *
     * @return Configuration.ORIENTATION_LANDSCAPE==true
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        // A null context counts as portrait.
        return (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

}
