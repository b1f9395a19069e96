/*
 * Shows a second, non-cancelable prompt after a protocol update was declined, listing the same
 * protocols as tappable titles inside a formatted string resource. Agreeing records each
 * protocol's id and version in preferences. Disagreeing closes the dialog and, when the host is
 * MainActivity, tells it the update was declined. The caller passes both the protocol list and the
 * prebuilt name string, and their orders must match, because the nth 《》 pair is linked to the nth
 * list entry.
 */
package com.letv.android.client.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.activity.PrivacyProtocolActivity;
import com.letv.android.client.pad.R;
import com.letv.core.bean.ProtocolUpdateListBean.ProtocolBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StringUtils;

import java.util.ArrayList;

public class ProtocolRetainDialog extends Dialog {
    private static final String TAG = ProtocolRetainDialog.class.getSimpleName();
    private String pageName = "";

    private Context context;

    private ArrayList<ProtocolBean> protocolList;

    private TextView retainContentView;

    private TextView agreeButton;

    private TextView disagreeButton;
    private String protocolNames;

    /**
     * protocolNames is expected to hold one 《name》 per list entry, as ProtocolUpdateInformDialog
     * builds it.
     */
    public ProtocolRetainDialog(Context context, ArrayList<ProtocolBean> protocolList, String protocolNames) {
        super(context, R.style.protocolupdate_inform_dialog_with_corner);
        this.context = context;
        this.protocolList = protocolList;
        this.protocolNames = protocolNames;
        init();
    }

    private void initViews() {
        retainContentView = (TextView) findViewById(R.id.retain_content);
        agreeButton = (TextView) findViewById(R.id.agree_bt);
        disagreeButton = (TextView) findViewById(R.id.disagree_bt);

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list records nothing and only dismisses.
                if (protocolList.size() > 0) {
                    for (int i = 0; i < protocolList.size(); i++) {
                        ProtocolBean bean = protocolList.get(i);
                        PreferencesManager.getInstance().setInformProtocolList(bean.protocolId, bean.protocolVersion);
                    }
                }
                ProtocolRetainDialog.this.dismiss();
            }
        });

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProtocolRetainDialog.this.dismiss();
                // With any other host context the dialog simply closes and nothing else reacts.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).onProtocolUpdateDisagreed();
                }
            }
        });

    }

    private void showRetainContent() {
        String retainContentStr = StringUtils.getString(R.string.protocol_update_inform_dialog_retain_content);
        // The names fill the resource's format placeholder; the pair search below assumes the
        // template adds no 《 or 》 of its own before them.
        retainContentStr = String.format(retainContentStr, protocolNames);
        SpannableString spannableString = new SpannableString(LetvUtils.ToDBC(retainContentStr));
        // Indices are taken from the formatted string while the spans are set on the ToDBC result,
        // so both must keep the same length and layout.
        int fromIndex = retainContentStr.indexOf("《");
        int endIndex = retainContentStr.indexOf("》");

        for (int i = 0; i < protocolList.size(); i++) {
            ProtocolBean protocol = protocolList.get(i);
            // The first pair comes from the searches above, and each later pair is found by
            // searching one past the previous marks. Example: "《A》、《B》" yields spans 0–3 and 4–7.
            if (i > 0) {
                fromIndex = retainContentStr.indexOf("《", fromIndex + 1);
                endIndex = retainContentStr.indexOf("》", endIndex + 1);
            }

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // protocol is effectively final, so each span opens the URL of its own entry.
                    PrivacyProtocolActivity.launch(context, protocol.protocolUrl);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, fromIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00A3EC")), fromIndex, endIndex + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        retainContentView.setText(spannableString);
        // #00FFFFFF has zero alpha, so tapping a link shows no visible highlight.
        retainContentView.setHighlightColor(Color.parseColor("#00FFFFFF"));
        retainContentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** 初始化控件 */
    public void init() {
        setCancelable(false);
        setContentView(R.layout.dialog_protocol_update_retain_layout);
        initViews();
        showRetainContent();
    }
}
