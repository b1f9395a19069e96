/*
 * Shows a web page with its own link handling, window flags that follow orientation, and a
 * download hook. Links with a non-web scheme leave the WebView for an external activity, and the
 * back button is hidden only on the start URL. Any download the page starts is passed to
 * ApkDownloadTask together with the current page title.
 */
package com.letv.android.client.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.core.BaseApplication;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.WebViewUtils;
import app.download.ApkDownloadTask;

public class LetvMangoWebViewActivity extends LetvBaseWebViewActivity {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape clears flag 2048 and adds 1024, and portrait does the reverse, so exactly one
        // of the two is set after each rotation.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(2048);
                getWindow().addFlags(1024);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(1024);
                getWindow().addFlags(2048);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseWebView.setWebViewClient(new MangoUrlWebViewClient());
        baseWebView.getSettings().setBuiltInZoomControls(false);

        // Every download, whatever its MIME type or length, goes to ApkDownloadTask.startDownload
        // with the URL and the page title.
        baseWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogInfo.log("LXF", pageTitle + "<<-----------download url------------>>" + url);
                LogInfo.log("lxx", "DownloadListener,url: " + url + ",userAgent: " + userAgent + ",mimetype: " + mimetype
                        + ",contentDisposition: " + contentDisposition + ",contentLength: " + contentLength);
                ApkDownloadTask.startDownload(url, pageTitle);
            }
        });
    }

    class MangoUrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the exact start URL hides the back button; any other navigation shows it, with
            // no lastUrl tracking.
            if (url.equals(startUrl)) {
                setBackButtonVisibility(View.GONE);
            } else {
                setBackButtonVisibility(View.VISIBLE);
            }
            if (url.contains("://") && !url.startsWith("http")) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    BaseApplication.getInstance().isAllowedJumpout = true;
                    mContext.startActivity(intent);
                } catch (Exception e) {

                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The WebViewUtils result tells the WebView whether the render-process loss was
            // handled.
            return WebViewUtils.onRenderProcessGone(view,detail);
        }
    }
}
