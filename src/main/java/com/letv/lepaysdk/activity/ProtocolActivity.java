package com.letv.lepaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.view.LePayActionBar;

/**
 * Shows a web page of the pay: a service agreement (key_url, title), or a card bank's pay page
 * (key_page_title). When a pay page goes on to its notify address (key_page_notify), the pay is
 * over: the screen closes with RESULT_OK and the pay's key_lepay_payment_no, and the cashier asks
 * the pay server for the order's state.
 */
public class ProtocolActivity extends BaseActivity {

    private LePayActionBar mActionBar;
    private WebView mWebView;
    private String url;
    private String pageNotify;
    private String paymentNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutResource(this, "lepay_protocol_activity"));
        Intent intent = getIntent();
        url = intent.getStringExtra("key_url");
        pageNotify = intent.getStringExtra("key_page_notify");
        paymentNo = intent.getStringExtra("key_lepay_payment_no");
        String title = intent.hasExtra("title") ? intent.getStringExtra("title") : intent.getStringExtra("key_page_title");

        mActionBar = (LePayActionBar) findViewById(ResourceUtil.getIdResource(this, "lepay_actionbar"));
        mActionBar.setRightButtonVisable(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            mActionBar.setTitle(title);
        }
        mActionBar.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mWebView = (WebView) findViewById(ResourceUtil.getIdResource(this, "lepay_webview"));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String next) {
                if (!TextUtils.isEmpty(pageNotify) && next.startsWith(pageNotify)) {
                    Intent data = new Intent();
                    data.putExtra("key_lepay_payment_no", paymentNo);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    return true;
                }
                view.loadUrl(next);
                return true;
            }
        });
        if (url != null) {
            mWebView.loadUrl(url);
        } else {
            LOG.logE("url 为空");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
