/*
 * Shows the confirmation that follows a successful VIP grant. It reuses the layout of
 * ReceiveVipDialog but makes the title and icon visible, uses a bundled background drawable and
 * puts a close label on the button. Both buttons only dismiss; nothing is recorded or sent.
 */
package com.letv.android.client.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.pad.R;

public class ReceiveVipResultDialog extends Dialog {
    private static final String TAG = ReceiveVipResultDialog.class.getSimpleName();
    private String pageName = "";

    private Context context;

    private TextView titleView;

    private ImageView backgroundView;

    private ImageView iconView;

    private ImageView closeButton;

    private TextView receiveButton;

    public ReceiveVipResultDialog(Context context) {
        super(context, R.style.letv_custom_dialog);
        this.context = context;
        init();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.receive_title);
        receiveButton = (TextView) findViewById(R.id.receive_bt);
        backgroundView = (ImageView) findViewById(R.id.dialog_bg_Imageview);
        iconView = (ImageView) findViewById(R.id.receive_icon);
        closeButton = (ImageView) findViewById(R.id.receive_dialog_close);

        // The main button acts as a second close button here, unlike in ReceiveVipDialog, where it
        // requests the grant.
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The background comes from a packaged drawable, so no download is needed, unlike in the
        // first dialog.
        backgroundView.setImageDrawable(context.getResources().getDrawable(R.drawable.receive_vip_dialog_background));
        titleView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        receiveButton.setText(context.getResources().getString(R.string.receivevip_bypcode_dialog_close_button));
    }

    /** 初始化控件 */
    public void init() {
        // The back key cannot close it, leaving the two buttons as the only exits.
        setCancelable(false);
        setContentView(R.layout.dialog_receivevip_bypcode_layout);

        initViews();
    }
}
