package com.lanterel.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanterel.connect.listener.KaixinDialogListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Kaixin login: the page loads the authorize URL, and the page that carries the result closes it. */
@RunWith(RobolectricTestRunner.class)
public class KaixinLoginActivityTest {

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void redirectWithTheTokenClosesTheLoginPage() {
        final List<String> seen = new ArrayList<String>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KaixinLoginActivity.launch(host, "http://127.0.0.1/oauth2/authorize?client_id=app", new KaixinDialogListener() {
            @Override
            public int onPageBegin(String url) {
                return 2;
            }

            @Override
            public boolean onPageStart(String url) {
                seen.add(url);
                return url.contains("access_token=");
            }

            @Override
            public void onPageFinished(String url) {
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
            }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        KaixinLoginActivity login = Robolectric.buildActivity(KaixinLoginActivity.class, started).setup().get();

        WebView webView = findWebView(login.getWindow().getDecorView());
        assertEquals("http://127.0.0.1/oauth2/authorize?client_id=app", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "http://127.0.0.1/oauth2/authorize?client_id=app", null);
        assertFalse(login.isFinishing());
        client.onPageStarted(webView, "http://127.0.0.1/callback#access_token=t1", null);
        assertTrue(login.isFinishing());
        assertEquals(2, seen.size());
    }

    @Test
    public void theLoadingDialogClosesWithThePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KaixinLoginActivity.launch(host, "http://127.0.0.1/oauth2/authorize?client_id=app", new KaixinDialogListener() {
            public int onPageBegin(String url) { return 2; }
            public boolean onPageStart(String url) { return url.contains("access_token="); }
            public void onPageFinished(String url) { }
            public void onReceivedError(int errorCode, String description, String failingUrl) { }
        });
        KaixinLoginActivity login = Robolectric.buildActivity(KaixinLoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView webView = findWebView(login.getWindow().getDecorView());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "http://127.0.0.1/oauth2/authorize?client_id=app", null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        client.onPageStarted(webView, "http://127.0.0.1/callback#access_token=t1", null);
        assertTrue(login.isFinishing());
        assertFalse(loading.isShowing());
    }
}
