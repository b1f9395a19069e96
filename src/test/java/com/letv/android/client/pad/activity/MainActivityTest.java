package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.pad.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;

/** The main tab, opened without home data, loads the home page itself and shows its blocks. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void mainTabLoadsHomeBlocks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.main_middlebar);
        LinearLayout albums = (LinearLayout) main.findViewById(R.id.albumContainer);
        long end = System.currentTimeMillis() + 10000;
        while (tabs.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("电影", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertTrue(albums.getChildCount() > 0);
        TextView first = (TextView) albums.findViewById(R.id.item_title);
        assertEquals("远山", first.getText().toString());
    }
}
