package com.letv.android.client.pad.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.AlbumDetailActivity;
import com.letv.android.client.pad.domain.PlayHistoryInfo;
import com.letv.android.client.pad.provider.DBUtils;
import com.letv.android.client.pad.service.DownloadService;
import com.media.VideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import launch.Finger;
import stubs.content.ContentServer;

/** The album page's play button opens the player, which fetches the episode's file and plays it, and records the play. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void playButtonPlaysFirstEpisode() throws Exception {
        ActivityManager.gotoDetailActivity(RuntimeEnvironment.getApplication(), "20001", "", "", "", "", false, "0");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();
        // the host runs the download service that the page starts
        Robolectric.buildService(DownloadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        TextView title = (TextView) detail.findViewById(R.id.detail_page_new_title);
        waitFor(() -> "长街".contentEquals(title.getText()));
        Finger.tap(detail.findViewById(R.id.detail_page_new_btn_play));
        AlertDialog mobileNetwork = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (mobileNetwork != null && mobileNetwork.isShowing()) {
            Finger.tap(mobileNetwork.getButton(DialogInterface.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, play).setup();
        PlayActivity player = controller.get();
        RelativeLayout container = (RelativeLayout) player.findViewById(R.id.videoview_container);
        VideoView video = (VideoView) container.getChildAt(0);
        waitFor(video::isPlaying);
        assertEquals(2700 * 1000, video.getDuration());
        // leaving the player records the play; the history list replays the album from its id
        controller.pause();
        PlayHistoryInfo record = DBUtils.getPlayRecordList(RuntimeEnvironment.getApplication()).get(0);
        assertEquals("20001", record.getAlbumid());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
