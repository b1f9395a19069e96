package com.letv.android.client.live.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.ControlWordsTest;
import app.home.ReadableTextTest;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LivePlayActivity;
import com.letv.android.client.live.activity.LivePlayActivityTest;
import com.letv.core.db.PreferencesManager;
import com.letv.loginsdk.activity.login.LetvLoginActivity;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import launch.Finger;
import launch.Screen;
import stubs.content.LiveContent;

/**
 * The live player's controls (live_full_play_controller) on Harbour Jazz Night, opened from the launcher by its home tile:
 * in half and in full screen each shows its word on its own shape, where a finger reaches the control, and the word reads;
 * 全屏, 暂停 and 锁屏 still do their jobs; the barrage's input bar and 发送 take a finger.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveControlWordsTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachControlShowsItsWordAndStillDoesItsJob() throws Exception {
        View player = openFromHome().get().getPlayerView();
        waitFor(() -> Finger.findText(player, "暂停") != null);
        assertWords(player, R.id.full_back, "返回", R.id.play_lock, "锁屏", R.id.full_controller_play, "暂停",
                R.id.play_half, "全屏", R.id.play_barrage, "弹幕", R.id.play_view_crl_arrow, "进入");

        Finger.tap(Finger.findText(player, "全屏"));
        waitFor(() -> player.findViewById(R.id.play_level).isShown());
        assertEquals(View.GONE, player.findViewById(R.id.play_half).getVisibility());
        // the barrage is open: its 发弹幕 shows; the stream's level is named
        assertWords(player, R.id.full_back, "返回", R.id.play_lock, "锁屏", R.id.full_controller_play, "暂停",
                R.id.play_barrage, "弹幕", R.id.barrage_input_btn_id, "发弹幕", R.id.play_level, "标清");

        Finger.tap(Finger.findText(player, "暂停"));
        waitFor(() -> Finger.findText(player, "播放") != null);
        assertWords(player, R.id.full_controller_play, "播放");
        Finger.tap(Finger.findText(player, "锁屏"));
        assertEquals(R.drawable.btn_play_lockscreen_selector,
                shadowOf(((ImageView) player.findViewById(R.id.play_lock)).getDrawable()).getCreatedFromResId());
        assertWords(player, R.id.play_lock, "锁屏");
    }

    /**
     * Full screen, 标清 → 高清: the tip tells of the switch, 高清's own stream plays and the tip reads 当前清晰度 高清; 标清 then
     * plays its own again; 标清 picked while it plays changes nothing.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPickedLevelPlaysItsOwnStream() throws Exception {
        ActivityController<LivePlayActivity> page = openFromHome();
        View player = page.get().getPlayerView();
        waitFor(() -> Finger.findText(player, "全屏") != null);
        Finger.tap(Finger.findText(player, "全屏"));
        turnThePhone(page);
        TextView tip = player.findViewById(R.id.level_tip_text);
        for (String[] level : new String[][] {{"高清", "live_jazz_hd"}, {"标清", "live_jazz"}}) {
            pickLevel(player, level[0]);
            assertEquals("正在为您切换清晰度，请稍候", tip.getText().toString());
            assertTrue(LivePlayActivityTest.waitForPath(page.get(), "/live/media/" + level[1] + ".m3u8"));
            waitFor(() -> tip.getText().toString().startsWith("当前"));
            assertEquals("当前清晰度 " + level[0], tip.getText().toString());
            assertTrue(tip.isShown());
            ReadableTextTest.assertReads(tip);
        }
        pickLevel(player, "标清");
        assertEquals("the level that plays, picked again, changes nothing", "当前清晰度 标清", tip.getText().toString());
        page.pause().stop().destroy();
    }

    private static void pickLevel(View player, String word) throws InterruptedException {
        waitFor(() -> player.findViewById(R.id.play_level).isShown());
        Finger.tap(player.findViewById(R.id.play_level));
        Finger.tap(Finger.findText(player.findViewById(R.id.full_sharpness_layout), word));
    }

    /**
     * Signed in, full screen, 发弹幕: the input bar lies over the controls; 发送 on an empty field sends nothing and the
     * bar stays; a line typed in the field and sent shows on the barrage and goes to the programme's chat room.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aBarrageLineIsTypedAndSentByFinger() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("userId", "2001001").putString("sso_tk", "tk2001").commit();
        View player = openFromHome().get().getPlayerView();
        waitFor(() -> Finger.findText(player, "全屏") != null);
        Finger.tap(Finger.findText(player, "全屏"));
        waitFor(() -> Finger.findText(player, "发弹幕") != null);
        Finger.tap(Finger.findText(player, "发弹幕"));
        EditText field = player.findViewById(R.id.barrage_input_edit);
        View send = player.findViewById(R.id.barrage_input_send);
        DanmakuView layer = player.findViewById(R.id.barrage_danmaku_view);
        float[] middle = Finger.middleOf(send);
        assertSame(send, ControlWordsTest.reached(player.getRootView(), middle[0], middle[1]));
        Finger.tap(send);
        assertTrue(field.isShown());
        assertEquals(0, layer.getCurrentVisibleDanmakus().size());

        Finger.tap(field);
        InputMethodManager keyboard = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        field.setText("Bravo");
        Finger.tap(send);
        assertFalse(field.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals("Bravo", layer.getCurrentVisibleDanmakus().get(0).text.toString());
        Map<String, String> sent = null;
        for (int i = 0; i < 500 && sent == null; i++) {
            idle();
            sent = LiveContent.CHATS.stream().filter(c -> "room7201".equals(c.get("roomId")) && "Bravo".equals(c.get("message")))
                    .findFirst().orElse(null);
        }
        assertNotNull(sent);
        LiveContent.CHATS.remove(sent);
    }

    /**
     * Signed out, full screen: a line sent opens the login; signed in and back on the page (it plays anew), 发弹幕 opens the
     * bar with the line, which is sent; after 暂停 and 播放, 发送 on an empty field sends nothing and a second line is sent.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void afterTheLoginAndAfterPlayTheBarrageBarOpensAndSends() throws Exception {
        ActivityController<LivePlayActivity> page = openFromHome();
        View player = page.get().getPlayerView();
        EditText field = openBar(page);
        field.setText("Bravo");
        Finger.tap(player.findViewById(R.id.barrage_input_send));
        assertEquals(LetvLoginActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("userId", "2001001").putString("sso_tk", "tk2001").commit();
        page.pause().stop().restart().start().resume();
        // it plays anew, and the play start hides the barrage
        waitFor(() -> !player.findViewById(R.id.barrage_root).isShown());
        Finger.tap(Finger.findText(player, "发弹幕"));
        assertEquals("Bravo", field.getText().toString());
        Finger.tap(player.findViewById(R.id.barrage_input_send));
        LiveContent.CHATS.remove(sentToRoom("Bravo"));

        Finger.tap(Finger.findText(player, "暂停"));
        waitFor(() -> Finger.findText(player, "播放") != null);
        Finger.tap(Finger.findText(player, "播放"));
        waitFor(() -> Finger.findText(player, "暂停") != null);
        Finger.tap(Finger.findText(player, "发弹幕"));
        Finger.tap(player.findViewById(R.id.barrage_input_send));
        assertTrue("an empty line leaves the bar open", field.isShown());
        field.setText("Encore");
        Finger.tap(player.findViewById(R.id.barrage_input_send));
        assertFalse(field.isShown());
        LiveContent.CHATS.remove(sentToRoom("Encore"));
        page.pause().stop().destroy();
    }

    /** Full screen, the bar open: 暂停/播放, 频道 and 标清 take a finger; the device's back closes the bar, then the page asks to stand upright. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOpenBarLeavesTheControlsFreeAndBackClosesIt() throws Exception {
        ActivityController<LivePlayActivity> page = openFromHome();
        View player = page.get().getPlayerView();
        EditText field = openBar(page);
        assertWords(player, R.id.full_controller_play, "暂停", R.id.play_select_channel, "频道", R.id.play_level, "标清");
        Finger.tap(Finger.findText(player, "暂停"));
        waitFor(() -> Finger.findText(player, "播放") != null);
        assertTrue(field.isShown());
        back(page);
        assertFalse("the first back closes the bar", field.isShown());
        assertTrue("the page stays in full screen", player.findViewById(R.id.play_level).isShown());
        back(page);
        assertEquals("then the page asks to stand upright", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.get().getRequestedOrientation());
        page.pause().stop().destroy();
    }

    /**
     * Full screen, the bar open: 标清 shows its level choice where a finger reaches each row; 高清 picked, the level
     * reads 高清, the choice closes and the bar is back; again after the controls hid and showed, 标清 is picked, and
     * the device's back closes the bar with its draft unsent while the page stays in full screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void withTheBarOpenTheLevelChoiceTakesAFinger() throws Exception {
        ActivityController<LivePlayActivity> page = openFromHome();
        View player = page.get().getPlayerView();
        EditText field = openBar(page);
        field.setText("Draft");
        View level = player.findViewById(R.id.play_level);
        Finger.tap(level);
        assertWords(player, R.id.full_high_text, "高清", R.id.full_standard_text, "标清");
        Finger.tap(player.findViewById(R.id.full_high_text));
        assertWords(player, R.id.play_level, "高清");
        assertFalse(player.findViewById(R.id.full_sharpness_layout).isShown());
        assertTrue("the bar is back", field.isShown());
        // 高清's own stream starts, and a later play start hides the open barrage: 发弹幕 opens it again
        waitFor(() -> "当前清晰度 高清".equals(((TextView) player.findViewById(R.id.level_tip_text)).getText().toString()));
        Finger.tap(Finger.findText(player, "发弹幕"));

        // a tap on the picture hides the controls, a second one (past the double tap's time) shows them
        Finger.tapAt(player, player.getWidth() / 2f, player.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse("the controls hide", level.isShown());
        Finger.tapAt(player, player.getWidth() / 2f, player.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(field.isShown());
        Finger.tap(level);
        assertWords(player, R.id.full_high_text, "高清", R.id.full_standard_text, "标清");
        Finger.tap(player.findViewById(R.id.full_standard_text));
        assertWords(player, R.id.play_level, "标清");
        back(page);
        assertFalse("the first back closes the bar", field.isShown());
        assertEquals("unsent", "Draft", field.getText().toString());
        assertTrue("the page stays in full screen", level.isShown());
        page.pause().stop().destroy();
    }

    /** 弹幕 on the open barrage turns it off (its layer goes), and a second 弹幕 turns it on again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theBarrageButtonTurnsTheBarrageOffAndOn() throws Exception {
        ActivityController<LivePlayActivity> page = openFromHome();
        View player = page.get().getPlayerView();
        View button = player.findViewById(R.id.play_barrage);
        waitFor(button::isShown);
        assertTrue(button.isSelected());
        Finger.tap(button);
        assertFalse("off", button.isSelected());
        assertFalse(player.findViewById(R.id.barrage_danmaku_view).isShown());
        Finger.tap(button);
        assertTrue("on again", button.isSelected());
        assertTrue(player.findViewById(R.id.barrage_danmaku_view).isShown());
        page.pause().stop().destroy();
    }

    /** 全屏 (the phone turns), then 发弹幕: the barrage's input field, shown. */
    private static EditText openBar(ActivityController<LivePlayActivity> page) throws InterruptedException {
        View player = page.get().getPlayerView();
        waitFor(() -> Finger.findText(player, "全屏") != null);
        Finger.tap(Finger.findText(player, "全屏"));
        turnThePhone(page);
        waitFor(() -> Finger.findText(player, "发弹幕") != null);
        Finger.tap(Finger.findText(player, "发弹幕"));
        EditText field = player.findViewById(R.id.barrage_input_edit);
        assertTrue(field.isShown());
        return field;
    }

    /** The device's back key, and the phone turns as the page then asks. */
    private static void back(ActivityController<LivePlayActivity> page) {
        View root = page.get().getWindow().getDecorView();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        turnThePhone(page);
    }

    /** The phone turns as the page asked (Robolectric turns no screen by itself). */
    private static void turnThePhone(ActivityController<LivePlayActivity> page) {
        RuntimeEnvironment.setQualifiers(page.get().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "+land" : "+port");
        page.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The programme's chat room's line of the text, once it comes. */
    private static Map<String, String> sentToRoom(String text) throws InterruptedException {
        Map<String, String> sent = null;
        for (int i = 0; i < 500 && sent == null; i++) {
            idle();
            sent = LiveContent.CHATS.stream().filter(c -> "room7201".equals(c.get("roomId")) && text.equals(c.get("message")))
                    .findFirst().orElse(null);
        }
        assertNotNull(text + " reaches the room", sent);
        return sent;
    }

    /** Each control (id, word) shows, a finger at its middle reaches it, and its word lies on it and reads. */
    private static void assertWords(View player, Object... controls) {
        for (int i = 0; i < controls.length; i += 2) {
            ControlWordsTest.assertWord(player.findViewById((Integer) controls[i]), (String) controls[i + 1]);
        }
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The launcher, 同意, the home page dragged up to its live block, and a finger on Harbour Jazz Night's tile. */
    private static ActivityController<LivePlayActivity> openFromHome() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View list = main.findViewById(com.letv.android.home.R.id.channel_detail_viewpager);
        View decor = main.getWindow().getDecorView();
        waitFor(() -> Finger.findText(decor, "精选") != null);
        View tile = null;
        for (int i = 0; i < 60 && (tile == null || onScreen(tile).top > decor.getHeight() / 2); i++) {
            Finger.drag(list, 0, -300);
            idle();
            tile = Finger.findText(list, "Harbour Jazz Night");
        }
        Finger.tap(tile);
        ActivityController<LivePlayActivity> live = Robolectric.buildActivity(LivePlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertTrue(LivePlayActivityTest.waitForPath(live.get(), "/live/media/live_jazz.m3u8"));
        return live;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}
