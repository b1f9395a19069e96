/*
 * A non-cancelable confirmation dialog for the VIP protocol. Its text resource holds two titles in
 * 《》 brackets, and each becomes a black, non-underlined link that opens the matching agreement
 * page in a web view. The agree button calls ConfirmListener and then dismisses; the close view
 * only dismisses.
 */
package vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.vip.R;
import com.letv.core.api.UserCenterApi;
import com.letv.core.utils.StringUtils;

public class VipProtocolDialog extends Dialog {
    private final static String TAG = VipProtocolDialog.class.getSimpleName();

    private Context context;
    private TextView contentView;
    private TextView agreeButton;

    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public VipProtocolDialog(Context context, ConfirmListener listener) {
        super(context, R.style.letv_custom_dialog);
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        setCancelable(false);
        this.setContentView(R.layout.dialog_agree_vipprotocol_layout);
        contentView = (TextView) findViewById(R.id.agree_protocol_dialog_content);
        setupProtocolText();
        agreeButton = (TextView) findViewById(R.id.agree_protocol_and_pay_btn);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss and may be null, in which case agreeing just
                // closes the dialog.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        findViewById(R.id.agree_protocol_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setupProtocolText() {
        Context mContext = context;
        Resources res = mContext.getResources();
        String protocolText = res.getString(R.string.autorenew_about_protocol_text);
        SpannableString content = new SpannableString(protocolText);
        // The text must hold two 《…》 pairs, since a missing bracket makes indexOf return -1 and
        // the span range invalid. The span ends at end + 1 so the closing 》 is included, e.g. 《 at
        // 2 and 》 at 9 give the range [2,10).
        int start = protocolText.indexOf("《");
        int end = protocolText.indexOf("》");
        ClickableSpan tv1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips the default link color and underline; the color comes
                // from the separate ForegroundColorSpan.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                new LetvWebViewActivityConfig(context).launch(UserCenterApi.getLetvVipServiceProtocolUrl(), StringUtils.getString(R.string.membershipa_service_agreement), false, false);
            }
        };
        content.setSpan(tv1, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        content.setSpan(blueSpan, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan tv2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                new LetvWebViewActivityConfig(context).launch(UserCenterApi.getContinueServiceProtocolUrl(), StringUtils.getString(R.string.cashier_continue_service), false, false);
            }
        };
        // Searching from one past the first pair finds the second, e.g. with the first 》 at 9 the
        // next 》 search starts at 10.
        start = protocolText.indexOf("《", start + 1);
        end = protocolText.indexOf("》", end + 1);
        content.setSpan(tv2, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A fresh span object is needed because setting the same instance again moves it instead
        // of adding a second one.
        blueSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        content.setSpan(blueSpan, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setText(content);
        // A transparent highlight keeps a tapped link from flashing a background color.
        contentView.setHighlightColor(mContext.getResources().getColor(
                android.R.color.transparent));
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
