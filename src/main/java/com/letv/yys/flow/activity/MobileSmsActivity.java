/*
 * Shows a phone verification web page by wiring BaseActivity's WebView to a handler on this
 * activity. onCreate sets the handler, reads the extras, builds the WebView and lays it out full
 * screen. handleMessage reacts only to closing the page, changing the number and confirming an
 * order.
 */
package com.letv.yys.flow.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.letv.yys.flow.sdk.FlowSDK;

/**
 * 手机验证页面
 * */
public class MobileSmsActivity extends BaseActivity implements Handler.Callback {

	@Override
	public boolean handleMessage(Message msg) {
		// Only three codes are handled; every other bridge message is ignored.
		switch (msg.what) {
		/** 关闭页面 */
		case WHAT_FINISH:
			finish();
			break;
		/** 改变手机号 */
		case WHAT_CHANGE_MOBILE: {
			// Reads the new number from the message, then closes the page.
			final String mobileSms = msg.getData().getString(BUNDLE_KEY_MOBILE);
			new Thread(){
				@Override
				public void run() {
					
				}
			}.start();
			finish();
			break;
		}
		/** 确定订购 */
		case WHAT_ORDER:
			final String mobile = msg.getData().getString(BUNDLE_KEY_MOBILE);
			// The order call runs on a new thread, away from the handler's thread, and the page
			// closes right after starting it without waiting for the call to finish.
			new Thread(){
				@Override
				public void run() {
					FlowSDK.mobileSmsSureOrder(mobile);
				}
			}.start();
			finish();
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well, which does nothing for
		// a Handler created with a callback.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler must exist before createWebView, because the page may call the bridge as
		// soon as it loads.
		handler = new Handler(this);
		// init must run before createWebView, because the WebView loads url inside its
		// constructor.
		super.init();
		// 布局页面
		mLinearLayout = new RelativeLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mLinearLayout.setLayoutParams(lp);
		mLinearLayout.setGravity(Gravity.CENTER);
		mLinearLayout.setBackgroundColor(0);
		createWebView();
		mLinearLayout.addView(webView);
		setContentView(mLinearLayout);
	}
}
