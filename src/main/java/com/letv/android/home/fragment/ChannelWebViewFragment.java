/*
 * Hosts a channel web page inside a WebView taken from a shared container that message 1106
 * supplies, and loads the URL passed in the "channel_tag" argument. PublicLoadLayout wraps the
 * page and shows loading, data-error or network-error states. The flags loadError, progressDone
 * and wasLoggedIn decide when a refresh, a resume or a visibility change reloads the page.
 * PageWebViewClient routes link clicks: custom schemes start activities, vplay_ links open the
 * player, other web links open a separate web activity, and tel:, sms: and other schemes go to
 * ACTION_VIEW. onCreateView must run before onViewCreated because onViewCreated uses loadLayout
 * without a null check.
 */
package com.letv.android.home.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.home.R;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.WebViewUtils;

import java.net.URISyntaxException;

import bridge.JsBridge;
import bridge.WebResponseProvider;

import app.syrenex.WebContainer;
import app.syrenex.ShareDialogHost;

public class ChannelWebViewFragment extends LetvBaseFragment {
    /**
     * Comes from the 1106 response and owns webView; onDestroy calls its destory().
     */
    private WebContainer webViewHolder;
    private WebView webView;
    private PublicLoadLayout loadLayout;
    /**
     * Filled from the "channel_tag" argument. It stays "" when there are no arguments, and every
     * reload path checks it with TextUtils.isEmpty, which also treats null as empty.
     */
    private String channelUrl = "";   //栏目属性

    private boolean firstLoad = true; //加载标签

    //为true时不从vplay链接打开播放页
    protected boolean albumPlaying;

    //加载出错
    boolean loadError;

    //获得js
    private JsBridge jsBridge;

    /**
     * onReceivedError sets this to false for any error code except -10; nothing shown sets it back
     * to true.
     */
    protected boolean networkOk = true;


    ShareDialogHost extraHolder = null;

    /**
     * Login state saved at the last reload. It starts false, so if the user is logged in and
     * channelUrl is set, the first onResume sees true != false and reloads the page once.
     */
    private boolean wasLoggedIn = false;

    //进度已超过95且未出错
    private boolean progressDone = false;

    /**
     * True from onPageStarted until onPageFinished; it starts true before any page has begun.
     */
    protected boolean pageLoading = true;

    /**
     * When not empty, onPageFinished loads this URL right after every page finishes.
     */
    protected String pendingUrl = "";

    @Override
    public int getContainerId() {
        return 0;
    }

    //按网络状态展示错误页面
    private void showErrorState() {
        // setUserVisibleHint can be called by a pager before onCreateView has created loadLayout,
        // so this returns instead of failing.
        if (loadLayout == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            loadLayout.dataError(false);

        } else {
            loadLayout.netError(false);

        }
    }

    @Override
    public String getTagName() {
        return null;
    }

    //WebView可后退时后退
    public boolean handleBackPress() {
        // Returns false when there is no WebView history, so the caller should then do its own
        // back handling.
        boolean back = false;
        if (webView != null && webView.canGoBack()) {
            back = true;
            webView.goBack();
        }
        return back;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent; PublicLoadLayout.createPage below wraps it, and
        // the wrapper is the view this method returns.
        RelativeLayout allRoot = (RelativeLayout) inflater.inflate(R.layout.channel_webview_fragment, null);
        // Message 1106 supplies the shared WebView container. If the response is invalid, webView
        // stays null and the WebView setup below is skipped.
        LeResponseMessage responseMessage = LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(1106));
        if (LeResponseMessage.checkResponseMessageValidity(responseMessage, WebContainer.class)) {
            webViewHolder = (WebContainer) responseMessage.getData();
            webView = webViewHolder.getWebView();
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            allRoot.addView(webView, lp);
        }
        loadLayout = PublicLoadLayout.createPage(activity, allRoot, false);

