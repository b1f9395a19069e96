/*
 * Shows a non-cancelable consent dialog whose body carries three tappable protocol titles, each
 * opening its own protocol page. The body is split by locating the first three 《…》 pairs in a
 * string resource, and a clickable span and a colored span are laid over each pair. Declining
 * stores the refusal and finishes the host Activity. Accepting stores consent, dismisses,
 * dispatches message 251, calls InitializeService.start, initAd and delayInit, launches
 * MainActivity and finishes the host. The context must be an Activity, since both buttons cast it
 * to one.
 */
package com.letv.android.client.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.activity.PrivacyProtocolActivity;
import com.letv.android.client.pad.R;
import com.letv.android.client.service.InitializeService;
import com.letv.core.BaseApplication;
import com.letv.core.api.UserCenterApi;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

public class PrivacyProtocolDialog extends Dialog {

    private Context context;

    public PrivacyProtocolDialog(Context context) {
        super(context, R.style.letv_custom_dialog);
        this.context = context;
        init();
    }

    /**
     * Precondition: the resource must hold at least three 《》 pairs; otherwise an index is -1,
     * setSpan throws, and init's catch leaves both buttons without listeners, because they are
     * attached at the end of this method. Example: for "a《P》b《U》c《V》" the starts are 1, 5 and 9,
     * and the ends (one past each 》) are 4, 8 and 12.
     */
    private void initProtocolText() {
        TextView contentView = (TextView) findViewById(R.id.privacy_protocol_confirm_content);
        String contentStr = context.getResources().getString(R.string.user_privacy_protocol_left_confirm_content);
        SpannableString spannableString = new SpannableString(contentStr);
        int privacyProtocolFromIndex = contentStr.indexOf("《");
        // Each later search starts one past the previous opening mark, so the three pairs are
        // taken in text order.
        int userProtocolFromIndex = contentStr.indexOf("《", privacyProtocolFromIndex + 1);
        int vipProtocolFromIndex = contentStr.indexOf("《", userProtocolFromIndex + 1);

        int privacyProtocolEndIndex = contentStr.indexOf("》") + 1;
        // The previous end index already sits one past its 》, so it is used directly as the start
        // of the next search.
        int userProtocolEndIndex = contentStr.indexOf("》", privacyProtocolEndIndex) + 1;
        int vipProtocolEndIndex = contentStr.indexOf("》", userProtocolEndIndex) + 1;

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Dropping the underline leaves the color span as the only link styling.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                BaseApplication.mHasSYInited = false;
                PrivacyProtocolActivity.launch(context, UserCenterApi.getPrivacyProtocolUrl());
            }
        }, privacyProtocolFromIndex, privacyProtocolEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00A3EC")), privacyProtocolFromIndex, privacyProtocolEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                BaseApplication.mHasSYInited = false;
                PrivacyProtocolActivity.launch(context, UserCenterApi.getUserProtocolUrl());
            }
        }, userProtocolFromIndex, userProtocolEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00A3EC")), userProtocolFromIndex, userProtocolEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                BaseApplication.mHasSYInited = false;
                PrivacyProtocolActivity.launch(context, UserCenterApi.getLetvVipServiceProtocolUrl());
            }
        }, vipProtocolFromIndex, vipProtocolEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00A3EC")), vipProtocolFromIndex, vipProtocolEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setText(spannableString);
        // Sets the pressed-link highlight from the pay SDK's color resource.
        contentView.setHighlightColor(context.getResources().getColor(com.letv.lepaysdk.R.color.transparent));
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.privacy_protocol_confirm_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining saves false and finishes the Activity behind this dialog without
                // dismissing the dialog first.
                PreferencesManager.getInstance().setAgreePrivacyProtocol(false);
                ((Activity) context).finish();
            }
        });

        findViewById(R.id.privacy_protocol_confirm_rightbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferencesManager.getInstance().setAgreePrivacyProtocol(true);
                // Consent is persisted before anything else, and the dialog is dismissed before
                // the host Activity is finished.
                PrivacyProtocolDialog.this.dismiss();
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(251));
                InitializeService.start(context);
                BaseApplication.getInstance().initAd();
                BaseApplication.getInstance().delayInit();
                context.startActivity(new Intent(context, MainActivity.class));
                ((Activity) context).finish();
            }
        });
    }

    /** 初始化控件 */
    public void init() {
        setCancelable(false);
        setContentView(R.layout.user_privacy_protocol_confirme_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Any exception while building the text is caught and init just returns, leaving the
        // dialog as it stands.
        try {
            initProtocolText();
        } catch (Exception e) {
            return;
        }
    }
}
