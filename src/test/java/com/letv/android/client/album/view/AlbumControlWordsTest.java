package com.letv.android.client.album.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.home.ControlWordsTest;
import app.home.ReadableTextTest;
import launch.Finger;
import launch.Screen;

/** The album page's controls, from the launcher (同意, the home page's 长街): each shows its word, which reads on its ground, and a finger on it still does its job. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AlbumControlWordsTest {
    private ActivityController<AlbumPlayActivity> page;
    private AlbumPlayManager manager;

    /** Half screen: the panel's controls, the 弹幕 switch, the bar under the page and the star card's 关注; play, lock and full screen. */
    @Test
    public void theHalfScreensControlsShowTheirWords() throws Exception {
        open();
        tapVideo();
        assertWords(R.id.media_controller_back, "返回", R.id.media_controller_dlna, "投屏", R.id.media_controller_share, "分享",
                R.id.media_controller_audio, "听", R.id.media_controller_lock, "锁屏", R.id.media_controller_play, "暂停",
                R.id.media_controller_play_pre, "上一集", R.id.media_controller_play_next, "下一集", R.id.media_controller_full, "全屏",
                R.id.btn_danmu_switch, "弹幕", R.id.album_comment_bottom_btn, "评论", R.id.album_half_favorite_btn, "收藏",
                R.id.album_half_download_btn, "缓存", R.id.album_half_share_btn, "分享");
        // 关注: the first commit's red on the light box
        TextView follow = (TextView) Finger.findText(page.get().getWindow().getDecorView(), "关注");
        ControlWordsTest.assertWord(follow, "关注");
        assertEquals(0xffe42112, follow.getCurrentTextColor());
        // a finger on each: play pauses and reads 播放, the lock locks and reads 解锁, 全屏 takes the full screen
        Finger.tap(page.get().findViewById(R.id.media_controller_play));
        assertFalse(manager.albumFragment.isPlaying());
        assertWords(R.id.media_controller_play, "播放");
        Finger.tap(page.get().findViewById(R.id.media_controller_lock));
        assertTrue(manager.getPlayerHelper().isLocked());
        assertWords(R.id.media_controller_lock, "解锁");
        Finger.tap(page.get().findViewById(R.id.media_controller_lock));
        assertFalse(manager.getPlayerHelper().isLocked());
        // unlocked, one back control shows at 返回, its word its own
        float[] back = Finger.middleOf(page.get().findViewById(R.id.media_controller_back));
        View reached = ControlWordsTest.reached(page.get().getWindow().getDecorView(), back[0], back[1]);
        ControlWordsTest.assertWord(reached, "返回");
        assertSame(reached, Finger.findText(reached, "返回"));
        Finger.tap(page.get().findViewById(R.id.media_controller_full));
        assertTrue(manager.getPlayerHelper().isFullScreen);
    }

    /** The page opened, full screen with the phone turned, its controls up. */
    private void openFullScreen() throws Exception {
        open();
        tapVideo();
        Finger.tap(page.get().findViewById(R.id.media_controller_full));
        RuntimeEnvironment.setQualifiers("+land");
        page.configurationChange();
        tapVideo();
    }

    /** Full screen, the phone turned: the top bar's and bottom bar's controls; its own play, the speed and 更多. */
    @Test
    public void theFullScreensControlsShowTheirWords() throws Exception {
        openFullScreen();
        assertWords(R.id.media_controller_back, "返回", R.id.media_controller_dlna_full, "投屏", R.id.media_controller_audio_full, "听",
                R.id.media_controller_currentspeed, "1.0X", R.id.media_controller_more, "更多", R.id.top_share, "分享",
                R.id.media_controller_lock, "锁屏", R.id.media_controller_play_full, "暂停", R.id.media_controller_play_pre, "上一集",
                R.id.media_controller_play_next, "下一集", R.id.media_controller_barrage, "弹幕", R.id.media_controller_barrage_setting, "弹幕设置");
        // the half screen's own, hidden here, with their words
        for (int id : new int[] {R.id.media_controller_dlna, R.id.media_controller_share, R.id.media_controller_audio, R.id.media_controller_full}) {
            assertFalse(((View) page.get().findViewById(id).getParent()).isShown());
        }
        Finger.tap(page.get().findViewById(R.id.media_controller_play_full));
        assertFalse(manager.albumFragment.isPlaying());
        assertWords(R.id.media_controller_play_full, "播放");
        Finger.tap(page.get().findViewById(R.id.media_controller_currentspeed));
        assertWords(R.id.media_controller_currentspeed, "1.5X");
        Finger.tap(page.get().findViewById(R.id.media_controller_more));
        assertTrue(manager.getMediaController().getTopController().popupHelper.getMoreView().isShown());
    }

    /** Full screen: the stream switch's tip, the 选集 panel's title and 关闭 (clear of 分享), the share panel's platform names. */
    @Test
    public void theFullScreensTipAndPanelsRead() throws Exception {
        openFullScreen();
        Finger.tap(page.get().findViewById(R.id.media_controller_stream));
        Finger.tap(Finger.findText(page.get().getWindow().getDecorView(), "极速"));
        ReadableTextTest.assertReads(page.get().findViewById(R.id.change_stream_tip_text));
        Finger.tap(page.get().findViewById(R.id.media_controller_select_episode));
        View panel = page.get().findViewById(R.id.play_album_fragment_contain);
        ReadableTextTest.assertReads((TextView) Finger.findText(panel, "选集"));
        View close = Finger.findText(panel, "关闭");
        ControlWordsTest.assertWord(close, "关闭");
        assertFalse("关闭 lies over 分享", Rect.intersects(place(close), place(page.get().findViewById(R.id.top_share))));
        Finger.tap(close);
        assertFalse(close.isShown());
        tapVideo();
        Finger.tap(page.get().findViewById(R.id.top_share));
        for (String name : new String[] {"微信", "朋友圈", "新浪微博", "QQ空间", "QQ", "Facebook", "复制链接"}) {
            ReadableTextTest.assertReads((TextView) Finger.findText(page.get().getWindow().getDecorView(), name));
        }
    }

    /** Full screen → 选集: a finger on a cell plays its episode (2, then 1, then 1 again, which plays on); one on the panel's head over 分享, the controls up, reaches the panel only. */
    @Test
    public void theFullScreensEpisodePanelTakesItsFingers() throws Exception {
        openFullScreen();
        Finger.tap(page.get().findViewById(R.id.media_controller_select_episode));
        View panel = page.get().findViewById(R.id.play_album_fragment_contain);
        for (String cell : new String[] {"2", "1", "1"}) {
            long vid = 200010 + Integer.parseInt(cell);
            long at = manager.getCurrentPlayer().vid == vid ? manager.albumFragment.getCurrentPosition() : 0;
            Finger.tap(Finger.findText(panel, cell));
            // it plays, and the page's cards (which the panel's cells ask) know it plays
            waitFor(() -> manager.getCurrentPlayer().vid == vid && manager.albumFragment.isPlaying()
                    && page.get().getHalfFragment().getCurrentVideo() != null && page.get().getHalfFragment().getCurrentVideo().vid == vid);
            assertEquals(vid, manager.getCurrentPlayer().vid);
            assertTrue(manager.albumFragment.isPlaying() && manager.albumFragment.getCurrentPosition() >= at);
        }
        Finger.tap(page.get().findViewById(R.id.top_share));
        assertNull(Finger.findText(page.get().getWindow().getDecorView(), "微信"));
    }

    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Each control (id, word) where a finger reaches it, its word over it, read on what is drawn behind. */
    private void assertWords(Object... idsAndWords) {
        for (int i = 0; i < idsAndWords.length; i += 2) {
            ControlWordsTest.assertWord(page.get().findViewById((Integer) idsAndWords[i]), (String) idsAndWords[i + 1]);
        }
    }

    /** The launcher, 同意, and on the home page a finger on 长街: its page, once the video plays. */
    private void open() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View[] item = new View[1];
        waitFor(() -> (item[0] = Finger.findText(main.getWindow().getDecorView(), "长街")) != null);
        // the focus pictures: a finger drags the next one in
        View pager = item[0];
        while (!(pager instanceof androidx.viewpager.widget.ViewPager)) {
            pager = (View) pager.getParent();
        }
        for (int i = 0; i < 5 && inWindow(pager, "长街") == null; i++) {
            Finger.drag(pager, -pager.getWidth() / 2f, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        item[0] = inWindow(pager, "长街");
        Finger.tap(item[0]);
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumPlayActivity.class.getName(), album.getComponent().getClassName());
        page = Robolectric.buildActivity(AlbumPlayActivity.class, album).setup();
        page.get().onWindowFocusChanged(true);
        manager = AlbumPlayManager.getInstance(page.get());
        waitFor(() -> manager.albumFragment.isPlaying());
        assertTrue(manager.albumFragment.isPlaying());
    }

    /** A shown text view with the text whose middle lies inside the window (the focus pictures lie side by side), or null. */
    private static View inWindow(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            float x = at[0] + view.getWidth() / 2f;
            return x >= 0 && x < view.getRootView().getWidth() && at[1] + view.getHeight() / 2f < view.getRootView().getHeight() ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = inWindow(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger on the video: the panel shows once the tap is told from a double tap. */
    private void tapVideo() throws InterruptedException {
        waitFor(() -> !manager.getMediaController().isControllerVisible());
        Finger.tap(page.get().findViewById(R.id.play_album_root));
        waitFor(() -> manager.getMediaController().isControllerVisible());
        assertTrue(manager.getMediaController().isControllerVisible());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @After
    public void closePage() {
        if (page != null) {
            page.get().finish();
            page.pause().stop().destroy();
            WindowManagerGlobal.getInstance().closeAll(null, AlbumPlayActivity.class.getName(), "Activity");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
