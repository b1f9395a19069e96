package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Software;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;

import stubs.content.ContentServer;
import stubs.content.MineContent;

/** My Letv opened for the recommended apps (a focus picture's "isJingpin") lists the apps from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyLetvActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void jingpinListsApps() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLetvActivity.class).putExtra("isJingpin", true);
        MyLetvActivity myLetv = Robolectric.buildActivity(MyLetvActivity.class, intent).setup().get();
        GridView apps = null;
        long end = System.currentTimeMillis() + 10000;
        while ((apps == null || apps.getAdapter() == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            apps = (GridView) myLetv.findViewById(R.id.myletv_page_jingpin_gridview);
        }
        assertEquals(2, apps.getAdapter().getCount());
        assertEquals("扫一扫", ((Software) apps.getAdapter().getItem(0)).getName());
    }

    /** The feedback page sends the phone number as the mobile and the e-mail as the email. */
    @Test
    public void feedbackSendsPhoneAndEmail() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MyLetvActivity myLetv = Robolectric.buildActivity(MyLetvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLetvActivity.class)).setup().get();
        myLetv.findViewById(R.id.myletv_page_feedback_relativelayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) myLetv.findViewById(R.id.myletv_page_feedback_content)).setText("播放卡顿");
        ((EditText) myLetv.findViewById(R.id.myletv_page_feedback_phone)).setText("13800138000");
        ((EditText) myLetv.findViewById(R.id.myletv_page_feedback_email)).setText("fan@example.com");
        myLetv.findViewById(R.id.myletv_page_feedback_commit).performClick();
        Map<String, String> sent = null;
        long end = System.currentTimeMillis() + 10000;
        while (sent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Map<String, String> feedback : MineContent.FEEDBACKS) {
                sent = "播放卡顿".equals(feedback.get("feedback")) ? feedback : sent;
            }
        }
        assertEquals("13800138000", sent.get("mobile"));
        assertEquals("fan@example.com", sent.get("email"));
    }
}
