package com.letv.android.client.letvdownloadpagekotlinlib.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.DownloadVideoPageActivityConfig;
import com.letv.android.client.commonlib.messagemodel.AlbumTask;
import com.letv.android.client.letvdownloadpagekotlinlib.views.AlbumDownloadPopWindow;
import com.letv.android.client.letvdownloadpagekotlinlib.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoListBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;
import com.letv.download.manager.StoragePrefs;
import com.letv.download.service.DownloadService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.home.ReadableTextTest;
import app.syrenex.Showable;
import launch.Finger;
import launch.Screen;
import stubs.content.ContentServer;

/** The album download picker: a tapped episode is added to the downloads in the saved stream and fetched from the server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadVideoPageActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    private static VideoBean episode(long vid, String episode, String brList) {
        VideoBean video = new VideoBean();
        video.vid = vid;
        video.pid = 10001;
        video.cid = 1;
        video.nameCn = "远山 " + episode;
        video.episode = episode;
        video.brList = brList;
        video.download = 1;
        return video;
    }

    @Test
    public void tappedEpisodeIsAddedAndDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowStatFs.registerStats(StoragePrefs.INSTANCE.getMemPath(), 100000, 100000, 100000);

        // the play page's episodes (the stand-in's album 10001); the second has no low stream
        VideoListBean videos = new VideoListBean();
        videos.add(episode(100010, "1", "mp4_180#mp4_350"));
        videos.add(episode(100011, "2", "mp4_1000"));
        BaseApplication.getInstance().setmVideoList(videos);
        AlbumInfo album = new AlbumInfo();
        album.nameCn = "远山";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                new DownloadVideoPageActivityConfig(host).create(host, 10001, 1, album, 100010, true)));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DownloadVideoPageActivity.class.getName(), intent.getComponent().getClassName());

        DownloadVideoPageActivity page = Robolectric.buildActivity(DownloadVideoPageActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.detailplay_half_video_anthology_listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, second.findViewById(R.id.download_disable).getVisibility());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(DownloadManager.INSTANCE.getDownloadVideo(100011));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadVideo added = DownloadManager.INSTANCE.getDownloadVideo(100010);
        assertNotNull(added);
        assertEquals("远山 1", added.getName());
        assertEquals(10001, added.getAid());
        list.layout(0, 0, 720, 1280);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.download).getVisibility());

        // the service asks the download dispatch for the file's address, then fetches it
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        Intent command;
        while ((command = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(command).startCommand(0, 1);
        }
        for (int i = 0; i < 300 && DownloadManager.INSTANCE.getDownloadFinishVideo(100010) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        DownloadVideo done = DownloadManager.INSTANCE.getDownloadFinishVideo(100010);
        assertNotNull(done);
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/download/episode.mp4").toPath()),
                Files.readAllBytes(new File(done.getFileFullPath()).toPath()));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The picker's rows, once they show: each episode (the first plays) reads on its row's ground. */
    private static void assertRowsRead(View picker) throws InterruptedException {
        waitFor(() -> picker.findViewById(R.id.detailplay_half_video_anthology_listview) != null
                && ((RecyclerView) picker.findViewById(R.id.detailplay_half_video_anthology_listview)).getChildCount() == 3);
        RecyclerView list = picker.findViewById(R.id.detailplay_half_video_anthology_listview);
        assertTrue(list.getChildAt(2).isShown());
        for (int i = 0; i < 3; i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            assertEquals("长街 第" + (i + 1) + "集", title.getText().toString());
            ReadableTextTest.assertReads(title);
        }
    }

    /** From the launcher, 电视剧 → 长街: the half page's 缓存 picker and the full-screen 更多 → 缓存 pop-up list episodes that read. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePickersRowsRead() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        ShadowStatFs.registerStats(StoragePrefs.INSTANCE.getMemPath(), 100000, 100000, 100000);
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View home = main.findViewById(com.letv.android.home.R.id.channel_detail_viewpager);
        waitFor(() -> Finger.findText(main.findViewById(com.letv.android.home.R.id.channel_detail_indicator), "电视剧") != null);
        Finger.tap(Finger.findText(main.findViewById(com.letv.android.home.R.id.channel_detail_indicator), "电视剧"));
        waitFor(() -> Finger.findText(home, "长街") != null && Finger.findText(home, "长街").isShown());
        Finger.tap(Finger.findText(home, "长街"));
        ActivityController<AlbumPlayActivity> album = Robolectric.buildActivity(AlbumPlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        try {
            album.get().onWindowFocusChanged(true);
            AlbumPlayManager manager = AlbumPlayManager.getInstance(album.get());
            waitFor(() -> manager.albumFragment.isPlaying() && album.get().findViewById(com.letv.android.client.album.R.id.album_half_download_btn).isShown());

            Finger.tap(album.get().findViewById(com.letv.android.client.album.R.id.album_half_download_btn));
            ActivityController<DownloadVideoPageActivity> half = Robolectric.buildActivity(DownloadVideoPageActivity.class, shadowOf(album.get()).getNextStartedActivity()).setup();
            assertRowsRead(half.get().getWindow().getDecorView());
            half.get().finish();
            half.pause().stop().destroy();

            // full screen, the phone turned as the page asks, then the panel's 更多 → 缓存
            Finger.tap(album.get().findViewById(com.letv.android.client.album.R.id.play_album_root));
            waitFor(() -> manager.getMediaController().isControllerVisible());
            Finger.tap(album.get().findViewById(com.letv.android.client.album.R.id.media_controller_full));
            RuntimeEnvironment.setQualifiers(album.get().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "+port" : "+land");
            album.configurationChange();
            shadowOf(Looper.getMainLooper()).idle();
            if (!manager.getMediaController().isControllerVisible()) {
                Finger.tap(album.get().findViewById(com.letv.android.client.album.R.id.play_album_root));
                waitFor(() -> manager.getMediaController().isControllerVisible());
            }
            Finger.tap(album.get().findViewById(com.letv.android.client.album.R.id.media_controller_more));
            View more = manager.getMediaController().getTopController().popupHelper.getMoreView();
            Finger.tap(more.findViewById(com.letv.android.client.album.R.id.full_controller_download_lv));
            ActivityController<DownloadVideoPageActivity> full = Robolectric.buildActivity(DownloadVideoPageActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            waitFor(() -> full.get().getSupportFragmentManager().findFragmentByTag("download_pop") != null);
            AlbumDownloadPopWindow pop = (AlbumDownloadPopWindow) full.get().getSupportFragmentManager().findFragmentByTag("download_pop");
            assertRowsRead(pop.getDialog().getWindow().getDecorView());
            full.pause().stop().destroy();
        } finally {
            album.get().finish();
            album.pause().stop().destroy();
        }
    }

    /** The album page's cache of its episodes, as it answers message 197 (the album page itself is not in the build). */
    private static AlbumTask.AlbumCacheProtocol albumPage(VideoListBean videos, AlbumInfo album, long aid, long vid) {
        return new AlbumTask.AlbumCacheProtocol() {
            public VideoListBean getOnePageVideoList() { return videos; }
            public int getCurrentPage() { return 1; }
            public String getEpisode() { return "1"; }
            public long getVid() { return vid; }
            public long getAid() { return aid; }
            public AlbumInfo getAlbumInfo() { return album; }
            public boolean isListStyle() { return false; }
            public String getVideoBrList() { return null; }
            public String getVideoTypeKey() { return "180001"; }
        };
    }

    @Test
    @Config(qualifiers = "land")
    public void fullScreenPickerDownloadsAllEpisodes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowStatFs.registerStats(StoragePrefs.INSTANCE.getMemPath(), 100000, 100000, 100000);
        VideoListBean videos = new VideoListBean();
        videos.add(episode(100020, "1", "mp4_180#mp4_350"));
        videos.add(episode(100021, "2", "mp4_180#mp4_350"));
        AlbumInfo album = new AlbumInfo();
        album.nameCn = "远山";
        AlbumTask.AlbumCacheProtocol cache = albumPage(videos, album, 10002, 100020);
        LeMessageManager.getInstance().registerTask(new LeMessageTask(197, message -> new LeResponseMessage(197, cache)));
        try {
            // the full-screen player's "cache" button: message 112 gives the download page, shown
            Activity player = Robolectric.buildActivity(Activity.class).setup().get();
            LeResponseMessage answer = LeMessageManager.getInstance().dispatchMessage(player, new LeMessage(112, null));
            ((Showable) answer.getData()).show();
            Intent intent = shadowOf(player).getNextStartedActivity();
            assertEquals(DownloadVideoPageActivityConfig.CONSTANT_FROM_FULLPLAY, intent.getIntExtra("from", 0));

            ActivityController<DownloadVideoPageActivity> page = Robolectric.buildActivity(DownloadVideoPageActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            AlbumDownloadPopWindow pop = (AlbumDownloadPopWindow) page.get().getSupportFragmentManager().findFragmentByTag("download_pop");
            RecyclerView list = pop.getView().findViewById(R.id.detailplay_half_video_anthology_listview);
            assertEquals(2, list.getAdapter().getItemCount());

            pop.getView().findViewById(R.id.btn_pick).performClick();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(DownloadManager.INSTANCE.getDownloadVideo(100020));
            assertNotNull(DownloadManager.INSTANCE.getDownloadVideo(100021));
            shadowOf(app).clearStartedServices();
            page.pause().stop().destroy();
        } finally {
            LeMessageManager.getInstance().unRegister(197);
        }
    }
}