        // The bridge is created only once and survives view re-creation until onDestroy releases
        // it.
        if (jsBridge == null) {
            jsBridge = new JsBridge();
        }

        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);

            // The bridge is only attached when the container produced a WebView.
            jsBridge.setJSBridge(getActivity(), webView, handler, loadLayout);
        }


        // A retry shows the loading state and clears progressDone so the next progress pass above
        // 95 can hide it again. If channelUrl is empty or there is no WebView, nothing loads and
        // the loading state stays on screen.
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {

            @Override
            public void refreshData() {

                loadLayout.loading(true);
                progressDone = false;
                if (!TextUtils.isEmpty(channelUrl) && webView != null) {
                    loadError = false;
                    webView.loadUrl(channelUrl);
                    // Recording the login state here stops the next onResume from reloading the
                    // same page again.
                    wasLoggedIn = PreferencesManager.getInstance().isLogin();
                }
            }
        });
        return loadLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The container is destroyed first, then the fragment drops its reference so later
        // callbacks see a null webView and skip their work.
        if (webViewHolder != null) {
            webViewHolder.destory();
        }
        if (webView != null) {
            webView.removeAllViews();
            webView = null;
        }
        progressDone = false;
        if (jsBridge != null) {
            jsBridge.release();
            jsBridge = null;
        }
        if (loadLayout != null) {
            loadLayout.removeAllViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the login state changed since the last recorded reload, for example
        // after the user logs in on another screen and comes back.
        if (wasLoggedIn != PreferencesManager.getInstance().isLogin() && webView != null
                && !TextUtils.isEmpty(channelUrl)) {
            wasLoggedIn = PreferencesManager.getInstance().isLogin();
            loadError = false;
            webView.loadUrl(channelUrl);
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This depends on onCreateView having already set loadLayout.
        loadLayout.loading(true);

        Bundle bundle = getArguments();
        if (bundle != null) {

            channelUrl = bundle.getString("channel_tag");
            if (webView != null) {

                webView.loadUrl(channelUrl);

            }
        } else {
            // Without arguments channelUrl stays "", so the error page is shown and the later
            // reload paths skip loading.
            showErrorState();   //展示错误页面
        }

        if (webView != null) {
            // Both clients are attached here, after the first loadUrl call in this method.
            webView.setWebViewClient(new PageWebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    //隐藏进度条
                    if (newProgress > 95 && !loadError) {
                        loadLayout.finish();
                        progressDone = true;
                    }
                }


            });
        }
    }

    /**
     * A no-op handler; its only use shown is being passed to the JS bridge.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // An empty URL shows the error page whether or not the fragment is visible.
        if (TextUtils.isEmpty(channelUrl)) {
            showErrorState();   //展示错误页面
        }
        // Becoming visible reloads only pages that never got past 95% progress; once progressDone
        // is true, switching tabs back and forth leaves the page as it is. A hidden, unfinished
        // page has its child views removed instead.
        if (isVisibleToUser && webView != null && !progressDone) {
            loadError = false;
            webView.loadUrl(channelUrl);
            webView.getSettings().setJavaScriptEnabled(true);        //加载web
        } else if (!progressDone && webView != null) {
            webView.removeAllViews();
        }
    }

    protected class PageWebViewClient extends WebViewClient {  //weViewClient关联的web处理

        @Override
        public void onPageFinished(WebView view, String url) { //加载页面结束
            super.onPageFinished(view, url);
            pageLoading = false;
            if (!TextUtils.isEmpty(pendingUrl)) {
                view.loadUrl(pendingUrl);
            }
            LogInfo.log("wlx", "onPageFinished");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageLoading = true;
            LogInfo.log("wlx", "onPageStart");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogInfo.log("lxx", "errorCode: " + errorCode + "," + "description: " + description + "," +
                    "failingUrl: " + failingUrl);
            // Setting loadError stops onProgressChanged from hiding the error page once progress
            // passes 95.
            loadError = true;
            if (errorCode != -10) {
                networkOk = false;
                view.setNetworkAvailable(true);
            }
            showErrorState();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogInfo.log("LM", "onReceivedSslError");
            // Cancelling stops the load, so a page with a certificate error does not display.
            handler.cancel();

        }

        @SuppressWarnings("deprecation")
        @SuppressLint("NewApi")
        @TargetApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            LogInfo.log("ZSM sFromNative shouldInterceptRequest == " + WebResponseProvider.getInstance().isEnabled() + " request == " + request.getUrl().toString());
            // While WebResponseProvider is enabled, its answer replaces the WebView's own network
            // response for every request. The super call's result is discarded.
            if (WebResponseProvider.getInstance().isEnabled()) {
                super.shouldInterceptRequest(view, request);

                return WebResponseProvider.getInstance().getResponse(request.getUrl().toString());
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogInfo.log("ZSM sFromNative shouldOverrideUrlLoading  == " + WebResponseProvider.getInstance().isEnabled());
            LogInfo.log("ZSM letvWebview shouldOverrideUrlLoading url == " + url);

            if (url.startsWith("letvclient://")) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent();
                    i.setData(uri);
                    startActivity(i);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            if (url.startsWith("intent://")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    getActivity().startActivity(intent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    LogInfo.log("wlx", e.getMessage());
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    LogInfo.log("wlx", e.getMessage());

                }
                return true;
            }

            if (!url.toLowerCase().startsWith("tel:") && !url.toLowerCase().startsWith("sms:") && !(url.contains
                    ("://") && !url
                    .startsWith
                            ("http"))) {

                LogInfo.log("+-->", "LetvWebViewActivity---------------->>>>>>>>>>>>>");
                try {
                    if (firstLoad) {
                        firstLoad = false;
                    }
                    boolean hasTradeHk = false;
                    // The check ignores case, so "BossHasPay=PAY" also sets the flag, which is
                    // passed on to the player config.
                    if (url.toLowerCase().contains("bosshaspay=pay")) {
                        hasTradeHk = true;
                    }

                    LogInfo.log("haitian", "topicWeburl = " + url);

                    if (url.toLowerCase().contains("vplay_")) {    //vplay链接打开播放页
                        if (url.lastIndexOf("/") > 0) {
                            String pageName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                            if (pageName.contains("vplay_")) {

                                String videoId = pageName.substring(pageName.lastIndexOf("_") + 1, pageName.length());
                                // While albumPlaying is true, or when the id is empty, the vplay
                                // link falls through and loads inside this WebView.
                                if (!albumPlaying && !TextUtils.isEmpty(videoId)) {
                                    view.stopLoading();
                                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig
                                            (getActivity())
                                            .createForWebPay(0, BaseTypeUtils.stol
                                                    (videoId), 0, hasTradeHk)));
                                    return true;
                                }
                            }
                        }
                    } else {
                        // Every non-vplay web link opens in a separate web view activity instead
                        // of replacing the channel page.
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new
                                LetvWebViewActivityConfig(getActivity()).create(url, -1)));
                        return true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    LogInfo.log("lxx", "5555");
                }
                // The default WebViewClient result is false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    // The jump-out flag is set before the external activity starts; any failure is
                    // ignored and the link is still consumed.
                    BaseApplication.getInstance().isAllowedJumpout = true;
                    activity.startActivity(it);
                } catch (Exception e) {
                }
                return true;
            }

        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The outcome of a crashed or killed render process is left entirely to WebViewUtils.
            return WebViewUtils.onRenderProcessGone(view, detail);
        }
    }

}
