package com.letv.android.client.letvdownloadpagekotlinlib.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.commonlib.config.MyDownloadActivityConfig;
import com.letv.android.client.letvdownloadpagekotlinlib.R;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;
import com.letv.download.service.DownloadService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.content.ContentServer;

/** My downloads: a video being fetched shows with its progress, then among the downloaded albums, and is deleted there. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    private ServiceController<DownloadService> service;

    /** Hands the intents that DownloadManager sent to the service, as Android would. */
    private void deliver() {
        Application app = RuntimeEnvironment.getApplication();
        if (service == null) {
            service = Robolectric.buildService(DownloadService.class).create();
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadingThenDownloadedThenDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] source = Files.readAllBytes(new File("stubs/data/download/episode.mp4").toPath());
        DownloadVideo video = new DownloadVideo();
        video.setVid(2001);
        video.setAid(88);
        video.setName("episode 2");
        video.setDownloadUrl("http://video.example.com/download/episode.mp4");
        DownloadManager.INSTANCE.addDownload(video);
        shadowOf(app).clearStartedServices();
        // fetched half way, then paused
        DownloadVideo half = DownloadManager.INSTANCE.getDownloadVideo(2001);
        File file = new File(half.getFileFullPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Arrays.copyOf(source, source.length / 2));
        }
        half.setState(3);
        half.setDownloaded(source.length / 2);
        half.setTotalsize(source.length);
        DownloadManager.INSTANCE.saveVideo(half);

        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MyDownloadActivityConfig(app).create(1)));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), intent.getComponent().getClassName());
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        ListAdapter rows = list.getAdapter();
        // the downloading row, then the local videos row
        assertEquals(2, rows.getCount());
        DownloadingMainItem downloading = (DownloadingMainItem) rows.getView(0, null, list);
        assertEquals("episode 2", ((TextView) downloading.findViewById(R.id.title)).getText().toString());
        assertEquals(50, ((ProgressBar) downloading.findViewById(R.id.progress)).getProgress());

        DownloadManager.INSTANCE.resumeDownload(2001);
        deliver();
        waitFor(() -> DownloadManager.INSTANCE.getDownloadFinishVideo(2001) != null);
        assertTrue(Arrays.equals(source, Files.readAllBytes(file.toPath())));
        assertEquals(3, rows.getCount());
        DownloadFinishItem album = (DownloadFinishItem) rows.getView(1, null, list);
        assertEquals("episode 2", ((TextView) album.findViewById(R.id.name)).getText().toString());

        // edit, pick the album, delete (each tap 250 ms after the last: the bar drops taps within 200 ms of any before)
        Thread.sleep(250);
        activity.findViewById(R.id.common_nav_right_text).performClick();
        assertTrue(activity.isEditMode());
        album.performClick();
        assertEquals(1, activity.getSelectedCount());
        Thread.sleep(250);
        activity.findViewById(R.id.common_button_delete).performClick();
        waitFor(() -> DownloadManager.INSTANCE.getDownloadVideo(2001) == null);
        assertNull(DownloadManager.INSTANCE.getDownloadVideo(2001));
        assertFalse(file.exists());
        assertEquals(1, rows.getCount());
    }
}
