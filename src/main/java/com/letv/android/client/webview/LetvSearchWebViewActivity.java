/*
 * Hosts a WebView that loads the URL passed in the launching intent, shows load progress, hands
 * links with non-http schemes to other apps, and offers a share dialog. Sharing is a round trip:
 * tapping the more button sets pendingShare and injects script that reads the page's meta
 * description and hands it back through the bridge registered as getLeSoShareDesc. The bridge
 * posts to the main-thread handler, which stores shareDesc and, if a share is pending, opens the
 * dialog. The back button and back key step through WebView history before finishing, and
 * onDestroy clears queued handler work before destroying the WebView.
 */
package com.letv.android.client.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.letv.android.client.commonlib.activity.WrapActivity;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.syrenex.ShareDialogHost;

public class LetvSearchWebViewActivity extends WrapActivity implements View.OnClickListener {

    protected String url;
    protected String loadType;
    private WebView webView;
    private ImageView backView;
    private ProgressBar progressView;
    private TextView titleView;
    private ImageView moreView;

    private boolean isPageLoading = false;//标记H5页面是否正在加载

    /**
     * Read from preferences in onCreate and re-read when the handler receives 100001 or 100002.
     */
    private boolean isAutoPlay = false;
    private boolean isAutoFull = false;

    /**
     * Fetched through the message bus on the first share and then reused for later shares.
     */
    ShareDialogHost shareDialog = null;

    private String shareTitle = "示例应用";
    private String shareImage = "";
    private String shareDesc = "";
    /**
     * Set only by the more button, so a description that arrives without a share request is just
     * stored and opens no dialog.
     */
    private boolean pendingShare = false;

    /**
     * WebViewSettings
     */
    private void initWebSettings() {
        WebSettings ws = webView.getSettings();
        //JavaScript
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        //showWebVision
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(true);
        //Database
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }


    /**
     * 获取分享摘要
     */
    protected void requestShareDesc() {
        // The script is a function invoked in place, so the bridge receives a string: the content
        // of the first meta tag named description, or '' when there is none.
        StringBuffer funs = new StringBuffer();
        funs.append("function(){\n");
        funs.append("  var m = document.getElementsByTagName('meta');\n");
        funs.append("  for(var i in m) { \n");
        funs.append("    if(m[i].name == 'description') {\n");
        funs.append("      return m[i].content;\n");
        funs.append("    }\n");
        funs.append("  }\n");
        funs.append("  return '';\n");
        funs.append("}()");
        // A javascript: URL runs in the current page without navigating, calling the bridge object
        // added under the name getLeSoShareDesc.
        webView.loadUrl("javascript:window.getLeSoShareDesc.getLeSoShareDesc(" + funs.toString() + ")");
    }

