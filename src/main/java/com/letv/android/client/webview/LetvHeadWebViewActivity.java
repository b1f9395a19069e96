/*
 * Hosts a web page in an activity that keeps the page told about the device's network type and
 * lets the page drive fullscreen and back handling. The network type reaches the page as a string
 * through the Le_networkchangeCallback script function from three places: onResume, a connectivity
 * receiver that is live between onResume and onPause, and page load progress above 90. The page
 * calls back through the LeClient object to enter or leave fullscreen, and a back press in
 * landscape asks the page to toggle fullscreen. Back-button visibility follows the start URL and
 * lastUrl, the first URL reached from the root history entry.
 */
package com.letv.android.client.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.core.BaseApplication;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.core.utils.WebViewUtils;

public class LetvHeadWebViewActivity extends LetvWebViewActivity {

    /**
     * URL navigated to while the WebView had no history yet; reaching it again hides the back
     * button.
     */
    String lastUrl;
    /**
     * Last type seen by the broadcast receiver; -1 until onResume sets it.
     */
    private int networkType = -1;
    /**
     * Last type reported from page progress, kept apart from networkType so each path suppresses
     * only its own repeats.
     */
    private int progressNetworkType = -1;

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogInfo.log("pjf","接收到网络变化广播");
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                int newType = NetworkUtils.getNetworkType();
                // Broadcasts can repeat the current type, for example right after registration, so
                // only a real change reaches the page.
                if (networkType == newType) return;

                networkType = newType;
                notifyNetworkChanged(networkTypeName(networkType));
            }
        }
    };

    private void registerNetworkReceiver() {
        // Any exception during registration is ignored, which leaves the page without broadcast
        // updates.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mContext.registerReceiver(networkReceiver, filter);
        } catch (Exception e) {

        }
    }

    /**
     * Builds a script URL such as javascript:Le_networkchangeCallback('wifi') and loads it, so the
     * page must define that function; nothing happens without a WebView.
     */
    private void notifyNetworkChanged(String type) {
        LogInfo.log("toutiao","NetWorkType: "+type);
        if (webView != null) {
            webView.loadUrl("javascript:Le_networkchangeCallback('" + type + "')");
        }
    }

    @Override
    protected void updateBackButton() {
        super.updateBackButton();
        // On lastUrl the back button is hidden even when history exists; otherwise it is shown
        // only if the WebView can go back, and the parent's choice stands.
        if (!TextUtils.isEmpty(lastUrl) && webView.getUrl().equals(lastUrl)) {
            setBackButtonVisibility(View.GONE);
        } else if (webView.canGoBack()) {
            setBackButtonVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        // In landscape the back press goes to the page script to toggle fullscreen instead of
        // closing the activity.
        if (UIsUtils.isLandscape() && webView != null) {
            LogInfo.log("toutiao","onBackPressed");
            webView.loadUrl("javascript:Le_triggerFullscreen()");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar and lays content out under it; portrait clears those
        // flags.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 28 the window may draw into the display cutout on its short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        webView.setWebViewClient(new HeadUrlWebViewClient());
        webView.setWebChromeClient(new HeadProgressChromeClient(this));
        // Exposes fullScreen(flag) to page script as LeClient.fullScreen.
        webView.addJavascriptInterface(new FullScreenJsBridge(), "LeClient");
        webView.getSettings().setBuiltInZoomControls(false);
    }

    class HeadUrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.equals(startUrl)) {
                setBackButtonVisibility(View.GONE);
            } else {
                setBackButtonVisibility(View.VISIBLE);
            }
            // With no history yet, the URL being opened becomes lastUrl, the first page past the
            // root.
            if (!webView.canGoBack()) {
                lastUrl = url;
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
            // Render-process loss is delegated to WebViewUtils, whose result tells the WebView
            // whether the loss was handled.
            return WebViewUtils.onRenderProcessGone(view,detail);
        }
    }

    class HeadProgressChromeClient extends ProgressWebChromeClient {
        public HeadProgressChromeClient(LetvBaseWebViewActivity activity) {
            super(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Near the end of each load the type is rechecked and sent only if it differs from the
            // last reported one and a network is available; after onResume reported 1 (wifi), a
            // load on type 2 sends 'mobile'.
            if (newProgress > 90) {
                LogInfo.log("toutiao","onProgressChanged");
                int type = NetworkUtils.getNetworkType();
                if (progressNetworkType != type && NetworkUtils.isNetworkAvailable()) {
                    progressNetworkType = type;
                    notifyNetworkChanged(networkTypeName(progressNetworkType));
                }
            }
        }
    }

    class FullScreenJsBridge {
        @JavascriptInterface
        public void fullScreen(String flag) {
            // Only the exact string "true" enters fullscreen; any other value exits.
            if (flag.equals("true")) {
                enterFullScreen();
            } else {
                exitFullScreen();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back-key press with history goes back one page and is consumed; the target URL
        // is read before goBack so getCurrentIndex() - 1 still points at it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && webView.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
            String backUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
            webView.goBack();
            // Returning to lastUrl hides the back button, matching updateBackButton.
            if (backUrl.equals(lastUrl)) {
                setBackButtonVisibility(View.GONE);
            } else {
                setBackButtonVisibility(View.VISIBLE);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is live only while the activity
        // is resumed.
        unregisterNetworkReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both stored types start from the current type, so neither the receiver nor the progress
        // hook resends it; the page gets it once here.
        networkType = NetworkUtils.getNetworkType();
        progressNetworkType = networkType;
        registerNetworkReceiver();
        notifyNetworkChanged(networkTypeName(networkType));
    }

    // Maps NetworkUtils type codes to the names the page script expects
    private String networkTypeName(int type) {
        // For example, 3 gives "mobile", 1 gives "wifi", and 0 or -1 gives "none".
        String typeName = "none";
        switch (type) {
            case 2:
            case 3:
            case 4:
                typeName = "mobile";
                break;
            case 1:
                typeName = "wifi";
                break;
        }
        return typeName;
    }

    private void unregisterNetworkReceiver() {
        // Any exception, such as when registration had failed, is ignored.
        try {
            mContext.unregisterReceiver(networkReceiver);
        } catch (Exception e) {

        }
    }
}
