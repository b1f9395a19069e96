package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanterel.connect.KaixinLoginActivity;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The album page's share screen shows which platforms are linked, and a tap on a linked one unlinks it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTabActivityTest {

    private static String waitForText(ShareTabActivity share, int id, String text) throws Exception {
        TextView view = (TextView) share.findViewById(id);
        long end = System.currentTimeMillis() + 10000;
        while (!text.contentEquals(view.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return view.getText().toString();
    }

    @Test
    public void linkedPlatformIsShownAndUnlinked() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        // what the Sina sign-in leaves behind
        detail.getSharedPreferences("share_Sina", Context.MODE_PRIVATE).edit().putString("token", "t-1")
                .putString("expires_in", String.valueOf(System.currentTimeMillis() + 3600000)).commit();
        Album album = new Album();
        album.setId("10001");
        album.setCid("1");
        album.setTitle("海港");
        ActivityManager.gotoShareTabActivity(detail, album, false, null, null, "1");

        ShareTabActivity share = Robolectric.buildActivity(ShareTabActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        assertEquals(share.getString(R.string.share_tab_relevance), waitForText(share, R.id.sina_text, share.getString(R.string.share_tab_relevance)));
        assertEquals(View.VISIBLE, share.findViewById(R.id.sina_flag).getVisibility());
        assertEquals(share.getString(R.string.share_tab_notrelevance), ((TextView) share.findViewById(R.id.renren_text)).getText().toString());
        // a film can be shared to the star page
        assertEquals(View.VISIBLE, share.findViewById(R.id.daka_layout).getVisibility());
        // each row has its platform's name and icon, the close button its word
        List<String> blanks = MyLetvActivityTest.blanks(share.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(blanks.toString(), blanks.isEmpty());

        share.findViewById(R.id.sina_text).performClick();

        assertEquals(share.getString(R.string.share_tab_notrelevance), waitForText(share, R.id.sina_text, share.getString(R.string.share_tab_notrelevance)));
        assertEquals(View.GONE, share.findViewById(R.id.sina_flag).getVisibility());
        assertFalse(share.getSharedPreferences("share_Sina", Context.MODE_PRIVATE).contains("token"));
    }

    /** Each platform's row signs in through its SDK and shows what the SDK answers; Kaixin's page links it. */
    @Test
    public void rowsSignInThroughTheirSdks() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        Album album = new Album();
        album.setId("10001");
        album.setTitle("海港");
        ActivityManager.gotoShareTabActivity(detail, album, false, null, null, "1");
        ShareTabActivity share = Robolectric.buildActivity(ShareTabActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitForText(share, R.id.kaixin_text, share.getString(R.string.share_tab_notrelevance));

        share.findViewById(R.id.sina_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Weibo is not installed", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.qqSpace_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("QQ is not installed", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.kaixin_layout).performClick();
        Intent page = shadowOf(share).getNextStartedActivity();
        assertEquals(KaixinLoginActivity.class.getName(), page.getComponent().getClassName());
        KaixinLoginActivity kaixin = Robolectric.buildActivity(KaixinLoginActivity.class, page).setup().get();
        ViewGroup content = (ViewGroup) kaixin.findViewById(android.R.id.content);
        ViewGroup loginPage = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        WebView web = (WebView) loginPage.getChildAt(loginPage.getChildCount() - 1);
        // the Kaixin page hands back its token in the redirect's fragment
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://m.redirect.example#access_token=k-1&expires_in=3600", null);
        share.reflush();
        assertEquals(share.getString(R.string.share_tab_relevance), waitForText(share, R.id.kaixin_text, share.getString(R.string.share_tab_relevance)));
    }
}
