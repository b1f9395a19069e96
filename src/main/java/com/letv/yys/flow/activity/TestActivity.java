/*
 * Standalone test screen: a red header with a "<" label and a title sits above a web view that
 * loads one fixed page with JavaScript enabled. The page can call injs.runOnAndroidJavaScript. Its
 * string is posted to the handler as message 1 and then shown as the title.
 */
package com.letv.yys.flow.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class TestActivity extends Activity implements Handler.Callback {
	/**
	 * Assigned by createTopTextView and later rewritten by handleMessage.
	 */
	TextView topTextView = null;
	/**
	 * Created at the start of onCreate, before the page starts loading, so writeTextView has a
	 * handler to post to.
	 */
	Handler handler = null;

	private View createTop() {
		topTextView = createTopTextView();

		LinearLayout topLayout = new LinearLayout(this);

		LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Padding is in raw pixels, 20 above and 30 below, and is not scaled for screen density.
		topLayout.setPadding(0, 20, 0, 30);

		topLayout.setLayoutParams(topLayoutParams);
		topLayout.setOrientation(LinearLayout.HORIZONTAL);
		topLayout.setBackgroundColor(Color.parseColor("#f03b32"));

		topLayout.addView(createTopLeftButton());
		topLayout.addView(topTextView);
		
		return topLayout;
	}

	private TextView createTopLeftButton() {
		TextView backTextView = new TextView(this);

		backTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		backTextView.setText(" <   ");
		backTextView.setTextColor(Color.parseColor("#ffffff"));

		LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		backTextView.setLayoutParams(topLayoutParams);
		backTextView.setFocusable(true);
		backTextView.setFocusableInTouchMode(true);
		backTextView.setClickable(true);
		backTextView.setGravity(Gravity.CENTER);
		// Tapping the label only shows the current time in milliseconds as a toast; it does not
		// close the screen.
		backTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(),
						System.currentTimeMillis() + "", Toast.LENGTH_LONG)
						.show();

			}
		});

		return backTextView;
	}

	/**
	 * The title is white at 23sp and centered across the full header width.
	 */
	private TextView createTopTextView() {
		topTextView = new TextView(this);
		topTextView.setText("\u6211\u7684\u6d41\u91cf");
		topTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
		topTextView.setTextColor(Color.parseColor("#ffffff"));

		LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		topTextView.setLayoutParams(topLayoutParams);

		topTextView.setGravity(Gravity.CENTER);
		return topTextView;
	}

	private WebView createWebView() {
		WebView webview = new WebView(this);

		// An empty WebViewClient keeps link navigation inside this web view instead of handing
		// URLs to another app.
		webview.setWebViewClient(new WebViewClient() {

		});

		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webview.addJavascriptInterface(new InJavaScript(), "injs");

		webview.loadUrl("http://203.0.113.10:8780/pages/t1.html");
		return webview;
	}

	final class InJavaScript {

		/**
		 * WebView calls bridge methods on a background thread rather than the main thread, so the
		 * text is handed to the handler instead of being written to the view here.
		 */
		@JavascriptInterface
		public void runOnAndroidJavaScript(String str) {
			System.out
					.println("................str2222: " + (str));
			writeTextView(str);
		}
	}

	private void writeTextView(String str) {

		// Message code 1 with the key "result" is the only pair handleMessage acts on.
		Message msg = new Message();
		msg.what = 1;

		Bundle bundle = new Bundle();
		bundle.putString("result", str);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			topTextView.setText(msg.getData().getString("result"));
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler(this);

		LinearLayout mLinearLayout = new LinearLayout(this);
		mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.addView(createTop());
		mLinearLayout.addView(createWebView());
		super.setContentView(mLinearLayout);
	}
}
