/*
 * Shows a modal loading dialog with a spinning image and an optional text line set through
 * setDesc. The static showProgressDialog overloads and dismissProgressDialog share one static
 * reference to the last dialog created, so callers drive a single spinner through them rather than
 * through instances. Each instance inflates its layout in the constructor via initUI. show and
 * dismiss start and clear the spin animation around the base Dialog calls. The layout, view ids,
 * style and animation are looked up by name through ResourceUtil.
 */
package com.letv.lepaysdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.lepaysdk.utils.ResourceUtil;

public class MProgressDialog extends Dialog {

    private TextView mDesc;
    private ImageView progressImage;
    private Animation animation;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared by all the static helpers and holds the most recently created dialog;
     * dismissProgressDialog clears it only when that dialog is showing.
     */
    private static MProgressDialog mProgressDialog = null;

    public MProgressDialog(Context context) {
        // The theme is resolved by name at runtime through ResourceUtil instead of a compiled
        // resource id.
        super(context, ResourceUtil.getStyleResource(context,"LePayCommonDialog"));
        this.context = context;
        initUI();
    }

    public MProgressDialog(Context context, int theme) {
        super(context, theme);

        this.context = context;

        initUI();

    }

    /**
     * A tracked dialog that exists but is not showing is left alone, and the reference is kept.
     */
    public static void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Must run in the constructor before show(), because show() and dismiss() rely on the
     * progressImage and animation fields set here.
     */
    private void initUI() {
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(ResourceUtil.getLayoutResource(context,"lepay_progress_dialog"), null);
        setContentView(v);
        progressImage = (ImageView) v.findViewById(ResourceUtil.getIdResource(context,"lepay_progess_image"));
        animation = AnimationUtils.loadAnimation(context, ResourceUtil.getAnimResource(context,"lepay_progressdialog_anim"));
        // The animation already starts here, and show() starts it again once the window is
        // visible.
        progressImage.startAnimation(animation);
        mDesc = (TextView) v.findViewById(ResourceUtil.getIdResource(context,"lepay_progess_textview"));
    }

    /**
     * Dismisses a tracked dialog that is already showing, then overwrites the tracked reference.
     */
    public static void showProgressDialog(Context context, boolean isCanCel) {
        dismissProgressDialog();
        mProgressDialog = new MProgressDialog(context);
        mProgressDialog.setCancelable(isCanCel);
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if ((progressImage != null) && (animation != null))
            progressImage.clearAnimation();

    }

    /**
     * Looks up the image and loads a fresh animation on each call instead of using the fields, so
     * it only works after the content view has been set.
     */
    public void roll() {
        ImageView progressImage = (ImageView) findViewById(ResourceUtil.getIdResource(context,"lepay_progess_image"));
        Animation animation = AnimationUtils.loadAnimation(context, ResourceUtil.getAnimResource(context,"lepay_progressdialog_anim"));
        progressImage.startAnimation(animation);

    }

    /**
     * mDesc is null only if the layout has no such text view; in that case the text is dropped
     * without an error.
     */
    public void setDesc(String desc) {
        if (mDesc != null) {
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(desc);
        }
    }

    /**
     * Returns early on a null context. If a tracked dialog is already showing, this call only
     * dismisses it and returns, so two calls in a row toggle the spinner rather than stacking it.
     * The cast below requires an Activity context, and nothing is shown while that Activity is
     * finishing.
     */
    public static void showProgressDialog(Context context) {
        if (context == null)
            return;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            return;
        }
        mProgressDialog = new MProgressDialog(context);
        mProgressDialog.setCancelable(true);
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            if (!((Activity) context).isFinishing()) {
                mProgressDialog.show();
            }
        }
    }

    public static void showProgressDialog(Context context, String desc) {
        dismissProgressDialog();
        mProgressDialog = new MProgressDialog(context);
        mProgressDialog.setDesc(desc);
        mProgressDialog.setCancelable(true);
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Toggles like the single-argument overload: a showing tracked dialog is dismissed and nothing
     * new is shown. Unlike that overload, it has no null or finishing check.
     */
    public static void showProgressDialog(Context context, String desc, boolean canCel) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            return;
        }
        mProgressDialog = new MProgressDialog(context);
        mProgressDialog.setDesc(desc);
        mProgressDialog.setCancelable(canCel);
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void show() {
        super.show();

        // Restarts the spin, because dismiss() clears the animation and the same instance may be
        // shown again.
        if ((progressImage != null) && (animation != null))
            progressImage.startAnimation(animation);
    }
}
