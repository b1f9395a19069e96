package com.letv.android.client.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.album.player.AlbumPlayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import launch.Finger;
import launch.Screen;

/** The album page when it comes back from the background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AlbumPageBackTest {
    private ActivityController<AlbumPlayActivity> page;
    private AlbumPlayManager manager;

    /** From the launcher, 同意, then the home page's focus item with the title: its album page, playing. */
    private void open(String title) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View name = null;
        for (int i = 0; i < 1500 && (name == null || !name.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            name = Finger.findText(main.getWindow().getDecorView(), title);
        }
        // a finger turns the focus pictures until the middle of the title's picture is in the window
        View picture = ((View) name.getParent().getParent()).findViewById(com.letv.android.home.R.id.channel_top_gallery_item_picture);
        int[] at = new int[2];
        for (int i = 0; i < 5; i++) {
            picture.getLocationInWindow(at);
            if (at[0] + picture.getWidth() / 2 >= 0 && at[0] + picture.getWidth() / 2 < picture.getRootView().getWidth()) {
                break;
            }
            View pager = main.findViewById(com.letv.android.home.R.id.home_focus_viewpager);
            Finger.drag(pager, -pager.getWidth() / 2f, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Finger.tap(picture);
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumPlayActivity.class.getName(), album.getComponent().getClassName());
        page = Robolectric.buildActivity(AlbumPlayActivity.class, album).setup();
        page.get().onWindowFocusChanged(true);
        manager = AlbumPlayManager.getInstance(page.get());
        for (int i = 0; i < 1000 && !manager.albumFragment.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(manager.albumFragment.isPlaying());
    }

    private void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The panel's play button, tapped where it shows (a tap on the film brings the panel). */
    private void tapPlay() {
        View button = page.get().findViewById(R.id.media_controller_play);
        if (!button.isShown()) {
            Finger.tap(page.get().findViewById(R.id.play_album_root));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Finger.tap(button);
    }

    /** 长街: left at about a minute and back, it plays on; the user's pause and play go on from where he paused. */
    @Test
    public void afterComingBackPlayGoesOnFromTheUsersPause() throws Exception {
        open("长街");
        play(58);
        long left = manager.albumFragment.getCurrentPosition();
        page.pause().stop();
        page.get().onWindowFocusChanged(false);
        play(5);
        page.restart().start().resume();
        page.get().onWindowFocusChanged(true);
        play(3);
        assertTrue("it plays on from where it was left", manager.albumFragment.isPlaying() && manager.albumFragment.getCurrentPosition() >= left);
        for (int round = 0; round < 2; round++) {
            play(30);
            tapPlay();
            assertFalse(manager.albumFragment.isPlaying());
            long paused = manager.albumFragment.getCurrentPosition();
            tapPlay();
            play(1);
            assertTrue(manager.albumFragment.isPlaying());
            assertTrue("play goes on from the pause at " + paused + ", not at " + manager.albumFragment.getCurrentPosition(),
                    manager.albumFragment.getCurrentPosition() >= paused);
        }
    }
}
