package com.letv.loginsdk.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.activity.SplashActivity;
import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.webview.ZenroMexLoginWebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import launch.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 服务协议 on the login screen, reached from the launcher (同意 → 我的 → 登录), opens the agreement page that the sign-in stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAgreementTest {

    @Test
    public void theAgreementLinkOpensTheAgreementPage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(splash)).setup().get();
        Finger.tap(Finger.findText(main.getWindow().getDecorView(), "\u6211\u7684"));
        View signIn = null;
        for (int i = 0; i < 300 && (signIn = Finger.findText(main.getWindow().getDecorView(), "\u767b\u5f55")) == null; i++) {
            idle();
        }
        Finger.tap(signIn);
        LetvLoginActivity login = Robolectric.buildActivity(LetvLoginActivity.class, next(main)).setup().get();

        Finger.tap(login.findViewById(R.id.agreement));
        Intent web = null;
        for (int i = 0; i < 300 && (web = shadowOf(login).getNextStartedActivity()) == null; i++) {
            idle();
        }
        assertNotNull(web);
        String url = web.getStringExtra("TAG_URL");
        ZenroMexLoginWebViewActivity page = Robolectric.buildActivity(ZenroMexLoginWebViewActivity.class, web).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.login_sdk_webview)).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>\u670d\u52a1\u534f\u8bae</title>"));
        }
    }

    private static Intent next(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(from + " opened nothing", started);
        return started;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}
