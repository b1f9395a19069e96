package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Software;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;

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
}
