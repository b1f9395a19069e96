package com.letv.android.client.letvmine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.letvdownloadpagekotlinlib.album.DownloadVideoPageActivity;
import com.letv.android.client.letvdownloadpagekotlinlib.my.DownloadDetailActivity;
import com.letv.android.client.letvdownloadpagekotlinlib.my.FinishedEpisodePlayTest;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.download.manager.DownloadManager;
import com.letv.download.manager.StoragePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import launch.Finger;
import launch.Screen;

/** From the launcher, 我的: the 我的缓存 row lists the album of finished downloads, and a finger on it opens the album's downloads. */
@RunWith(RobolectricTestRunner.class)
public class MineDownloadRowTest {

    @Test
    public void theRowListsAFinishedAlbumThatOpens() throws Exception {
        MainActivity main = FinishedEpisodePlayTest.homeWithTwoEpisodes();
        Finger.tap(main.bottomBar.getChildAt(MainTab.MINE.ordinal()));
        View album = null;
        for (int i = 0; i < 500 && album == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            album = Finger.findText(main.getWindow().getDecorView(), "长街");
        }
        assertNotNull("the row shows 长街", album);
        Finger.tap(album);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadDetailActivity.class.getName(), opened.getComponent().getClassName());
        DownloadDetailActivity detail = Robolectric.buildActivity(DownloadDetailActivity.class, opened).setup().get();
        assertNotNull(Finger.findText(detail.getWindow().getDecorView(), "长街 第2集"));
    }

    /** 长街 → 缓存 → its first episode, not yet downloaded (it has no picture): 我的 lists the group, and again after 首页 → 我的, twice. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theRowListsAnUnfinishedGroupEachTimeMineShows() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        ShadowStatFs.registerStats(StoragePrefs.INSTANCE.getMemPath(), 100000, 100000, 100000);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View tabs = main.findViewById(com.letv.android.home.R.id.channel_detail_indicator);
        View home = main.findViewById(com.letv.android.home.R.id.channel_detail_viewpager);
        waitFor(() -> Finger.findText(tabs, "电视剧") != null);
        Finger.tap(Finger.findText(tabs, "电视剧"));
        waitFor(() -> Finger.findText(home, "长街") != null && Finger.findText(home, "长街").isShown());
        Finger.tap(Finger.findText(home, "长街"));
        ActivityController<AlbumPlayActivity> album = Robolectric.buildActivity(AlbumPlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        album.get().onWindowFocusChanged(true);
        View cache = album.get().findViewById(com.letv.android.client.album.R.id.album_half_download_btn);
        waitFor(cache::isShown);
        Finger.tap(cache);
        ActivityController<DownloadVideoPageActivity> picker = Robolectric.buildActivity(DownloadVideoPageActivity.class, shadowOf(album.get()).getNextStartedActivity()).setup();
        RecyclerView[] rows = new RecyclerView[1]; // the album's page hands no episodes: the picker's list comes after its own request
        waitFor(() -> (rows[0] = picker.get().findViewById(com.letv.android.client.letvdownloadpagekotlinlib.R.id.detailplay_half_video_anthology_listview)) != null
                && rows[0].getChildCount() > 0 && rows[0].getChildAt(0).isShown());
        Finger.tap(rows[0].getChildAt(0));
        waitFor(() -> DownloadManager.INSTANCE.getDownloadVideo(200011) != null);
        picker.pause().stop().destroy();
        album.pause().stop().destroy();

        for (int time = 0; time < 2; time++) {
            Finger.tap(main.bottomBar.getChildAt(MainTab.MINE.ordinal()));
            waitFor(() -> Finger.findText(main.getWindow().getDecorView(), "长街 第1集") != null);
            Finger.tap(main.bottomBar.getChildAt(MainTab.HOME.ordinal()));
        }
    }

    /** 长街 downloaded, then 长街 第3集 failed (its address serves no file) and 远山 finished: 首页 → 我的 lists 远山 beside the unfinished group. */
    @Test
    public void theRowListsAnAlbumThatFinishedBesideAnUnfinishedGroup() throws Exception {
        MainActivity main = FinishedEpisodePlayTest.homeWithTwoEpisodes();
        FinishedEpisodePlayTest.download(20001, "长街", 200013, "长街 第3集", "gone.mp4");
        waitFor(() -> DownloadManager.INSTANCE.getDownloadVideo(200013).getState() == 6);
        Finger.tap(main.bottomBar.getChildAt(MainTab.MINE.ordinal()));
        waitFor(() -> Finger.findText(main.getWindow().getDecorView(), "长街 第3集") != null);
        Finger.tap(main.bottomBar.getChildAt(MainTab.HOME.ordinal()));
        FinishedEpisodePlayTest.download(10001, "远山", 100010, "远山", "episode.mp4");
        waitFor(() -> DownloadManager.INSTANCE.getDownloadVideoFinishByAid(10001).size() == 1);
        Finger.tap(main.bottomBar.getChildAt(MainTab.MINE.ordinal()));
        waitFor(() -> Finger.findText(main.getWindow().getDecorView(), "远山") != null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
