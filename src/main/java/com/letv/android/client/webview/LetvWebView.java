/*
 * Wraps a WebView so that pages load with wide-viewport, zoom, JavaScript, DOM storage and
 * third-party cookies, and so that clicked links can be handled natively instead of loaded. Each
 * link in an Activity context goes through handleUrlLoading, which tries, in order, the intent and
 * non-http schemes, then vplay_ video pages, then direct mp4 links, then topic links that carry
 * zid=. Topic links are parsed into ids, fetched over the network behind a loading dialog, and
 * opened as an album-play message; vplay_ links open playback by message at once. Subclasses
 * supply onDownload and may supply a chrome client.
 */
package com.letv.android.client.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.view.LoadingDialog;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.TopicDetailInfoListBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.listener.OnPreExecuteListener;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.WebViewUtils;

import java.util.HashMap;
import java.util.Map;

import webhelper.WebViewHelper;

/**
 * WebView封装
 */
public abstract class LetvWebView extends WebView {

    protected Context context;
    /**
     * Holds the last URL passed to handleUrlLoading, set before any branching, so it is updated
     * even when the link is not taken over.
     */
    protected String currentUrl;
    protected WebViewHelper helper;

    /**
     * Shared by showLoading and dismissLoading; a new dialog is created only when none is showing.
     */
    protected LoadingDialog progressDialog;

    /**
     * jumpType 0 直接跳转的播放界面
     * <p>
     * jumpType 1 跳转的是专辑页
     */
    private int jumpType = 0;

    /**
     * Tracks only JsInterface objects registered with a non-empty name, keyed by that name, so a
     * later registration under the same name replaces the earlier entry.
     */
    private Map<String, JsInterface> jsInterfaces = new HashMap<String, JsInterface>();


    public LetvWebView(Context context) {
        this(context, null);
    }

