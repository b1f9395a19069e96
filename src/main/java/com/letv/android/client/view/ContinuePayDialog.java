/*
 * Builds and immediately shows a non-cancelable, centered dialog with a title, a body and two
 * buttons, whose texts come from tip lookups with string resources as defaults. Refusing writes
 * status -1 to preferences and closes. Continuing opens the stored pay URL in the in-app web view,
 * writes the same status, and closes.
 */
package com.letv.android.client.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.pad.R;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.TipUtils;

public class ContinuePayDialog extends Dialog {
	private Context context;
	private String payUrl;
	private TextView topTextView;
	private TextView middleTextView;

	private TextView refuseButton;
	private TextView continueButton;

	/**
	 * Constructing an instance is enough to display it: the constructor calls init, init calls
	 * initViews, and initViews calls show.
	 */
	public ContinuePayDialog(Context context, int themeResId, String payUrl) {
		super(context, themeResId);
		this.context = context;
		this.payUrl = payUrl;
		init();
	}

	/** 初始化控件 */
	public void init() {
		// The back key and outside taps cannot close it, so only the two buttons dismiss the
		// dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.dialog_pop_continue_pay);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);

		initViews();
		setListeners();
	}

	private void initViews() {
		topTextView = (TextView) findViewById(R.id.continue_pay_top_textview);
		refuseButton = (TextView) findViewById(R.id.continue_pay_refuse_button);
		middleTextView = (TextView) findViewById(R.id.continue_pay_middle_textview);
		continueButton = (TextView) findViewById(R.id.continue_pay__continue_button);

		// Each text is fetched by tip id with a string resource passed as the default; id 90064
		// supplies both the title and the body.
		topTextView.setText(TipUtils.getTipTitle("90064", R.string.receive_vip_dialog_default_title));
		middleTextView.setText(TipUtils.getTipMessage("90064", R.string.receive_vip_dialog_default_content));
		refuseButton.setText(TipUtils.getTipMessage("90065", R.string.receive_vip_dialog_refused));
		continueButton.setText(TipUtils.getTipMessage("90066", R.string.receive_vip_dialog_go));

		show();
		LogInfo.log("XYZ 会员领取弹框 == " + isShowing());
	}

	private void setListeners() {
		refuseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Writing -1 here matches the continue path, so both buttons leave the same stored
				// status when a URL is present.
				PreferencesManager.getInstance().setReceiveVipActivityStatus(-1);
				dismiss();
			}
		});

		continueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With an empty or null URL the button only dismisses, and the stored status is
				// left unchanged.
				if (!TextUtils.isEmpty(payUrl)) {
					LetvWebViewActivityConfig webconfig = new LetvWebViewActivityConfig(context);
					webconfig.launch(payUrl, context.getString(R.string.receive_vip_webview_title));
					PreferencesManager.getInstance().setReceiveVipActivityStatus(-1);
				}
				dismiss();
			}
		});
	}
}
