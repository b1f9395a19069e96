/*
 * Keeps one loading dialog with a spinning image in static fields shared by the whole process.
 * showLoading creates it on first use with the given context, shows it and restarts the rotation.
 * hideLoading dismisses it and clears every static field, so the next showLoading builds a new
 * dialog with a new context. Both methods synchronize on the class.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.jdpaysdk.author.R;

public class LoadingDialog extends Dialog {
    private TextView messageView = null;
    private static LoadingDialog instance = null;
    private static ImageView loadingImage = null;
    private static Animation rotateAnimation = null;

    private LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        initViews(context);
    }


    /**
     * Show
     */
    public synchronized static void showLoading(Context context) {
        if (instance == null) {
            instance = new LoadingDialog(context);
        }
        instance.show();
        // Clearing first restarts the rotation from the beginning when showLoading is called while
        // the dialog is already showing.
        loadingImage.clearAnimation();
        loadingImage.startAnimation(rotateAnimation);
    }

    /**
     * Hide
     */
    public synchronized static void hideLoading() {
        // Any exception from dismissing or clearing is ignored, and the finally block still resets
        // the fields.
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
            if (loadingImage != null) {
                loadingImage.clearAnimation();
            }
        } catch (Exception e) {
        } finally {
            instance = null;
            loadingImage = null;
            rotateAnimation = null;
        }
    }


    private void initViews(Context context) {
        setContentView(R.layout.author_progressdialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // The constructor sets these static fields, so showLoading can use them right after
        // creating the instance.
        loadingImage = (ImageView) findViewById(R.id.loadingImageView);
        messageView = (TextView) findViewById(R.id.id_tv_loadingmsg);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.author_rotate);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnimation.setInterpolator(lir);
        // The dialog is not cancelable, so the back key does not close it; only hideLoading does.
        setCancelable(false);
    }
}