    public LetvWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getSettings().setJavaScriptEnabled(enabled);
    }

    private void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs from the constructor, so a subclass override of getWebChromeClient is called before
     * that subclass's own field initializers and constructor body have run.
     */
    private void initSettings() {
        //自适应屏幕
        getSettings().setUseWideViewPort(true);
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        // Passes the platform's default user agent to LetvUtils.createUA and installs the string
        // it returns.
        getSettings().setUserAgentString(LetvUtils.createUA(getSettings().getUserAgentString()));
        //显示垂直滚动条
        setVerticalScrollBarEnabled(true);
        //显示水平滚动条
        setHorizontalScrollBarEnabled(true);
        //支持js
        setJavaScriptEnabled(true);

        getSettings().setDomStorageEnabled(true);

        // 接受第三方的Cookies
        enableThirdPartyCookies();
        // No initializer assigns helper, so this creates it on every construction.
        if (helper == null) {
            helper = new WebViewHelper();
        }

        // Returns null in this class, so no chrome client is set unless a subclass overrides
        // getWebChromeClient.
        WebChromeClient chromeClient = getWebChromeClient();
        if (chromeClient != null) {
            setWebChromeClient(chromeClient);
        }

        setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                onDownload(url);
            }
        });
        setWebViewClient(new LetvWebViewClient());
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        return null;
    }

    private class LetvWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels every request that has an SSL error, so pages with certificate problems
            // never load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogInfo.log("webview", "shouldOverrideUrlLoading:" + url);
            // Without an Activity, activities cannot be started from here, so the default handling
            // is used and no link is intercepted.
            if (!(getContext() instanceof Activity)) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                return handleUrlLoading(url, view);
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return WebViewUtils.onRenderProcessGone(view, detail);
        }
    }

    /**
     * 下载链接的回调
     *
     * @param url 下载地址
     */
    public abstract void onDownload(String url);

    /**
     * Detaches the view from its parent before stopping and destroying it; any exception along the
     * way is printed and ignored.
     */
    protected void destroyWebView() {
        try {
            ViewGroup mGroup = (ViewGroup) getParent();
            if (mGroup != null) {
                mGroup.removeView(this);
            }
            stopLoading();
            setVisibility(View.GONE);
            removeAllViews();
            setWebViewClient(null);
            setWebChromeClient(null);
            destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isActivityDestroyed() {
        if (getContext() instanceof Activity) {
            if (LetvUtils.getSDKVersion() >= 17) {
                return ((Activity) getContext()).isDestroyed();
            } else {
                return ((Activity) getContext()).isFinishing();
            }
        }
        return false;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // The object is always registered with the WebView; tracking it in the map is an extra
        // step only for JsInterface instances.
        super.addJavascriptInterface(object, name);
        if (object instanceof JsInterface) {
            if (!TextUtils.isEmpty(name)) {
                jsInterfaces.put(name, (JsInterface) object);
            }
        }
    }


    @Override
    public void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        // Calls onRemoved on the JsInterface tracked under this name, if there is one, after the
        // WebView drops the binding.
        if (!TextUtils.isEmpty(name) && BaseTypeUtils.getElementFromMap(jsInterfaces, name) instanceof JsInterface) {
            BaseTypeUtils.getElementFromMap(jsInterfaces, name).onRemoved();
        }
    }

    /**
     * A true result means the link was taken over and the WebView must not load it; false lets the
     * WebView load it. Any exception thrown inside the try, such as a bad substring, is printed
     * and yields false.
     */
    public boolean handleUrlLoading(String url, WebView view) {
        Uri uri;
        currentUrl = url;
        if (handleExternalScheme(url)) {
            return true;
        }
        try {
            if (handleVplayUrl(url)) {//播各类短片资源
                return true;
            }

            int posFG = url.indexOf("?");

            // An inner URL with no query, or one whose '?' is at index 0, is left to the WebView.
            if (posFG <= 0 && LetvUtils.judgeInnerUrl(url)) {
                return false;
            }
            String result = null;
            // jumpType is a field and only these two tests change it, so a URL with neither marker
            // keeps the type set by an earlier link.
            if (url.contains("vtype=mp4")) {
                jumpType = 0;
            } else if (url.contains("zid=")) {
                jumpType = 1;
            }
            if (posFG > 0) {
                if (jumpType == 1) {
                    result = url.substring(url.indexOf("?") + 1);
                } else {
                    result = url.substring(0, url.indexOf("?"));
                }
            }

            if (TextUtils.isEmpty(result) && LetvUtils.judgeInnerUrl(url)) {
                return false;
            }

            LogInfo.log("clf", "jumpType == 0");

            switch (jumpType) {
                case 0://视频播放界面
                    String type = null;
                    if (posFG > 0) {
                        type = result.substring(result.lastIndexOf("."), result.length());
                    }
                    if (posFG > 0 && ".mp4".equals(type) && url.contains("vtype=mp4")) {
                        // Stops the page load and hands the mp4 link to any app that can view
                        // video/mp4, asking for landscape.
                        view.stopLoading();
                        BaseApplication.getInstance().isAllowedJumpout = true;
                        uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/mp4");
                        intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        context.startActivity(intent);
                        return true;
                    } else {
                        String last_should_url = copyBackForwardList().getCurrentItem().getUrl();
                        LogInfo.log("clf", "....judgeInnerUrl(url)=" + LetvUtils.judgeInnerUrl(url));
                        LogInfo.log("clf", "....last_should_url=" + last_should_url);
                        LogInfo.log("clf", "....judgeInnerUrl(last_should_url)=" + LetvUtils.judgeInnerUrl(last_should_url));
                        // Reduces to: the link is an outside URL, or the link is not inner while
                        // the current history item is inner and not outside. In that case the load
                        // is restarted with loadUrl; both branches return false.
                        if (LetvUtils.judgeOutSideUrl(url)//外链
                                || !(LetvUtils.judgeInnerUrl(url)//站内url
                                || !LetvUtils.judgeInnerUrl(last_should_url)
                                || LetvUtils.judgeOutSideUrl(last_should_url))) {//外链
                            view.stopLoading();
                            view.loadUrl(url);
                            return false;
                        } else {
                            return false;
                        }
                    }
                case 1://专辑列表页面
                    view.stopLoading();
                    // The query is lowercased first, so the key checks in loadTopic match "ZID="
                    // as well.
                    result = result.toLowerCase();
                    if (!result.contains("zid=")) {
                        return false;
                    }
                    loadTopic(result);
                    break;
                default:
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            LogInfo.log("lxx", "5555");
        }
        // Reached only after the topic branch, telling the WebView not to load that URL itself.
        return true;
    }

    private boolean handleExternalScheme(String url) {
        if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // 非http的其他协议交给系统处理
        if (url.contains("://") && !url.startsWith("http")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean handleVplayUrl(String url) {
        //判断vplay_时忽略大小写
        if (!url.toLowerCase().contains("vplay_")) {
            return false;
        }

        if (url.lastIndexOf("/") <= 0) {
            return false;
        }
        String s = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        if (!s.contains("vplay_")) {
            return false;
        }
        String vid = s.substring(s.lastIndexOf("_") + 1, s.length());
        if (isActivityDestroyed() || TextUtils.isEmpty(vid)) {
            return false;
        }
        stopLoading();
        // Parses vid as a long and tells the player whether the URL contains "bosshaspay=pay",
        // checked in lowercase.
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).createForWebPay(0, BaseTypeUtils.stol(vid), 0, url.toLowerCase().contains("bosshaspay=pay"))));
        return true;
    }


    private void enableThirdPartyCookies() {
        CookieManager.getInstance().setAcceptThirdPartyCookies(LetvWebView.this, true);
    }


    private void loadTopic(String result) {
        // Splits the lowercased query on '&'; segments without '=' are ignored, and a segment is
        // checked for "zid" before "pid" and "vid", so only the first matching key in that order
        // sets a value. Later segments overwrite earlier ones.
        final String[] params = result.split("&");
        String zid = null;
        String pid = null;
        String vid = null;
        for (String s : params) {
            if (s.contains("=")) {
                if (s.contains("zid")) {
                    zid = s.substring(s.indexOf("=") + 1);
                } else if (s.contains("pid")) {
                    pid = s.substring(s.indexOf("=") + 1);
                } else if (s.contains("vid")) {
                    vid = s.substring(s.indexOf("=") + 1);
                }
            }
        }

        // Without a zid no request is made and a toast is shown instead.
        if (TextUtils.isEmpty(zid)) {
            ToastUtils.showToast(context, R.string.topic_player_info);
            return;
        }
        requestTopic(zid, pid, vid);
    }

    /**
     * Only zid goes into the request URL; pid and vid are carried through to playTopic. The
     * response is not cached, and the loading dialog is shown before the request runs.
     */
    private void requestTopic(final String zid, final String pid, final String vid) {
        new LetvRequest<TopicDetailInfoListBean>(TopicDetailInfoListBean.class).setOnPreExecuteListener(new OnPreExecuteListener() {

            @Override
            public boolean onPreExecute() {
                showLoading();
                return true;
            }
        }).setUrl(
                MediaAssetApi.getInstance().getTopicDeatil(zid, null)).setCache(new VolleyNoCache()).setCallback(
                new SimpleResponse<TopicDetailInfoListBean>() {

                    @Override
                    public void onNetworkResponse(
                            VolleyRequest<TopicDetailInfoListBean> request,
                            TopicDetailInfoListBean result, DataHull hull,
                            VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            playTopic(result, zid, pid, vid);
                        } else {
                            // On any non-success state the dialog is closed here, since playTopic,
                            // which also closes it, is not reached.
                            dismissLoading();
                            ToastUtils.showToast(context, R.string.net_no);
                        }
                    }

                }).add();
    }

    private void showLoading() {
        if (progressDialog != null && progressDialog.isShowing()) return;
        // No dialog is shown for a restricted context; errors while creating or showing one are
        // printed and ignored.
        if (!context.isRestricted()) {
            try {
                progressDialog = new LoadingDialog(context, R.string.dialog_loading);
                progressDialog.setCancelable(true);
                progressDialog.show();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void playTopic(TopicDetailInfoListBean response, String zid, String pid, String vid) {
        // Dismisses the dialog first, so it closes even when the response has no subject and
        // nothing is dispatched.
        dismissLoading();
        if (response != null && response.subject != null) {
            if (BaseTypeUtils.isListEmpty(response.list)) {
                BaseTypeUtils.isListEmpty(response.videoList);
            }
            // Opens the topic through message 1, parsing zid and pid as longs and vid as an int.
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context).createTopic(BaseTypeUtils.stol(zid), BaseTypeUtils.stol(pid), BaseTypeUtils.stoi(vid), 14, false)));
        }
    }

}
