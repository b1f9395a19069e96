package com.letv.android.client.letvdownloadpagekotlinlib.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

import app.syrenex.Showable;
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
