/*
 * Hosts a WebView that loads a payment page and checks each resource URL it loads for a trade
 * result. getInstance stores a Channel and the start URL in the arguments, and onCreate reads them
 * back and creates the progress dialog. onCreateView builds the WebView, and onViewCreated calls
 * initView, which configures it and loads the URL. A loaded URL containing "trade_result=success"
 * has its price value extracted; loading stops and the price goes to
 * AbroadPayActivity.callSDKSucc. A URL containing "trade_result=fail" leads to callFail instead.
 * The WebView is destroyed in onDestroy.
 */
package com.letv.lepaysdk.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.letv.lepaysdk.activity.AbroadPayActivity;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.view.MProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AbroadPayFragment extends Fragment {
    public static final String ChanelTAG = "ChanelTAG";
    public static final String POSTURLTAG = "POSTURLTAG";

    private WebView mWebView;
    private AbroadPayActivity context;
    private MProgressDialog progressDialog;
    private Channel channel;
    private String postUrl;


    public static Fragment getInstance(Channel channel, String webUrlAddress) {
        Fragment fragment = new AbroadPayFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(ChanelTAG, channel);
        bundle1.putSerializable(POSTURLTAG, webUrlAddress);
        fragment.setArguments(bundle1);
        return fragment;
    }

    private void initView() {
        // The dialog is created in onCreate, which runs before onViewCreated, so it exists here.
        // It stays up until a page finishes loading or a success URL arrives.
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 清除缓存
        mWebView.clearCache(true);
        // Compatibility mode lets the WebView load some insecure subresources inside a secure page
        // instead of blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                LOG.logE("onLoadResource  url: " + url);
                // Every resource URL is checked, not only page navigations, so a result marker in
                // a script or image request is caught too. This also means sendResult can run many
                // times for one page.
                sendResult(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }


            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LOG.logE("shouldOverrideUrlLoading  url: " + url);
                // Each link is loaded in this same WebView, and returning true tells the WebView
                // the URL was handled, so no external browser opens.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(postUrl);
    }

    private void sendResult(String url) {
        String resultUrl = url;
        try {
            // Decoding first lets the markers match even when percent-encoded; for example,
            // "trade_result%3Dsuccess" becomes "trade_result=success". If decoding fails, the raw
            // URL is used.
            resultUrl = URLDecoder.decode(resultUrl, "utf-8");
            Log.i("url", "url:" + resultUrl);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (resultUrl.contains("trade_result=success")) {
            String[] split = resultUrl.split("\\?");
            String pice = null;
            if (split.length == 2) {
                String aa = split[1];
                String[] split1 = aa.split("&");
                String priceParam = null;
                for (String str : split1
                        ) {
                    if (str.contains("price=")) {
                        priceParam = str;
                        break;
                    }

                }
                if (!TextUtils.isEmpty(priceParam)) {
                    String[] split2 = priceParam.split("=");
                    if (split2.length == 2) pice = split2[1];

                }
            }

            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            mWebView.stopLoading();
            // The activity receives the price string, or null when it could not be extracted.
            context.callSDKSucc(pice);
        } else if (resultUrl.contains("trade_result=fail")) {
            // The fail branch neither dismisses the dialog nor stops loading.
            context.callFail();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = (AbroadPayActivity) getActivity();
        progressDialog = new MProgressDialog(context);
        channel = (Channel) getArguments().getSerializable(ChanelTAG);
        // The URL was stored with putSerializable, so it is read back with getSerializable and
        // cast to String.
        postUrl = (String) getArguments().getSerializable(POSTURLTAG);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built with the application context, so the WebView holds no reference to the activity.
        mWebView = new WebView(context.getApplicationContext());
        return mWebView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // destroy releases the WebView's native resources; the instance must not be used
            // afterwards.
            mWebView.destroy();
        }

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }




    /**
     * Fetches the URL with a GET on a background task through NetworkManager.commonGet and only
     * logs whether the body contains "trade_result". Any exception gives null, and then nothing is
     * logged.
     */
    private void CheckPageStatus(final String webUrl) {
        ThreadUtil.execUi(new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    return NetworkManager.getInstance(context).commonGet(context, webUrl, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (!TextUtils.isEmpty(s)) {
                    try {
                        Log.i("result1", "result:" + s.contains("trade_result"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }
        }, new Void[0]);
    }


}
