package com.letv.android.client.letvmine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import launch.Finger;
import launch.Screen;

/** From the launcher: 长街 played from the home page's focus for a minute and left; 我的 → its card in the play records opens its album page there. */
@RunWith(RobolectricTestRunner.class)
public class MineRecordCardTest {

    @Test
    public void aRecordCardOpensTheAlbumPageWhereItWasLeft() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View name = null;
        for (int i = 0; i < 3000 && (name == null || !name.isShown()); i++) {
            idle();
            name = Finger.findText(main.getWindow().getDecorView(), "长街");
        }
        View picture = ((View) name.getParent().getParent()).findViewById(com.letv.android.home.R.id.channel_top_gallery_item_picture);
        // a finger turns the focus pictures until the middle of 长街's picture is in the window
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
        ActivityController<AlbumPlayActivity> page = playing(shadowOf(main).getNextStartedActivity());
        long vid = AlbumPlayManager.getInstance(page.get()).getCurrentPlayer().vid;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        long left = AlbumPlayManager.getInstance(page.get()).albumFragment.getCurrentPosition();
        page.get().onBackPressed();
        page.pause().stop().destroy();

        Finger.tap(main.bottomBar.getChildAt(MainTab.MINE.ordinal()));
        View card = null;
        for (int i = 0; i < 500 && card == null; i++) {
            idle();
            card = Finger.findText(main.getWindow().getDecorView(), "长街 第1集");
        }
        Finger.tap(card);
        Intent album = shadowOf(main).getNextStartedActivity();
        assertNotNull("the card opens no screen", album);
        assertEquals(AlbumPlayActivity.class.getName(), album.getComponent().getClassName());
        AlbumPlayManager again = AlbumPlayManager.getInstance(playing(album).get());
        assertEquals(vid, again.getCurrentPlayer().vid);
        // the record holds the place of the controller's last tick, once a second
        assertTrue("it goes on from the record's place", again.albumFragment.getCurrentPosition() >= (left / 1000 - 1) * 1000);
    }

    /** The album page of the intent, once it plays. */
    private static ActivityController<AlbumPlayActivity> playing(Intent album) throws Exception {
        ActivityController<AlbumPlayActivity> page = Robolectric.buildActivity(AlbumPlayActivity.class, album).setup();
        page.get().onWindowFocusChanged(true);
        AlbumPlayManager manager = AlbumPlayManager.getInstance(page.get());
        for (int i = 0; i < 1000 && !manager.albumFragment.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(manager.albumFragment.isPlaying());
        return page;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
