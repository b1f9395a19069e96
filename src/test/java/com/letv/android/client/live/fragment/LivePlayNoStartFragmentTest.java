package com.letv.android.client.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.half.AlbumHalfFragmentTest;
import com.letv.android.client.commonlib.messagemodel.LiveConfig;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LivePlayActivity;
import com.letv.core.bean.ChatEntity;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubs.content.ContentServer;
import stubs.content.LiveContent;

/** A programme that has not begun, opened by LiveConfig on the message bus: the page shows it, its start and its chat room's records, and takes a chat message, which goes to the room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LivePlayNoStartFragmentTest {

    @Test
    public void showsTheProgrammeAndItsChat() throws Exception {
        ContentServer.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LeMessageManager.getInstance().dispatchMessage(home,
                new LeMessage(1, new LiveConfig(home).launchLive("7001", false, true, "1")));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class, started).setup();
        try {
            Fragment page = controller.get().getSupportFragmentManager().findFragmentById(R.id.live_play);
            assertTrue(page instanceof LivePlayNoStartFragment);
            ListView chat = null;
            for (int i = 0; i < 500 && (chat == null || chat.getAdapter() == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                chat = (ListView) page.getView().findViewById(R.id.list_live_chat);
            }
            TextView title = (TextView) page.getView().findViewById(R.id.title);
            assertEquals("Harbour Derby", title.getText().toString());
            TextView start = (TextView) page.getView().findViewById(R.id.tv_start_time);
            assertEquals(page.getString(R.string.live_play_no_start_tv_start_time, "12月15  19:30"), start.getText().toString());
            ListAdapter rows = chat.getAdapter();
            assertEquals(2 + chat.getHeaderViewsCount(), rows.getCount());
            // the newest message first
            assertEquals("Who wins tonight?", ((ChatEntity) rows.getItem(chat.getHeaderViewsCount())).message);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A signed-in user with a mobile taps the chat list's input (ChatListAdapter's bind check): the send box opens, and his line goes to the room. */
    @Test
    public void aUserWithAMobileChatsFromThePagesInput() throws Exception {
        AlbumHalfFragmentTest.signInWithMobile();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LeMessageManager.getInstance().dispatchMessage(home,
                new LeMessage(1, new LiveConfig(home).launchLive("7001", false, true, "1")));
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        try {
            View input = null;
            for (int i = 0; i < 500 && input == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                input = controller.get().findViewById(R.id.et_chat_input);
            }
            input.performClick();
            EditText box = controller.get().findViewById(R.id.live_chat_send_input);
            for (int i = 0; i < 500 && (box == null || !box.isShown()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                box = controller.get().findViewById(R.id.live_chat_send_input);
            }
            // no "bind your phone": the screen's send box opens
            assertTrue(box != null && box.isShown());
            box.setText("Kick-off soon");
            controller.get().findViewById(R.id.live_chat_send_button).performClick();
            Map<String, String> sent = null;
            for (int i = 0; i < 500 && sent == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                for (Map<String, String> line : LiveContent.CHATS) {
                    sent = "room7001".equals(line.get("roomId")) && "Kick-off soon".equals(line.get("message")) ? line : sent;
                }
            }
            assertNotNull(sent);
            // the server's chat lines are shared by the tests of this run
            LiveContent.CHATS.remove(sent);
            // and it joins the page's chat, newest first
            ListView chat = (ListView) controller.get().findViewById(R.id.list_live_chat);
            assertEquals("Kick-off soon", ((ChatEntity) chat.getAdapter().getItem(chat.getHeaderViewsCount())).message);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
