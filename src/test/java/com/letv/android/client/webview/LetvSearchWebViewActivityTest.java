package com.letv.android.client.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.LetvSearchWebViewActivityConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** A search result's outside page: the config opens the search web view on it, with the share bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LetvSearchWebViewActivityTest {

    @Test
    public void opensTheOutsidePage() throws Exception {
        String url = "http://127.0.0.1:" + ContentServer.start() + "/mine/article.html";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new LetvSearchWebViewActivityConfig(host).launch(url, "0");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        LetvSearchWebViewActivity activity = Robolectric.buildActivity(LetvSearchWebViewActivity.class, started).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.leso_webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface("getLeSoShareDesc"));
    }
}
