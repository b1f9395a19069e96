package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.service.DownloadService;
import com.media.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import launch.Finger;

/** A video file on the card is listed in the local media screen, opened from the download centre, and a tap plays it in the local player. */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaActivityTest {

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void localFileListedAndPlayed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        Files.write(new File(movies, "holiday.mp4").toPath(), new byte[] {0, 0, 0, 24});
        Files.write(new File(movies, "notes.txt").toPath(), new byte[] {1});

        // the download centre (the host binds its download service) and its 本地视频, which opens the local media screen
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.gotoDownloadActivity(home, false);
        DownloadActivity center = Robolectric.buildActivity(DownloadActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(center.findViewById(R.id.local_view));
        LocalMediaActivity local = Robolectric.buildActivity(LocalMediaActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) local.findViewById(R.id.local_media_gridview);
        long end = System.currentTimeMillis() + 10000;
        while (grid.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("holiday.mp4", ((File) grid.getAdapter().getItem(0)).getName());

        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(grid.getChildAt(0));
        // a list runs the item's click once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        Intent play = shadowOf(local).getNextStartedActivity();
        LocalPlayActivity player = Robolectric.buildActivity(LocalPlayActivity.class, play).setup().get();
        VideoView video = (VideoView) ((RelativeLayout) player.findViewById(R.id.videoview_container)).getChildAt(0);
        end = System.currentTimeMillis() + 10000;
        while (!video.isPlaying() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(video.isPlaying());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void recycledRowShowsNoThumbnailOfItsFormerFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File clip = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        File song = new File(Environment.getExternalStorageDirectory(), "song.mp3");
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24});
        Files.write(song.toPath(), new byte[] {1});
        // the clip has a frame for its thumbnail, the song none
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "16");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "9");
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        LocalMediaActivity local = Robolectric.buildActivity(LocalMediaActivity.class).setup().get();
        GridView grid = (GridView) local.findViewById(R.id.local_media_gridview);
        long end = System.currentTimeMillis() + 10000;
        while (grid.getAdapter().getCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        int clipAt = clip.equals(grid.getAdapter().getItem(0)) ? 0 : 1;

        // the row of the clip is recycled for the song before the clip's thumbnail is ready
        View row = grid.getAdapter().getView(clipAt, null, grid);
        row = grid.getAdapter().getView(1 - clipAt, row, grid);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(((ImageView) row.findViewById(R.id.icon_imageview)).getDrawable());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void rotationKeepsLocalPlayPosition() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File movie = new File(Environment.getExternalStorageDirectory(), "holiday.mp4");
        Files.write(movie.toPath(), new byte[] {0, 0, 0, 24});
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.gotoLocalPlayActivity(home, movie.getAbsolutePath(), movie.getName());
        ActivityController<LocalPlayActivity> player = Robolectric.buildActivity(LocalPlayActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // turning the pad makes the screen anew; the video goes on from where it had got to
        player.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        VideoView video = (VideoView) ((RelativeLayout) player.get().findViewById(R.id.videoview_container)).getChildAt(0);
        assertTrue(video.isPlaying());
        assertTrue(String.valueOf(video.getCurrentPosition()), video.getCurrentPosition() >= 4000);
    }

    /** The player left in the background stays paused when the pad is locked and unlocked; shown again behind the lock screen, it plays on at the unlock. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void backgroundPlayerStaysPausedOnUnlock() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File movie = new File(Environment.getExternalStorageDirectory(), "holiday.mp4");
        Files.write(movie.toPath(), new byte[] {0, 0, 0, 24});
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.gotoLocalPlayActivity(home, movie.getAbsolutePath(), movie.getName());
        ActivityController<LocalPlayActivity> player = Robolectric.buildActivity(LocalPlayActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        VideoView video = (VideoView) ((RelativeLayout) player.get().findViewById(R.id.videoview_container)).getChildAt(0);
        assertTrue(video.isPlaying());

        player.pause().stop();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.isPlaying());

        // shown again behind the lock screen, it plays once the pad is unlocked
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setInRestrictedInputMode(true);
        player.restart().start().resume();
        assertFalse(video.isPlaying());
        shadowOf(keyguard).setInRestrictedInputMode(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isPlaying());
    }

    /** The local media screen, left briefly while the card is scanned, lists the card's files when it is back. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void scanLeftBrieflyListsTheFiles() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Files.write(new File(Environment.getExternalStorageDirectory(), "holiday.mp4").toPath(), new byte[] {0, 0, 0, 24});
        // the scan waits until the test lets it run, so the screen is left while it scans
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<LocalMediaActivity> local = Robolectric.buildActivity(LocalMediaActivity.class).setup();
        local.pause().stop().restart().start().resume();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) local.get().findViewById(R.id.local_media_gridview);
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** The local media screen, left for good while the card's files come in, closes quietly: no toast of the scan over the next screen. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void scanLeftForGoodShowsNoToast() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Files.write(new File(Environment.getExternalStorageDirectory(), "holiday.mp4").toPath(), new byte[] {0, 0, 0, 24});
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<LocalMediaActivity> local = Robolectric.buildActivity(LocalMediaActivity.class).setup();
        // the card is walked; the screen is left before the files found reach the list
        background.runNext();
        local.pause().stop().destroy();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
