package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.widget.GridView;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.DownLoadInfo;
import com.letv.android.client.pad.service.DownloadService;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import launch.Finger;
import stubs.content.ContentServer;

/** The album page loads the album's details and episodes from the server. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void detailShowsAlbumAndEpisodes() throws Exception {
        ActivityManager.gotoDetailActivity(RuntimeEnvironment.getApplication(), "20001", "", "", "", "", false, "0");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.detail_page_new_title);
        long end = System.currentTimeMillis() + 10000;
        while (!"长街".contentEquals(title.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("长街", title.getText().toString());
    }

    /** At pad size the page is a card: a finger on its blank part leaves the page open, one beside the card closes it. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void aTapOnTheCardKeepsThePageOpenOneBesideItClosesIt() throws Exception {
        ActivityManager.gotoDetailActivity(RuntimeEnvironment.getApplication(), "20001", "", "", "", "", false, "0");
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.detail_page_new_title);
        for (int i = 0; i < 500 && !"长街".contentEquals(title.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View card = detail.findViewById(R.id.detial_main_layout);
        Finger.tap(card);
        assertFalse(detail.isFinishing());
        int[] at = new int[2];
        card.getLocationInWindow(at);
        Finger.tapAt(card, at[0] / 2f, at[1] / 2f);
        assertTrue(detail.isFinishing());
    }

    /** A series opens with the download service bound, and one tap on an episode's cell downloads it. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void seriesCellDownloadsOnFirstTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 1000000, 1000000);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        DownloadService.DownIBinder binder = (DownloadService.DownIBinder) service.onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), binder);

        ActivityManager.gotoDetailActivity(app, "20001", "", "", "", "1", false, "0");
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.detail_page_new_title);
        long end = System.currentTimeMillis() + 10000;
        while (!"长街".contentEquals(title.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // the details scroll in the page's card: a finger brings 下载 up, moving them to their end
        Finger.drag(detail.findViewById(R.id.detail_page_new_scroll), 0, -600);
        Finger.tap(detail.findViewById(R.id.detail_page_new_btn_download));
        GridView grid = (GridView) detail.findViewById(R.id.detail_page_new_seriesDownload).findViewById(R.id.detail_series_gridview);
        Finger.tap(grid.getChildAt(0));
        // a list runs the item's click once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        // the album page hands the episode to the download service
        Intent added = shadowOf(app).getNextStartedService();
        while (added != null && !"add_to_download".equals(added.getAction())) {
            added = shadowOf(app).getNextStartedService();
        }
        assertEquals("200011", ((DownLoadInfo) added.getParcelableExtra("extra_downloadinfo")).getVideoid());
    }
}
