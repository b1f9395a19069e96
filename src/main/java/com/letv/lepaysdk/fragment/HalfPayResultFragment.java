/*
 * Shows a bottom-anchored payment result dialog with a success or failure message, then reports
 * the user's button choice to a listener the caller supplies. onCreateDialog builds the window and
 * binds the views. onActivityCreated then reads the result text, state and tracking flag from the
 * arguments and calls initText to fill the views in. initText branches into paySuccess or
 * payFailt, and onClick dismisses the dialog and forwards the outcome. When agens_upload is true,
 * tracking events are sent: an activity start on the failure screen, an end in onDestroy, and a
 * click event for a re-pay press on the failure screen or a cancel press.
 */
package com.letv.lepaysdk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.utils.DisplayUtil;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.tracker2.enums.EventType;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * @Title: HalfPayResultFragment
 * @Package com.letv.lepaysdk.fragment
 */
public class HalfPayResultFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Argument keys read in onActivityCreated: the state must be a serialized PayResultState, the
     * result a String and the upload flag a boolean.
     */
    public static final String HALF_Pay_payState = "payState";
    public static final String HALF_Pay_payResult = "payResult";
    public static final String HALF_Pay_agens_upload = "agens_upload";

    /**
     * Any state other than paySuccess takes the failure layout and the failure callbacks, so
     * paying is treated as a failure here.
     */
    public static enum PayResultState {
        paying, paySuccess, payFailt
    }

    private TextView lepay_tv_success_title;
    private GifImageView lepay_gifImageView;
    private TextView lepay_tv_paysuccess;
    /**
     * Defaults to failure, so a dialog created without a state argument shows the failure screen.
     */
    private PayResultState payResultState = PayResultState.payFailt;
    private TextView lepay_tv_rePay;
    private TextView lepay_tv_cancel;
    /**
     * Caller-supplied text: on success it is shown as the paid amount, and on failure as the error
     * message. When it is empty, a default string resource is used instead.
     */
    private String payResult;
    private TextView lepay_halfpay_title;
    /**
     * Not stored in the arguments, so a recreated fragment has no listener until
     * setPayResultListener is called again, and until then its callbacks are skipped.
     */
    private PayStateResultListener payResultListener;
    private boolean agens_upload = false;

    /**
     * Builds a full-width dialog pinned to the bottom of the screen, 363.6 dp tall, with the
     * height converted to pixels for the device density.
     */
    private Dialog setDialogWindow() {
        int theme = ResourceUtil.getStyleResource(getActivity(), "lepay_half_pay_Theme");

        final Dialog dialog = new Dialog(getActivity(), theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceUtil.getLayoutResource(getActivity(), "lepay_half_payresult_fragment"));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getWindowManager().getDefaultDisplay().getHeight();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DisplayUtil.dip2px(getActivity(), 363.6f);
        window.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Must run before initText, because initText and the click handlers use these fields.
     * onCreateDialog calls it right after building the dialog, and the fragment lifecycle runs
     * that before onActivityCreated.
     */
    void init(Dialog dialog) {
        lepay_tv_success_title = (TextView) dialog.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_tv_success_title"));
        lepay_gifImageView = (GifImageView) dialog.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_gifImageView"));
        lepay_tv_paysuccess = (TextView) dialog.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_tv_paysuccess"));
        lepay_tv_rePay = (TextView) dialog.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_tv_rePay"));
        lepay_tv_cancel = (TextView) dialog.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_tv_cancel"));
        lepay_tv_rePay.setOnClickListener(this);
        lepay_tv_cancel.setOnClickListener(this);
    }

    /**
     * On success the re-pay button is relabelled as an OK button and cancel is hidden; otherwise
     * both buttons show. The image, texts and visibility are all set again on each call, so
     * repeating it only adds another tracking start on the failure branch.
     */
    void initText() {
        if (PayResultState.paySuccess.equals(payResultState)) {
            lepay_gifImageView.setImageResource(ResourceUtil.getDrawableResource(getActivity(), "succeed"));
            lepay_tv_rePay.setText(ResourceUtil.getStringResource(getActivity(), "lepay_half_pay_ok"));
            lepay_tv_cancel.setVisibility(View.GONE);
            paySuccess();
        } else {
            lepay_gifImageView.setImageResource(ResourceUtil.getDrawableResource(getActivity(), "failed"));
            lepay_tv_rePay.setText(ResourceUtil.getStringResource(getActivity(), "lepay_half_pay_rePay"));
            lepay_tv_cancel.setVisibility(View.VISIBLE);
            payFailt();
        }

        lepay_tv_cancel.setText(ResourceUtil.getStringResource(getActivity(), "lepay_half_pay_cancel"));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment's non-cancelable flag is applied to its dialog and overrides the cancelable
        // settings from setDialogWindow, so back presses and outside taps do not dismiss it and
        // the user leaves through the two buttons.
        setCancelable(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(HALF_Pay_payResult)) {
                payResult = arguments.getString(HALF_Pay_payResult);
            }
            if (arguments.containsKey(HALF_Pay_payState)) {
                payResultState = (PayResultState) arguments.getSerializable(HALF_Pay_payState);
            }
            if (arguments.containsKey(HALF_Pay_agens_upload)) {
                agens_upload = arguments.getBoolean(HALF_Pay_agens_upload);
            }
        }
        initText();
    }

    @Override
    public void onClick(View v) {
        // The re-pay button doubles as OK on success. The dialog is dismissed before the listener
        // runs, and an empty result text is replaced by a default success or failure string.
        if (v == lepay_tv_rePay) {
            LOG.logD("payResultState: " + payResultState.toString());
            if (PayResultState.paySuccess.equals(payResultState)) {
                dismiss();
                if (payResultListener != null) {
                    payResultListener.paySuccess(TextUtils.isEmpty(payResult) ? getString(ResourceUtil.getStringResource(getActivity(), "lepay_half_pay_paySuccess")) : payResult);
                }
            } else {
                dismiss();
                if (payResultListener != null) {
                    payResultListener.payFailt(TextUtils.isEmpty(payResult) ? getString(ResourceUtil.getStringResource(getActivity(), "lepay_half_pay_payFailt")) : payResult);
                }
                // A re-pay click on the failure screen is tracked as event 12.1 with button id 7
                // and the button's current label.
                Map<String, String> params = new HashMap<String, String>();
                params.put("button_id", "7");
                params.put("button_name", lepay_tv_rePay.getText().toString());
                if (agens_upload)
                LePayAgnesManger.getInstance().addClick_payTypelist("12.1", params);
            }
        } else if (v == lepay_tv_cancel) {
            dismiss();
            if (payResultListener != null) {
                payResultListener.cancel();
            }
            // Cancel is only visible on the failure screen; its click is tracked as 12.2 with
            // button id 4 and its label.
            Map<String, String> params = new HashMap<String, String>();
            params.put("button_id", "4");
            params.put("button_name", lepay_tv_cancel.getText().toString());
            if (agens_upload)
            LePayAgnesManger.getInstance().addClick_payTypelist("12.2", params);
        }
    }

    /**
     * Re-applies the texts after a configuration change. On the failure screen this also repeats
     * the tracking start.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("HalfPayResultFragment", "onConfigurationChanged");
        Log.e("HalfPayResultFragment", "agens_upload: " + agens_upload);
        initText();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = setDialogWindow();
        init(dialog);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.logD("onDestroy()");
        // Ends the tracking activity that payFailt starts. The end is sent whenever the flag is
        // set, even on the success screen, which sends no start.
        if (agens_upload)
            LePayAgnesManger.getInstance().addAc("12.0", EventType.acEnd);
        if (lepay_gifImageView != null) {
            lepay_gifImageView.clearAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LOG.logD("onDestroyView()");
    }

    /**
     * A non-empty payResult replaces the default failure message under the failure title.
     */
    void payFailt() {
        lepay_tv_success_title.setText(ResourceUtil.getStringResource(getActivity(), "lepay_half_pay_payFailt"));
        if (!TextUtils.isEmpty(payResult)) {
            lepay_tv_paysuccess.setText(payResult);
        } else {
            lepay_tv_paysuccess.setText(ResourceUtil.getStringResource(getActivity(), "lepay_half_pay_payFailt"));
        }
        if (agens_upload)
            LePayAgnesManger.getInstance().addAc("12.0", EventType.acStart);
    }

    /**
     * A non-empty payResult is treated as an amount: with "12.50" the line reads the payMoney
     * string followed by ￥12.50. An empty one hides the line.
     */
    void paySuccess() {
        lepay_tv_success_title.setText(ResourceUtil.getStringResource(getActivity(), "lepay_half_pay_paySuccess"));
        if (!TextUtils.isEmpty(payResult)) {
            StringBuffer sb = new StringBuffer(getString(ResourceUtil.getStringResource(getActivity(), "lepay_half_pay_payMoney"))).append("￥").append(payResult);
            lepay_tv_paysuccess.setText(sb.toString());
            lepay_tv_paysuccess.setVisibility(View.VISIBLE);
        } else {
            lepay_tv_paysuccess.setVisibility(View.GONE);
        }


    }

    public PayStateResultListener getPayResultListener() {
        return payResultListener;
    }

    public void setPayResultListener(PayStateResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface PayStateResultListener {
        void paySuccess(String payResult);

        void payFailt(String payResult);

        void cancel();
    }


}
