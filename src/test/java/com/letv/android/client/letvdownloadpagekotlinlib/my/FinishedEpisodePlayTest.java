package com.letv.android.client.letvdownloadpagekotlinlib.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.messagemodel.LetvPlayRecordConfig;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.core.bean.PlayRecord;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.download.bean.DownloadAlbum;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;
import com.letv.download.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import launch.Finger;
import launch.Screen;

/** From the launcher, 我的 → 我的缓存 → an album of two downloaded episodes: a finished episode plays from its file, with or without a network; one whose file is gone is dropped. */
@RunWith(RobolectricTestRunner.class)
public class FinishedEpisodePlayTest {

    @Test
    public void aFinishedEpisodePlaysFromItsFile() throws Exception {
        DownloadDetailActivity detail = openAlbum(homeWithTwoEpisodes());
        play(detail, "长街 第2集", 200012);

        // the first episode's file deleted: a finger on it says so and drops its record
        assertTrue(new File(DownloadManager.INSTANCE.getDownloadFinishVideo(200011).getFileFullPath()).delete());
        Finger.tap(Finger.findText(detail.getWindow().getDecorView(), "长街 第1集"));
        assertEquals("文件不存在，已删除该下载记录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNull(DownloadManager.INSTANCE.getDownloadVideo(200011));
    }

    /** The network turned off on the download page: a finished episode still plays from its file, with no network error. */
    @Test
    public void aFinishedEpisodePlaysWithoutANetwork() throws Exception {
        DownloadDetailActivity detail = openAlbum(homeWithTwoEpisodes());
        ConnectivityManager connectivity = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AlbumPlayActivity page = play(detail, "长街 第1集", 200011).get();
        assertNull(Finger.findText(page.getWindow().getDecorView(), "重试"));
    }

    /** Offline, 第2集 and then 第1集 played from their files for a minute and left: each keeps its record (episode, album, title), and its next play goes on from there. */
    @Test
    public void anOfflinePlayKeepsItsRecordAndPlace() throws Exception {
        DownloadDetailActivity detail = openAlbum(homeWithTwoEpisodes());
        shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (long vid = 200012; vid >= 200011; vid--) {
            String episode = "长街 第" + (vid - 200010) + "集";
            ActivityController<AlbumPlayActivity> page = play(detail, episode, vid);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            page.get().onBackPressed();
            page.pause().stop().destroy();
            PlayRecord record = (PlayRecord) LeMessageManager.getInstance().dispatchMessage(
                    new LeMessage(1202, new LetvPlayRecordConfig.PlayRecordFetch(0, (int) vid, false))).getData();
            assertEquals(vid, record.videoId);
            assertEquals(20001, record.albumId);
            assertEquals(episode, record.title);
            assertTrue(record.playedDuration >= 55);
            ActivityController<AlbumPlayActivity> again = play(detail, episode, vid);
            assertTrue(AlbumPlayManager.getInstance(again.get()).albumFragment.getCurrentPosition() >= record.playedDuration * 1000);
            again.get().onBackPressed();
            again.pause().stop().destroy();
        }
    }

    /** From the launcher: 同意, the home page, and two episodes of 长街 downloaded as the album page's 缓存 adds them. */
    public static MainActivity homeWithTwoEpisodes() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        for (long vid = 200011; vid <= 200012; vid++) {
            download(20001, "长街", vid, "长街 第" + (vid - 200010) + "集", "episode.mp4");
        }
        for (int i = 0; i < 1000 && DownloadManager.INSTANCE.getDownloadVideoFinishByAid(20001).size() < 2; i++) {
            idle();
        }
        return main;
    }

    /** The episode added as the album page's 缓存 adds it; the download service fetches the file from the stand-in. */
    public static void download(long aid, String title, long vid, String name, String file) {
        DownloadAlbum album = new DownloadAlbum();
        album.setAid(aid);
        album.setAlbumTitle(title);
        DownloadVideo video = new DownloadVideo();
        video.setVid(vid);
        video.setAid(aid);
        video.setOrd((int) (vid % 10));
        video.setName(name);
        // what the album page's 缓存 takes from its episode list: the length, and a type key read as empty
        video.setDuration(2700);
        video.setVideoTypeKey("");
        video.setDownloadUrl("http://video.example.com/download/" + file);
        video.setMDownloadAlbum(album);
        DownloadManager.INSTANCE.addDownload(video);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            service.withIntent(start).startCommand(0, 1);
        }
    }

    /** 我的, then the row 我的缓存 and the album 长街 on the download page: the album's downloads. */
    private static DownloadDetailActivity openAlbum(MainActivity main) throws Exception {
        Finger.tap(main.bottomBar.getChildAt(MainTab.MINE.ordinal()));
        View mine = null;
        for (int i = 0; i < 500 && mine == null; i++) {
            idle();
            mine = Finger.findText(main.getWindow().getDecorView(), "我的缓存");
        }
        Finger.tap(mine);
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Finger.tap(Finger.findText(downloads.getWindow().getDecorView(), "长街"));
        return Robolectric.buildActivity(DownloadDetailActivity.class, shadowOf(downloads).getNextStartedActivity()).setup().get();
    }

    /** A finger on the episode: the player it opens plays the episode's file. */
    private static ActivityController<AlbumPlayActivity> play(DownloadDetailActivity detail, String episode, long vid) throws Exception {
        Finger.tap(Finger.findText(detail.getWindow().getDecorView(), episode));
        ActivityController<AlbumPlayActivity> page = Robolectric.buildActivity(AlbumPlayActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        page.get().onWindowFocusChanged(true);
        AlbumPlayManager manager = AlbumPlayManager.getInstance(page.get());
        String file = DownloadManager.INSTANCE.getDownloadFinishVideo(vid).getFileFullPath();
        for (int i = 0; i < 500 && !(manager.albumFragment.isPlaying() && file.equals(manager.getCurrentPlayer().playUrl)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(vid, manager.getCurrentPlayer().vid);
        assertEquals(file, manager.getCurrentPlayer().playUrl);
        assertTrue(manager.albumFragment.isPlaying());
        return page;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
