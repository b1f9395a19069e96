/*
 * Tells the user which protocols changed and renders their names as a list of tappable 《name》
 * titles in a formatted string resource. Agreeing stores each protocol's id and version in
 * preferences and closes. Disagreeing closes and opens ProtocolRetainDialog with the same list and
 * the joined names. init wires the buttons before building the text, which works because
 * protocolNames is only read when the disagree button is tapped.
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

import com.letv.android.client.activity.PrivacyProtocolActivity;
import com.letv.android.client.pad.R;
import com.letv.core.bean.ProtocolUpdateListBean.ProtocolBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StringUtils;

import java.util.ArrayList;

public class ProtocolUpdateInformDialog extends Dialog {
    private static final String TAG = ProtocolUpdateInformDialog.class.getSimpleName();
    private String pageName = "";

    private Context context;

    private ArrayList<ProtocolBean> protocolList;

    private TextView contentView;

    private TextView agreeButton;

    private TextView disagreeButton;
    /**
     * Set by showProtocolContent, then handed to the retain dialog so it can reuse the same joined
     * names.
     */
    private String protocolNames;

    public ProtocolUpdateInformDialog(Context context, ArrayList<ProtocolBean> protocolList) {
        super(context, R.style.protocolupdate_inform_dialog_with_corner);
        this.context = context;
        this.protocolList = protocolList;
        init();
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.inform_content);
        agreeButton = (TextView) findViewById(R.id.agree_bt);
        disagreeButton = (TextView) findViewById(R.id.disagree_bt);

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list nothing is stored, and the dialog still closes.
                if (protocolList.size() > 0) {
                    for (int i = 0; i < protocolList.size(); i++) {
                        ProtocolBean bean = protocolList.get(i);
                        PreferencesManager.getInstance().setInformProtocolList(bean.protocolId, bean.protocolVersion);
                    }
                }
                ProtocolUpdateInformDialog.this.dismiss();
            }
        });

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProtocolUpdateInformDialog.this.dismiss();
                // Runs after init has finished, so protocolNames already holds the joined names.
                new ProtocolRetainDialog(context, protocolList, protocolNames).show();
            }
        });

    }

    private void showProtocolContent() {

        StringBuilder sb = new StringBuilder();
        // Example: names A and B join as "《A》、《B》"; an empty list leaves the string empty and no
        // spans are set.
        if (protocolList.size() > 0) {
            for (int i = 0; i < protocolList.size(); i++) {
                ProtocolBean bean = protocolList.get(i);
                if (i > 0 && i < protocolList.size()) {
                    sb.append("、");
                }
                sb.append("《");
                sb.append(bean.protocolName);
                sb.append("》");
            }
        }
        protocolNames = sb.toString();
        String content = StringUtils.getString(R.string.protocol_update_inform_dialog_content);
        // The StringBuilder is formatted through its toString, which fills the resource's
        // placeholder.
        content = String.format(content, sb);

        SpannableString spannableString = new SpannableString(LetvUtils.ToDBC(content));
        // The search assumes the template holds no 《 or 》 before the inserted names; indices are
        // taken from content while the spans go on the ToDBC result.
        int fromIndex = content.indexOf("《");
        int endIndex = content.indexOf("》");

        for (int i = 0; i < protocolList.size(); i++) {
            ProtocolBean protocol = protocolList.get(i);
            // Later pairs are found by searching one past the previous marks, so the nth pair gets
            // the nth entry's URL.
            if (i > 0) {
                fromIndex = content.indexOf("《", fromIndex + 1);
                endIndex = content.indexOf("》", endIndex + 1);
            }

            // The span covers 《 through 》 inclusive, since endIndex + 1 is the exclusive end.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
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

        contentView.setText(spannableString);
        contentView.setHighlightColor(Color.parseColor("#00FFFFFF"));
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** 初始化控件 */
    public void init() {
        // Without cancellation the user must choose one of the two buttons.
        setCancelable(false);
        setContentView(R.layout.dialog_protocol_update_inform_layout);
        initViews();
        showProtocolContent();
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
