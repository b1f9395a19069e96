package com.letv.android.client.live.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.messagemodel.LiveConfig;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LivePlayActivity;
import com.letv.android.client.live.activity.LivePlayActivityTest;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;
import model.BarrageItem;
import stubs.content.ContentServer;
import stubs.content.LiveContent;

/**
 * A live programme with a barrage, opened by LiveConfig: the player's barrage layer (message 307)
 * shows a line typed in it and sends it to the programme's chat room with its colour, size and
 * place; another viewer's line in the room shows on it, also one of the same second.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LiveBarrageTest {

    @Test
    public void aTypedBarrageShowsAndGoesToTheRoomAndTheRoomsLinesShow() throws Exception {
        ContentServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("userId", "2001001").putString("sso_tk", "tk2001").commit();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Harbour Jazz Night, live now
        LeMessageManager.getInstance().dispatchMessage(home, new LeMessage(1, new LiveConfig(home).launchLive("7201")));
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        LivePlayActivity activity = controller.get();
        try {
            assertTrue(LivePlayActivityTest.waitForPath(activity, "/live/media/live_jazz.m3u8"));
            View player = activity.getPlayerView();
            assertEquals(View.VISIBLE, player.findViewById(R.id.play_barrage).getVisibility());
            // the barrage is on (its default): 弹幕 would turn it off
            assertTrue(player.findViewById(R.id.play_barrage).isSelected());
            player.findViewById(R.id.barrage_input_btn_id).performClick();
            ((EditText) activity.findViewById(R.id.barrage_input_edit)).setText("Bravo");
            activity.findViewById(R.id.barrage_input_send).performClick();
            DanmakuView layer = activity.findViewById(R.id.barrage_danmaku_view);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
            assertEquals(List.of("Bravo"), texts(layer));

            Map<String, String> sent = null;
            for (int i = 0; i < 500 && sent == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                for (Map<String, String> chat : LiveContent.CHATS) {
                    if ("room7201".equals(chat.get("roomId")) && "Bravo".equals(chat.get("message"))) sent = chat;
                }
            }
            assertNotNull(sent);
            // the chat stand-in's lines are shared by the tests of this run
            try {
                assertNotNull(sent.get("color"));
                assertNotNull(sent.get("font"));
                assertNotNull(sent.get("position"));
                // the chat tab reads the room (with the typed line) before another viewer's line of the same second comes
                for (int i = 0; i < 60; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(10);
                }
                Map<String, String> line = new HashMap<>(Map.of("roomId", "room7201", "message", "Encore", "time", sent.get("time")));
                LiveContent.CHATS.add(line);
                try {
                    for (int i = 0; i < 500 && !texts(layer).contains("Encore"); i++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                        Thread.sleep(10);
                    }
                } finally {
                    LiveContent.CHATS.remove(line);
                }
            } finally {
                LiveContent.CHATS.remove(sent);
            }
            assertTrue(texts(layer).contains("Encore"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static List<String> texts(DanmakuView view) {
        List<String> texts = new ArrayList<>();
        for (BarrageItem item : view.getCurrentVisibleDanmakus()) {
            texts.add(item.text.toString());
        }
        return texts;
    }
}
