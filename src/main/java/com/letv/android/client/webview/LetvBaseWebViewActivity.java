package com.letv.android.client.webview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.config.LetvMangoWebViewActivityConfig;

/**
 * The app's H5 page: a top bar (back button, title) over a web view that loads the intent's
 * url; the title is the intent's loadType, else the page's own.
 */
public class LetvBaseWebViewActivity extends LetvBaseActivity {

    protected WebView baseWebView;
    protected String startUrl;
    protected String pageTitle;
    private View topBar;
    private View backButton;
    private TextView titleView;
    private ProgressBar progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letv_base_webview);
        topBar = findViewById(R.id.webview_top_bar);
        backButton = findViewById(R.id.webview_back);
        titleView = (TextView) findViewById(R.id.webview_title);
        progressView = (ProgressBar) findViewById(R.id.webview_progress);
        baseWebView = (WebView) findViewById(R.id.webview);

        startUrl = getIntent().getStringExtra(LetvMangoWebViewActivityConfig.URL);
        pageTitle = getIntent().getStringExtra(LetvMangoWebViewActivityConfig.LOAD_TYPE);
        titleView.setText(pageTitle);
        topBar.setVisibility(getIntent().getBooleanExtra(LetvMangoWebViewActivityConfig.IS_SHOW_TOP_BAR, true) ? View.VISIBLE : View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebSettings settings = baseWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        baseWebView.setWebChromeClient(new ProgressWebChromeClient(this));
        baseWebView.loadUrl(startUrl);
    }

    protected void setBackButtonVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    /**
     * The back button shows while the page has history to go back to.
     */
    protected void updateBackButton() {
        setBackButtonVisibility(baseWebView.canGoBack() ? View.VISIBLE : View.GONE);
    }

    protected void enterFullScreen() {
        topBar.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        topBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (baseWebView != null && baseWebView.canGoBack()) {
            baseWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseWebView != null) {
            baseWebView.destroy();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return getClass().getSimpleName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }

    /**
     * Shows the load progress under the top bar, takes the page's title when the intent gave
     * none, and updates the back button once a page is loaded.
     */
    public static class ProgressWebChromeClient extends WebChromeClient {
        private final LetvBaseWebViewActivity activity;

        public ProgressWebChromeClient(LetvBaseWebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            activity.progressView.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            activity.progressView.setProgress(newProgress);
            if (newProgress >= 100) {
                activity.updateBackButton();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(activity.pageTitle)) {
                activity.titleView.setText(title);
            }
        }
    }
}
