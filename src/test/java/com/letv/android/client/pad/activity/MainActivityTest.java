package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launch.Finger;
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

    /** From the pad's start (its welcome screen), the main page's middle bar shows 直播, 排行榜 and 专题, and a tap on each opens its screen. */
    @Test
    public void theMiddleBarsLiveRankAndSubjectOpenTheirScreens() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent home = null;
        for (int i = 0; i < 1000 && home == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int[] entries = {R.id.main_middlebar_live, R.id.main_middlebar_rank_list, R.id.main_middlebar_subject};
        String[] words = {"\u76f4\u64ad", "\u6392\u884c\u699c", "\u4e13\u9898"};
        Class<?>[] screens = {LiveChannelActivity.class, TopActivity.class, SpecialActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TextView word = (TextView) ((ViewGroup) main.findViewById(entries[i])).getChildAt(0);
            assertEquals(words[i], word.getText().toString());
            Finger.tap(word);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
