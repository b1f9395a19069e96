package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.WelcomeActivity;
import com.letv.android.client.pad.play.PlayActivity;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.service.DownloadService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import app.home.ReadableTextTest;
import launch.Finger;
import stubs.content.ContentServer;

/** From the pad's start (its welcome screen, on a pad's screen), a finger reaches each view that a job listens on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class PadFingerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<DownloadService> downloads;

    /** The device: wifi, a mounted card, and the download service that Android binds for the screens that ask. */
    @Before
    public void device() throws Exception {
        ContentServer.start();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 1000000, 1000000);
        downloads = Robolectric.buildService(DownloadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), downloads.get().onBind(null));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The screen the program started last, which must be of the type. */
    private <T extends Activity> T opened(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The welcome screen, then the main screen it opens. */
    private MainActivity home() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return opened(MainActivity.class);
    }

    /** The main screen's 电视剧, then its 长街: the album page of a series of three. */
    private AlbumDetailActivity seriesPage(MainActivity main) throws Exception {
        return albumPage(main, "电视剧", "长街");
    }

    /** The main screen's channel tab, then the album of that title there. */
    private AlbumDetailActivity albumPage(MainActivity main, String tab, String name) throws Exception {
        Finger.tap(Finger.findText(main.findViewById(R.id.main_middlebar), tab));
        waitFor(() -> Finger.findText(main.findViewById(R.id.albumContainer), name) != null);
        Finger.tap(Finger.findText(main.findViewById(R.id.albumContainer), name));
        AlbumDetailActivity album = opened(AlbumDetailActivity.class);
        waitFor(() -> name.contentEquals(((TextView) album.findViewById(R.id.detail_page_new_title)).getText()));
        // the details scroll in the page's card: a finger moves them to their end
        Finger.drag(album.findViewById(R.id.detail_page_new_scroll), 0, -600);
        return album;
    }

    @Test
    public void albumPageShareOpensTheShareTab() throws Exception {
        AlbumDetailActivity album = seriesPage(home());
        Finger.tap(album.findViewById(R.id.detail_page_share));
        opened(ShareTabActivity.class);
    }

    /** Each episode number shows whole in a cell a finger can take, and a tap on its middle plays that episode. */
    @Test
    public void albumPageEpisodeNumbersShowWholeAndTakeTheirTaps() throws Exception {
        AlbumDetailActivity album = seriesPage(home());
        GridView grid = (GridView) album.findViewById(R.id.detail_page_new_Series).findViewById(R.id.detail_series_gridview);
        for (int episode : new int[] {1, 3}) {
            TextView number = (TextView) Finger.findText(grid, String.valueOf(episode));
            assertTrue(number.getWidth() >= number.getPaint().measureText(number.getText().toString()));
            assertTrue(((View) number.getParent()).getWidth() >= 40);
            Finger.tap(number);
            // a list runs the item's click once its pressed state has shown
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
            Intent play = shadowOf(app).getNextStartedActivity();
            assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(episode - 1, play.getIntExtra(ActivityManager.INTENT_PARAM_EPISODE_ID, -1));
        }
    }

    /** 远山's 下载 downloads the film into the download centre, once however often it is tapped; 海港夜话 may not be downloaded and offers no 下载. */
    @Test
    public void filmDownloadsWhenAllowed() throws Exception {
        MainActivity main = home();
        AlbumDetailActivity film = albumPage(main, "电影", "远山");
        DownloadService.DownIBinder binder = (DownloadService.DownIBinder) downloads.get().onBind(null);
        for (int tap = 0; tap < 2; tap++) {
            Finger.tap(film.findViewById(R.id.detail_page_new_btn_download));
            for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
                downloads.withIntent(command).startCommand(0, 1);
            }
            waitFor(() -> binder.getAllDownloadJobs().size() == 1 && binder.getAllDownloadJobs().get(0).getmDownState() == 2);
        }
        assertEquals("100010", binder.getAllDownloadJobs().get(0).getDownLoadInfo().getVideoid());
        Finger.tap(main.findViewById(R.id.downloadtab));
        GridView grid = (GridView) opened(DownloadActivity.class).findViewById(R.id.download_gridview);
        waitFor(() -> grid.getChildCount() == 1 && Finger.findText(grid, "远山") != null);

        film.finish();
        assertFalse(albumPage(main, "电影", "海港夜话").findViewById(R.id.detail_page_new_btn_download).isShown());
    }

    @Test
    public void downloadSettingsChoiceSetsTheTaskCount() throws Exception {
        MainActivity main = home();
        Finger.tap(main.findViewById(R.id.downloadtab));
        DownloadActivity center = opened(DownloadActivity.class);
        Finger.tap(Finger.findText(center.getWindow().getDecorView(), "设置"));
        Finger.tap(Finger.findText(center.popupSetting.getContentView(), "同时下载3个"));
        assertFalse(center.popupSetting.isShowing());
        assertEquals(3, Preferences.getTaskCounts(center));
    }

    /** 长街's first episode, downloaded from the album page's 下载 panel. */
    private DownloadService.DownIBinder downloadFirstEpisode(MainActivity main) throws Exception {
        AlbumDetailActivity album = seriesPage(main);
        Finger.tap(album.findViewById(R.id.detail_page_new_btn_download));
        GridView cells = (GridView) album.findViewById(R.id.detail_page_new_seriesDownload).findViewById(R.id.detail_series_gridview);
        Finger.tap(cells.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
            downloads.withIntent(command).startCommand(0, 1);
        }
        DownloadService.DownIBinder binder = (DownloadService.DownIBinder) downloads.get().onBind(null);
        waitFor(() -> binder.getAllDownloadJobs().size() == 1 && binder.getAllDownloadJobs().get(0).getmDownState() == 2);
        return binder;
    }

    /** A series' folder leads back to the list by its 返回; 设置 and 编辑 read on their bar after their popups are touched. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadFolderLeadsBackAndTheBarsWordsRead() throws Exception {
        MainActivity main = home();
        downloadFirstEpisode(main);
        Finger.tap(main.findViewById(R.id.downloadtab));
        DownloadActivity center = opened(DownloadActivity.class);
        GridView grid = (GridView) center.findViewById(R.id.download_gridview);
        waitFor(() -> grid.getChildCount() == 1);
        Finger.tap(grid.getChildAt(0).findViewById(R.id.item_image));
        waitFor(() -> Finger.findText(grid, "长街 第1集") != null);
        Finger.tap(Finger.findText(center.getWindow().getDecorView(), "返回"));
        waitFor(() -> Finger.findText(grid, "长街 共1集") != null);
        assertFalse(center.findViewById(R.id.btn_back).isShown());

        Finger.tap(Finger.findText(center.getWindow().getDecorView(), "设置"));
        Finger.tap(Finger.findText(center.popupSetting.getContentView(), "同时下载2个"));
        ReadableTextTest.assertReads((TextView) center.findViewById(R.id.btn_setting));
        Finger.tap(Finger.findText(center.getWindow().getDecorView(), "编辑"));
        Finger.tap(Finger.findText(center.popupEdit.getContentView(), "全部删除"));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));
        ReadableTextTest.assertReads((TextView) center.findViewById(R.id.btn_edit));
    }

    /** The album page's episode numbers read on their cells; the download centre's 完成 (编辑 → 删除) reads on its bar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void episodeNumbersAndTheCentresDoneRead() throws Exception {
        MainActivity main = home();
        AlbumDetailActivity album = seriesPage(main);
        GridView grid = (GridView) album.findViewById(R.id.detail_page_new_Series).findViewById(R.id.detail_series_gridview);
        for (String episode : new String[] {"1", "2", "3"}) {
            ReadableTextTest.assertReads((TextView) Finger.findText(grid, episode));
        }
        album.finish();
        downloadFirstEpisode(main);
        Finger.tap(main.findViewById(R.id.downloadtab));
        DownloadActivity center = opened(DownloadActivity.class);
        waitFor(() -> ((GridView) center.findViewById(R.id.download_gridview)).getChildCount() == 1);
        Finger.tap(Finger.findText(center.getWindow().getDecorView(), "编辑"));
        Finger.tap(Finger.findText(center.popupEdit.getContentView(), "删除"));
        TextView done = (TextView) center.findViewById(R.id.btn_edit);
        assertEquals("完成", done.getText().toString());
        ReadableTextTest.assertReads(done);
    }

    @Test
    public void downloadCloseMarkDeletesOneDownload() throws Exception {
        MainActivity main = home();
        DownloadService.DownIBinder binder = downloadFirstEpisode(main);
        Finger.tap(main.findViewById(R.id.downloadtab));
        DownloadActivity center = opened(DownloadActivity.class);
        GridView grid = (GridView) center.findViewById(R.id.download_gridview);
        waitFor(() -> grid.getChildCount() == 1);
        Finger.tap(Finger.findText(center.getWindow().getDecorView(), "编辑"));
        Finger.tap(Finger.findText(center.popupEdit.getContentView(), "删除"));
        Finger.tap(grid.getChildAt(0).findViewById(R.id.item_close));
        waitFor(() -> binder.getAllDownloadJobs().isEmpty() && grid.getChildCount() == 0);
    }

    @Test
    public void localMediaLeadsBackToTheDownloads() throws Exception {
        MainActivity main = home();
        Finger.tap(main.findViewById(R.id.downloadtab));
        DownloadActivity center = opened(DownloadActivity.class);
        Finger.tap(center.findViewById(R.id.local_view));
        LocalMediaActivity local = opened(LocalMediaActivity.class);
        Finger.tap(Finger.findText(local.getWindow().getDecorView(), "下载视频"));
        opened(DownloadActivity.class);
    }

    /** 本地视频 → 编辑 → 删除: a file's ✕ deletes it, two of three, then 完成 hides the last one's ✕. */
    @Test
    public void localFileCloseMarksDeleteTheirFiles() throws Exception {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        for (String name : new String[] {"a.mp4", "b.mp4", "c.mp4"}) {
            Files.write(new File(movies, name).toPath(), new byte[] {0, 0, 0, 24});
        }
        MainActivity main = home();
        Finger.tap(main.findViewById(R.id.downloadtab));
        Finger.tap(opened(DownloadActivity.class).findViewById(R.id.local_view));
        LocalMediaActivity local = opened(LocalMediaActivity.class);
        GridView grid = (GridView) local.findViewById(R.id.local_media_gridview);
        waitFor(() -> grid.getChildCount() == 3);
        Finger.tap(Finger.findText(local.getWindow().getDecorView(), "编辑"));
        Finger.tap(Finger.findText(local.popupEdit.getContentView(), "删除"));
        for (int left = 2; left >= 1; left--) {
            Finger.tap(grid.getChildAt(0).findViewById(R.id.item_close));
            final int count = left;
            waitFor(() -> grid.getChildCount() == count && movies.list().length == count);
        }
        Finger.tap(Finger.findText(local.getWindow().getDecorView(), "完成"));
        assertFalse(grid.getChildAt(0).findViewById(R.id.item_close).isShown());
    }

    /** 我的, 登录, 注册: each way's form gives its fields and buttons their words, and its 《用户协议》 opens the agreement. */
    @Test
    public void registerFormsShowTheirWordsAndOpenTheAgreement() throws Exception {
        MainActivity main = home();
        Finger.tap(main.findViewById(R.id.myletvtab));
        MyLetvActivity myLetv = opened(MyLetvActivity.class);
        Finger.tap(myLetv.findViewById(R.id.myletv_page_detail).findViewById(R.id.btn_login));
        LoginFrameActivity login = opened(LoginFrameActivity.class);
        View page = login.findViewById(R.id.fragment_container);
        Finger.tap(Finger.findText(page, "注册"));
        for (String way : new String[] {"手机注册", "邮箱注册"}) {
            Finger.tap(Finger.findText(page, way));
            assertEquals(way, "[]", MyLetvActivityTest.blanks(page, new ArrayList<String>()).toString());
            Finger.tap(Finger.findText(page, "《用户协议》"));
            WebView agreement = (WebView) page.findViewById(R.id.webview);
            assertEquals("http://sso.videosite.example/user/protocol", shadowOf(agreement).getLastLoadedUrl());
            // back to the form, and from it to the choice of ways
            Finger.tap(Finger.findText(page, "返回"));
            Finger.tap(Finger.findText(page, "返回"));
        }
    }
}
