package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A focus picture that opens a page in the app (at "5") shows that page in the pad's web screen. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensThePage() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.gotoWebViewActivity(main, "http://www.example.com/event.html");
        Intent started = shadowOf(main).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webview);
        assertEquals("http://www.example.com/event.html", shadowOf(view).getLastLoadedUrl());
    }
}
