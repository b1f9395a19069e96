package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.download.DownloadJob;
import com.letv.android.client.pad.download.DownloadJobProxy;
import com.letv.android.client.pad.service.DownloadService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.content.ContentServer;

/** An episode downloaded from the album page is fetched from the server and listed in the download centre. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void episodeDownloadedThenListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 1000000, 1000000);
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class).create();
        DownloadService service = controller.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));

        ActivityManager.gotoDetailActivity(app, "20001", "", "", "", "", false, "0");
        Intent intent = shadowOf(app).getNextStartedActivity();
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.detail_page_new_title);
        waitFor(() -> "长街".contentEquals(title.getText()));

        // the album page's download button opens its panel of episodes; episode 1 is picked there
        detail.findViewById(R.id.detail_page_new_btn_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.onAlbumDownloadItemClick(title, 0);
        // the intents the album page sent to the service, handed to it as Android would
        Intent command;
        while ((command = shadowOf(app).getNextStartedService()) != null) {
            controller.withIntent(command).startCommand(0, 1);
        }
        DownloadService.DownIBinder binder = (DownloadService.DownIBinder) service.onBind(null);
        waitFor(() -> binder.getAllDownloadJobs().size() == 1 && binder.getAllDownloadJobs().get(0).getmDownState() == 2);
        DownloadJob job = binder.getAllDownloadJobs().get(0);
        assertEquals(2, job.getmDownState());
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/download/episode.mp4").toPath()),
                Files.readAllBytes(new File(job.getDownpath()).toPath()));

        ActivityManager.gotoDownloadActivity(detail, true);
        DownloadActivity center = Robolectric.buildActivity(DownloadActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) center.findViewById(R.id.download_gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        DownloadJobProxy listed = (DownloadJobProxy) grid.getAdapter().getItem(0);
        List<DownloadJob> jobs = listed.getJobs();
        assertEquals(1, jobs.size());
        assertEquals("200011", jobs.get(0).getDownLoadInfo().getVideoid());
    }
}
