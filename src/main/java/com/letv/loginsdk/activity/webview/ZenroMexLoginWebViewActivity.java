package com.letv.loginsdk.activity.webview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.loginsdk.R;

import app.account.ActionCallback;

/**
 * The login SDK's web pages, opened by LoginWebViewLauncher: the title bar shows TAG_TITLE_TEXT
 * and the page TAG_URL (back closes, refresh reloads).
 */
public class ZenroMexLoginWebViewActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_sdk_webview_activity);
        webView = (WebView) findViewById(R.id.login_sdk_webview);
        webView.setWebViewClient(new WebViewClient());
        LoginSdkTitleView titleView = (LoginSdkTitleView) findViewById(R.id.login_sdk_title_view);
        titleView.setTitle(getIntent().getStringExtra("TAG_TITLE_TEXT"));
        titleView.setListener(new ActionCallback() {
            @Override
            public void onSuccess() {
                webView.reload();
            }

            @Override
            public void onFailure() {
                finish();
            }
        });
        String url = getIntent().getStringExtra("TAG_URL");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
