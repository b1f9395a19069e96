/*
 * Shows the web page named by the intent's "mUrl" extra in a WebView with JavaScript on, plus a
 * close button and a loading panel. Links stay inside the same WebView, and the back key steps
 * back through its history before leaving the activity.
 */
package com.letv.android.client.pad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.widget.Toast;

public class WebViewActivity extends Activity
{
    private WebView mWebView;

    private LinearLayout loadingLayout;

    private String url;

    private ImageView closeBtn;

    final String mimeType = "text/html";

    final String encoding = "utf=8";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);

        url = getIntent().getStringExtra("mUrl");

        closeBtn = (ImageView)findViewById(R.id.close);
        loadingLayout = (LinearLayout)findViewById(R.id.loading_layout);
        mWebView = (WebView)findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        loadWebHtml(url);
        closeBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                WebViewActivity.this.finish();
            }
        });
    }

    /**
     * A null or empty url shows a toast and finishes; otherwise the page loads and MyWebViewClient
     * handles later navigation and the page-finished event.
     */
    private void loadWebHtml(String url)
    {
        if (url == null || "".equals(url))
        {
            Toast.makeText(this, R.string.web_url_error, Toast.LENGTH_SHORT).show();
            finish();
        }
        else
        {
            mWebView.loadUrl(url);
            mWebView.setWebViewClient(new MyWebViewClient());
        }
    }

    private class MyWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Loading the url in the same view and returning true keeps link clicks inside this
            // WebView instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // The loading panel hides on the first finished page and stays hidden for later
            // navigations.
            loadingLayout.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key goes back in WebView history and is consumed; with no history it falls
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack())
        {
            mWebView.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
