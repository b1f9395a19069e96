package com.letv.android.client.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.letv.android.client.pad.activity.MainActivity;
import com.letv.android.client.pad.domain.HomePageData;
import com.letv.android.client.pad.domain.Prefecture;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;

/** The pad's start: the welcome screen fetches the status and the home page, then opens the main screen with them. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void welcomeLoadsHomeDataAndOpensMain() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = null;
        long end = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        HomePageData home = next.getParcelableExtra("homedata");
        assertFalse(home.getPrefectures().isEmpty());
        Prefecture films = home.getPrefectures().get(0);
        assertEquals("电影", films.getName());
        assertEquals("远山", films.getAlbums().get(0).getTitle());
    }
}
