package com.letv.android.client.webview;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * The general H5 page that LetvWebViewActivityConfig opens; subclasses reach its web view as
 * webView.
 */
public class LetvWebViewActivity extends LetvBaseWebViewActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = baseWebView;
    }
}
