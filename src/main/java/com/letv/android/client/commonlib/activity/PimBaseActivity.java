/*
 * Base for pages whose whole content is a PublicLoadLayout built in onCreate from getPageType,
 * with helpers that forward the empty, error, network-error and finished states to it. initViews
 * must be called after onCreate to bind the title bar, and setTitle depends on it because it
 * dereferences the title view. Tapping the back icon or the title hides the keyboard and finishes
 * the activity.
 */
package com.letv.android.client.commonlib.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.R;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.core.utils.UIsUtils;

public abstract class PimBaseActivity extends WrapActivity {
	private TextView titleView;
	private ImageView vipIcon;
	private ImageView backButton;
	private Button sendButton;
	public PublicLoadLayout loadLayout;

	public abstract int getPageType();

	public void initViews() {
		PimBaseActivity.BackClickListener backClickListener = new PimBaseActivity.BackClickListener();
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.title);
		backButton.setOnClickListener(backClickListener);
		titleView.setOnClickListener(backClickListener);
		vipIcon = (ImageView) findViewById(R.id.vip_icon);
		sendButton = (Button) findViewById(R.id.btn_send);
	}

	public void showDataNull(int hintRes) {
		if (loadLayout != null) {
			loadLayout.dataNull(hintRes);
		}
	}

	/**
	 * 显示错误信息
	 */
	public void showErrorMessage(String errorMessage) {
		if (loadLayout != null) {
			loadLayout.showErrorMessage(errorMessage);
		}
	}

	public void showNetError() {
		if (loadLayout != null) {
			loadLayout.netError(true);
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		if (UIsUtils.isLockLandscape) {
			UIsUtils.setScreenLandscape(this);
		}
		// loadLayout is assigned and set as the content in one step, so the forwarding helpers
		// work from here on; before this, their null checks make them do nothing.
		setContentView(loadLayout = PublicLoadLayout.createPage(this, getPageType()));
	}

	public void finishLoad() {
		if (loadLayout != null)
			loadLayout.finish();
	}

	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The keyboard is hidden for the tapped view's window, and the window is set to keep
			// it hidden, before finish is called.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			finish();
		}
	}

	@Override
	public void setTitle(int resId) {
		titleView.setText(resId);
	}
}
