/*
 * Shows a slider captcha web page inside a dialog and passes its outcome to a listener. onCreate
 * sets the layout, enables JavaScript, registers a bridge object named slider and then loads the
 * HTTPS verification page. The page reports success by calling result on that bridge, which
 * forwards both strings to the CaptchaResultListener. A load error swaps the page for a layout
 * that retries when tapped. onStop destroys the WebView, and onCreate runs only once per dialog,
 * so a stopped instance has no usable page.
 */
package com.letv.loginsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import common.Logger2;

import com.letv.loginsdk.R;

public class SliderVerifyDialog extends Dialog {
    private Context context;
    private LinearLayout errorLayout;
    private ProgressBar loadingBar;
    private WebView webView;
    /**
     * Receives the two strings from the bridge. onCaptchaResult is invoked from the JavaScript
     * bridge call, not from view code.
     */
    private CaptchaResultListener listener;

    public SliderVerifyDialog(Context context, CaptchaResultListener listener) {
        super(context, R.style.slider_dialog_with_corner);
        Logger2.logWithTag("VerificationSilderDialog","VerificationSilderDialog init ====");
        this.context = context;
        this.listener = listener;
    }

    private void initViews() {
        Logger2.logWithTag("VerificationSilderDialog","initView === ");
        errorLayout = (LinearLayout) findViewById(R.id.error_layout);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Script in the loaded page reaches CaptchaJsBridge as window.slider. Only methods marked
        // @JavascriptInterface are exposed to it.
        webView.addJavascriptInterface(new CaptchaJsBridge(), "slider");
        webView.setWebViewClient(new VerifyWebViewClient());
    }

    class VerifyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.logWithTag("VerificationSilderDialog","onPageFinished url = " + url);
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Logger2.logWithTag("VerificationSilderDialog","onReceivedError  error = " + error.toString());
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            updateLoadingIcon(false);
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.reload();
                    updateLoadingIcon(true);
                }
            });
        }

        /**
         * 防止在网页中打开默认浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.logWithTag("VerificationSilderDialog","shouldOverrideUrlLoading url = " + url);
            // Only https links load inside the WebView. A null URL or any other scheme is consumed
            // by returning true, so no external browser opens.
            if (url == null || !"https".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                return true;
            }
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }



    /**
     * Swaps the indeterminate drawable for the spinning animation (true) or the reload image
     * (false). It copies the old drawable's bounds onto the new one so the icon keeps its size and
     * position.
     */
    private void updateLoadingIcon(boolean mode) {
        Rect rect = loadingBar.getIndeterminateDrawable().getBounds();
        if(mode){
            loadingBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.letvloginsdk_anim_webview_rotate_loading));
        }else{
            loadingBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.letvloginsdk_reload));
        }
        loadingBar.getIndeterminateDrawable().setBounds(rect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_dialog_activity);
        initViews();
        loadVerifyPage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.clearHistory();
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        }
    }


    public void loadVerifyPage(){
        // Must run after onCreate, since webView is assigned in initViews.
        webView.loadUrl("https://sso.login.example/verify/geetestShowView");
    }


    class CaptchaJsBridge {

        @JavascriptInterface
        public void result(String validate,String seccode) {
            Logger2.log("captchaValue = "+ validate + "; captchaId = "+ seccode);
            listener.onCaptchaResult(validate,seccode);

        }
    }


    /**
     * The first parameter receives the bridge's validate string and the second its seccode.
     */
    public interface CaptchaResultListener {
        public void onCaptchaResult(String  challenge,String validate);
    }


}
