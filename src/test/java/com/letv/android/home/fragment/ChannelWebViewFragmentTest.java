package com.letv.android.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.android.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class ChannelWebViewFragmentTest {

    /** A channel that is a web page opens in the home pager as a web view of its address. */
    @Test
    public void aWebChannelShowsItsPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(MainTab.HOME.name());
        ViewPager pager = null;
        int webPage = -1;
        for (int i = 0; i < 300 && webPage < 0; i++) {
            idle();
            pager = home.getView() == null ? null : (ViewPager) home.getView().findViewById(R.id.channel_detail_viewpager);
            for (int p = 0; pager != null && pager.getAdapter() != null && p < pager.getAdapter().getCount(); p++) {
                if ("\u4e13\u9898".contentEquals(pager.getAdapter().getPageTitle(p))) {
                    webPage = p;
                }
            }
        }
        pager.setCurrentItem(webPage, false);
        WebView web = null;
        for (int i = 0; i < 100 && web == null; i++) {
            idle();
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page instanceof ChannelWebViewFragment && page.getView() != null) {
                    web = findWebView(page.getView());
                }
            }
        }
        assertTrue(web != null && web.getSettings().getJavaScriptEnabled());
        assertEquals("http://127.0.0.1:" + ContentServer.start() + "/mine/article.html", shadowOf(web).getLastLoadedUrl());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