    public void showShareDialog(String module) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (shareDialog == null) {
                // Message 703 asks the bus for a share host; its refresh listener reloads the
                // page. The result is kept only if it is a ShareDialogHost, otherwise shareDialog
                // stays null and nothing is shown.
                LeResponseMessage responseMessage = LeMessageManager.getInstance().dispatchMessage(new LeMessage(703, new ShareDialogHost.RefreshListener() {
                    @Override
                    public void onRefresh() {
                        webView.reload();
                    }
                }));
                if (LeResponseMessage.checkResponseMessageValidity(responseMessage, ShareDialogHost.class)) {
                    shareDialog = (ShareDialogHost) responseMessage.getData();
                }
            } else if (shareDialog.getDialog() != null) {
                // On later shares the existing dialog fragment is removed in the same transaction
                // before it is added again, so it is never added twice.
                transaction.remove(shareDialog.getDialog());
            }
            if (shareDialog != null && shareDialog.getDialog() != null) {
                // The page URL fills both link arguments, and the description is whatever the
                // bridge last stored.
                shareDialog.setShareInfo(shareTitle, shareDesc, url, shareImage, url);
                transaction.add(shareDialog.getDialog(), "shareDialog");
                shareDialog.setEnabledState(true);
                shareDialog.showAttachedDialog();
            } else if (shareDialog != null && shareDialog.getDialog() == null) {
                shareDialog.setShareInfo(shareTitle, shareDesc, url, shareImage, url);
                shareDialog.setEnabledState(true);
                shareDialog.showDialog(this);
            }
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            // The statistic is sent only when loadType equals the search_name string.
            if (getResources().getString(R.string.search_name).equals(loadType)) {
                StatisticsUtils.statisticsActionInfo(mContext,
                        PageIdConstant.searchResultPage,
                        "0",
                        "d21",
                        null,
                        1,
                        null);
            }
            UIsUtils.hideSoftkeyboard(this);
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return;
        } else if (v.getId() == R.id.get_more) {
            //香港地区禁止分享
            if (LetvUtils.isInHongKong()) {
                UIsUtils.showToast(R.string.share_copyright_disable);
                return;
            }
            pendingShare = true;
            requestShareDesc();
        }
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // These codes refresh the auto-play and auto-full flags from preferences; other codes
            // are ignored.
            switch (msg.what) {
                case 100001:
                    isAutoPlay = PreferencesManager.getInstance().getWebAotuPlay();
                    LogInfo.log("devlog||LetvWebViewClient", "isAutoPlay--" + isAutoPlay);
                    break;
                case 100002:
                    isAutoFull = PreferencesManager.getInstance().getWebAotuFull();
                    LogInfo.log("devlog||LetvWebViewClient", "isAutoFull--" + isAutoFull);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogInfo.log("devlog","LetvSearchWebViewActivity");
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.letv_leso_webview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webView = (WebView) findViewById(R.id.leso_webview);
        initWebSettings();
        backView = (ImageView) findViewById(R.id.back_iv);
        progressView = (ProgressBar) findViewById(R.id.loading_progress);
        titleView = (TextView) findViewById(R.id.letv_webview_title);
        moreView = (ImageView) findViewById(R.id.get_more);
        // Placeholder title, replaced by the search_name string 2 s after each page finishes.
        titleView.setText("正在跳转第三方网站");
        backView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        // Each extra is copied only when non-empty, otherwise the field keeps its earlier value.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("loadType"))) {
            loadType = getIntent().getStringExtra("loadType");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
        }
        isAutoPlay = PreferencesManager.getInstance().getWebAotuPlay();
        isAutoFull = PreferencesManager.getInstance().getWebAotuFull();
        if (null != webView) {
            String ua_string = webView.getSettings().getUserAgentString();
            // The WebView's default user agent is passed to createUA and the result replaces it.
            String ua = LetvUtils.createUA(ua_string, this);
            webView.getSettings().setUserAgentString(ua);
            webView.setWebViewClient(new LetvWebViewClient());
            // The listener body is empty, so download links start nothing.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int progress) {
                    super.onProgressChanged(webView, progress);
                    // The bar shows only for progress 1 to 99, so 45 shows it at 45 while 0 and
                    // 100 hide it.
                    if (progress < 100 && progress > 0) {
                        progressView.setVisibility(View.VISIBLE);
                        progressView.setProgress(progress);
                    } else {
                        progressView.setVisibility(View.GONE);
                    }
                }
            });
        }
        webView.loadUrl(url);
        // The name here must match the object the script from requestShareDesc calls.
        webView.addJavascriptInterface(new ShareDescJsBridge(), "getLeSoShareDesc");
    }

    final class ShareDescJsBridge {

        /**
         * WebView calls this on its own background thread, so the field update and the dialog are
         * posted to the handler's main thread.
         */
        @JavascriptInterface
        public void getLeSoShareDesc(final String desc) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    shareDesc = desc;
                    LogInfo.log("devlog","desc:"+desc);
                    if (pendingShare) {
                        pendingShare = false;
                        showShareDialog(null);
                    }
                }
            });
        }
    }

    private class LetvWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, final String url) {
            isPageLoading = false;
            super.onPageFinished(webView, url);
            LogInfo.log("devlog||LetvWebViewClient", "onPageFinished--" + url);


            // Every finished page queues another title update, and onDestroy drops any that are
            // still pending.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != titleView) {
                        titleView.setText(getResources().getString(R.string.search_name));
                    }
                }
            }, 2000);

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            isPageLoading = true;
            super.onPageStarted(webView, url, favicon);
            LogInfo.log("devlog||LetvWebViewClient", "onPageStarted");

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressView.setVisibility(View.GONE);
            // webView here is the activity's field, not the view parameter.
            webView.setNetworkAvailable(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            LogInfo.log("devlog", "shouldOverrideUrlLoading:" + url);
            // An empty URL is reported as handled, so nothing loads.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            if (url.contains("://") && !url.startsWith("http")) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    BaseApplication.getInstance().isAllowedJumpout = true;
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    return true;
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back press, with repeat count 0, steps through history. Repeats and a
        // page with no history fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued runnables stops the delayed title update and any pending bridge posts
        // from touching views after destroy.
        handler.removeCallbacksAndMessages(null);
        if (webView != null)
            webView.destroy();
    }

}
