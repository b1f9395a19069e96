package com.letv.android.client.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.letv.android.client.commonlib.config.LetvHeadWebViewActivityConfig;
import com.letv.android.client.LetvApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;

import stubs.content.ContentServer;

/** The app's H5 page: the head-article config opens the web view on a stand-in page, and the page's full-screen call reaches the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LetvHeadWebViewActivityTest {

    @Test
    public void opensThePageAndItsFullScreenCallReachesTheApp() throws Exception {
        String url = "http://127.0.0.1:" + ContentServer.start() + "/mine/article.html";
        InputStream in = new URL(url).openStream();
        String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        assertTrue(page.contains("LeClient.fullScreen('true')"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new LetvHeadWebViewActivityConfig(host).launch(url, "Article", false, false);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<LetvHeadWebViewActivity> controller = Robolectric.buildActivity(LetvHeadWebViewActivity.class, started).create();
        LetvHeadWebViewActivity activity = controller.get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        controller.start().resume().visible();
        Object bridge = shadowOf(webView).getJavascriptInterface("LeClient");
        Method fullScreen = bridge.getClass().getMethod("fullScreen", String.class);
        fullScreen.setAccessible(true);
        fullScreen.invoke(bridge, "true");
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, activity.findViewById(R.id.webview_top_bar).getVisibility());
    }

    /** A vplay_ link whose last part has no extension is not a play page: the web view opens it. */
    @Test
    public void opensAVplayLinkWithoutExtensionAsAPage() throws Exception {
        String url = "http://127.0.0.1:" + ContentServer.start() + "/mine/vplay_help";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new LetvHeadWebViewActivityConfig(host).launch(url, "Article", false, false);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(url, started.getStringExtra(LetvHeadWebViewActivityConfig.URL));
    }
}
