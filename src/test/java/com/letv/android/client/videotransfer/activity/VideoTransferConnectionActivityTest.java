package com.letv.android.client.videotransfer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.VideoTransferConnectionActivityConfig;
import com.letv.android.client.videotransfer.R;
import com.letv.android.client.videotransfer.go.GoTransferHelper;
import com.letv.android.client.videotransfer.go.GoWorkingBridgeService;
import com.letv.download.bean.DownloadAlbum;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.util.function.Supplier;

import app.provider.DownloadDataStore;
import mellenor.DeviceModel;
import stubs.transfer.TransferEngine;
import wifi.hotspot.WifiHotspotManager;

/**
 * Video transfer between this phone and a stand-in phone on loopback. Receiving: the code scanned
 * from the sender opens the connection screen as receiver; once Wi-Fi joins the sender's hotspot
 * both phones come online, and a video the sender offers is fetched and recorded as a finished
 * received video. Sending: the screen shows its code, the scanning phone comes online, and a
 * picked video goes to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class VideoTransferConnectionActivityTest {
    private TransferEngine otherPhone;
    private ServiceController<GoWorkingBridgeService> service;

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @After
    public void tearDown() throws Exception {
        if (otherPhone != null) {
            otherPhone.stopServer();
        }
        TransferEngine.resetLocal();
        if (service != null) {
            service.destroy();
        }
        Field instance = WifiHotspotManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        System.clearProperty("transfer.port");
    }

    @Test
    public void receivesTheVideoThatTheScannedSenderOffers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (DatagramSocket probe = new DatagramSocket(0)) {
            System.setProperty("transfer.port", String.valueOf(probe.getLocalPort()));
        }
        // the other phone, the sender: its hotspot is up, it waits for the receiver with its file server
        otherPhone = new TransferEngine();
        DeviceModel ann = new DeviceModel();
        ann.setNickName("Ann");
        otherPhone.setSelfDeviceInfo(ann);
        otherPhone.startHttpServer();
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), "a short clip from Ann's phone".getBytes());

        service = Robolectric.buildService(GoWorkingBridgeService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GoWorkingBridgeService.class), service.get().onBind(null));

        // the scanned code's values, as the entry screen passes them on
        Intent intent = new VideoTransferConnectionActivityConfig(app).create("Letv_QW5u", "Ann", "", "Android").getIntent();
        intent.setClass(app, VideoTransferConnectionActivity.class);
        ActivityController<VideoTransferConnectionActivity> controller = Robolectric.buildActivity(VideoTransferConnectionActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Wi-Fi has joined the sender's hotspot
        controller.get().onConnected("127.0.0.1");
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull("both phones online: the receiver goes on to the transfer screen", next);
        assertEquals(VideoTransferingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        assertNotNull("the otherPhone knows the receiver", otherPhone.getConnectDeviceInfo());

        otherPhone.sendTransferFileInfo("{\"FileModel\":[{\"Album\":{\"Aid\":0,\"Title\":\"clip\"},\"Videos\":[{\"Name\":\"clip.mp4\",\"Path\":\""
                + clip.getAbsolutePath() + "\",\"Size\":" + clip.length() + ",\"Type\":1,\"IsDir\":0}]}]}");
        DownloadVideo received = await(() -> {
            for (DownloadVideo video : DownloadManager.INSTANCE.getAllDownloadVideo()) {
                if ("clip.mp4".equals(video.getName()) && video.getState() == 4) {
                    return video;
                }
            }
            return null;
        });
        assertNotNull("the received video is recorded as finished", received);
        assertEquals(1, received.getFrom());
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(new File(received.getFilePath(), clip.getName()).toPath()));
        // the transfer screen shows it done
        ActivityController<VideoTransferingActivity> transfer = Robolectric.buildActivity(VideoTransferingActivity.class, next).setup();
        TextView progress = transfer.get().findViewById(R.id.progress_text);
        assertNotNull("the transfer screen shows the progress", await(() -> progress.getText().toString().startsWith("1 ")));
        assertEquals(100, ((ProgressBar) transfer.get().findViewById(R.id.progress_horizontal)).getProgress());

        // the received screen (the entry's title button) lists the album, which lists the video
        ActivityController<ReceivedVideosActivity> albums = Robolectric.buildActivity(ReceivedVideosActivity.class).setup();
        ListView albumList = albums.get().findViewById(R.id.list);
        assertEquals(1, albumList.getAdapter().getCount());
        albumList.getAdapter().getView(0, null, albumList).performClick();
        Intent album = shadowOf(albums.get()).getNextStartedActivity();
        ActivityController<ReceivedVideosActivity> detail = Robolectric.buildActivity(ReceivedVideosActivity.class, album).setup();
        ListView videos = await(() -> {
            ListView v = detail.get().findViewById(R.id.fragment_container).findViewById(R.id.list);
            return v != null && v.getAdapter() != null && v.getAdapter().getCount() == 1 ? v : null;
        });
        assertNotNull("the album lists its received video", videos);
        View row = videos.getAdapter().getView(0, null, videos);
        assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.name)).getText().toString());

        otherPhone.leave();
        detail.destroy();
        albums.destroy();
        transfer.destroy();
        controller.destroy();
    }

    @Test
    public void aVideoListArrivingJustAfterTheSenderLeftIsStillRecorded() throws Exception {
        service = Robolectric.buildService(GoWorkingBridgeService.class).create();
        // no phone is connected any more when the sender's list comes in
        service.get().videoInfo("{\"FileModel\":[{\"Album\":{\"Title\":\"clip\"},\"Videos\":[{\"Name\":\"late.mp4\",\"Path\":\"/x/late.mp4\","
                + "\"Size\":5,\"Type\":1,\"CodeRate\":1}]}]}", "http://127.0.0.1:1/file/", 0L);
        assertTrue(DownloadManager.INSTANCE.getAllDownloadVideo().stream().anyMatch(v -> "late.mp4".equals(v.getName())));
    }

    @Test
    public void sendsASelectedVideoToThePhoneThatScannedTheCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (DatagramSocket probe = new DatagramSocket(0)) {
            System.setProperty("transfer.port", String.valueOf(probe.getLocalPort()));
        }
        File clip = File.createTempFile("holiday", ".mp4");
        Files.write(clip.toPath(), "a clip picked on this phone".getBytes());
        DownloadVideo mine = new DownloadVideo();
        mine.setVid(4242);
        mine.setAid(4242);
        mine.setName("holiday");
        mine.setState(4);
        mine.setTransferType(1);
        mine.setPicUrl(clip.getAbsolutePath());
        mine.setFilePath(clip.getParent());
        mine.setTotalsize(clip.length());
        DownloadAlbum album = new DownloadAlbum();
        album.setAlbumTitle("holiday");
        mine.setMDownloadAlbum(album);
        DownloadDataStore.Companion.getInstance(app).insertVideo(mine);
        service = Robolectric.buildService(GoWorkingBridgeService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GoWorkingBridgeService.class), service.get().onBind(null));

        ActivityController<VideoTransferConnectionActivity> controller = Robolectric.buildActivity(VideoTransferConnectionActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the hotspot is up: this phone shows its code and waits
        controller.get().onHotspotSsid("Letv_MTIz");
        ImageView code = controller.get().findViewById(R.id.iv_qrcode);
        assertNotNull(code.getDrawable());

        // the other phone scanned the code, joined the hotspot and announces itself; it fetches what it is offered
        otherPhone = new TransferEngine();
        final File inbox = Files.createTempDirectory("inbox").toFile();
        otherPhone.setInfoCallback((json, url, id) -> {
            try {
                JSONObject video = new JSONObject(json).getJSONArray("FileModel").getJSONObject(0).getJSONArray("Videos").getJSONObject(0);
                otherPhone.startDownloadVideo(url + video.getString("Key"), inbox.getPath(), new File(video.getString("Path")).getName(),
                        video.getLong("Size"), video.getLong("Type"), 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        otherPhone.broadcastOnlineCommand("127.0.0.1", "Bob", "", 0, null);
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull("both phones online: this phone goes on to pick videos", next);
        assertEquals(SelectVideoActivity.class.getName(), next.getComponent().getClassName());

        // this phone's finished video (one received earlier) is picked and sent
        ActivityController<SelectVideoActivity> select = Robolectric.buildActivity(SelectVideoActivity.class, next).setup();
        ListView list = select.get().findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(select.get().findViewById(R.id.btn_send).isEnabled());
        select.get().findViewById(R.id.btn_send).performClick();
        Intent transferScreen = shadowOf(select.get()).getNextStartedActivity();
        assertEquals(VideoTransferingActivity.class.getName(), transferScreen.getComponent().getClassName());
        File got = new File(inbox, clip.getName());
        assertNotNull("the other phone has the file", await(() -> got.length() == clip.length() && otherPhone.tasks().get(0).optInt("State") == 4));
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(got.toPath()));
        assertNotNull("the upload is reported finished", await(() -> {
            GoWorkingBridgeService.TransferState state = service.get().getTransferState();
            return state != null && state.uploadCount == 1;
        }));
        GoTransferHelper.stopAll();
        select.destroy();
        controller.destroy();
    }
}
