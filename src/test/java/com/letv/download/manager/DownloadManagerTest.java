package com.letv.download.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.letv.download.bean.DownloadVideo;
import com.letv.download.service.DownloadService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import stubs.content.ContentServer;

/** Downloading: an episode is added, fetched from the stand-in into app storage, resumed after a pause, deleted. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    private static ServiceController<DownloadService> sService;

    /** Hands the intents that DownloadManager sent to the service, as Android would. */
    private static void deliver() {
        Application app = RuntimeEnvironment.getApplication();
        if (sService == null) {
            sService = Robolectric.buildService(DownloadService.class).create();
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            sService.withIntent(intent).startCommand(0, 1);
        }
    }

    private static DownloadVideo waitForState(long vid, int state) throws InterruptedException {
        DownloadVideo video = null;
        for (int i = 0; i < 200; i++) {
            video = DownloadManager.INSTANCE.getDownloadVideo(vid);
            if (video != null && video.getState() == state) {
                break;
            }
            Thread.sleep(50);
        }
        return video;
    }

    @Test
    public void addFetchResumeDelete() throws Exception {
        byte[] source = Files.readAllBytes(new File("stubs/data/download/episode.mp4").toPath());
        DownloadVideo video = new DownloadVideo();
        video.setVid(1001);
        video.setAid(77);
        video.setName("episode 1");
        video.setFrom(1);
        video.setDownloadUrl("http://video.example.com/download/episode.mp4");

        DownloadManager.INSTANCE.addDownload(video);
        deliver();
        DownloadVideo done = waitForState(1001, 4);
        assertEquals(4, done.getState());
        File file = new File(done.getFileFullPath());
        assertArrayEquals(source, Files.readAllBytes(file.toPath()));
        assertEquals(1, DownloadManager.INSTANCE.getDownloadVideoFinishByAid(77).size());

        // left paused half way: resuming fetches the rest of the file only
        done.setState(3);
        done.setDownloaded(source.length / 2);
        DownloadManager.INSTANCE.saveVideo(done);
        try (RandomAccessFile half = new RandomAccessFile(file, "rw")) {
            half.setLength(source.length / 2);
        }
        DownloadManager.INSTANCE.resumeDownload(1001);
        deliver();
        assertEquals(4, waitForState(1001, 4).getState());
        assertArrayEquals(source, Files.readAllBytes(file.toPath()));

        DownloadManager.INSTANCE.deleteDownloadVideoed(77, 1001);
        assertNull(DownloadManager.INSTANCE.getDownloadVideo(1001));
        assertFalse(file.exists());
        assertFalse(DownloadManager.INSTANCE.isHasDownloadAlbumVideo(77));
    }

    @Test
    public void removedWhileItsAddressIsAskedStaysRemoved() throws Exception {
        // added as the album's picker adds it, without an address: the service asks the dispatch for one
        DownloadVideo video = new DownloadVideo();
        video.setVid(100010);
        video.setAid(10001);
        video.setName("远山 1");
        DownloadManager.INSTANCE.addDownload(video);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        Intent command;
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service.withIntent(command).startCommand(0, 1);
        }
        // removed before the address has come
        DownloadManager.INSTANCE.deleteDownloadVideoed(10001, 100010);
        for (int i = 0; i < 60 && DownloadManager.INSTANCE.getDownloadVideo(100010) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(DownloadManager.INSTANCE.getDownloadVideo(100010));
    }
}
