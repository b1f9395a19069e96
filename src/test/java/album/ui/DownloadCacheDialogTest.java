package album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.letv.android.client.album.R;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;
import com.letv.download.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The confirm box of caching while watching: continue leaves the downloads, pause stops them all. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCacheDialogTest {

    private ServiceController<DownloadService> service;

    /** Hands the commands that DownloadManager sent to the download service, as Android would. */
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

    private static DownloadCacheDialog open(Activity activity, final List<Boolean> choices) {
        DownloadCacheDialog dialog = new DownloadCacheDialog(activity);
        dialog.setListener(new DownloadCacheDialog.OnChoiceListener() {
            @Override
            public void onChoice(boolean isStoped) {
                choices.add(isStoped);
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void continueLeavesTheDownloadsAndPauseStopsThemAll() {
        DownloadVideo video = new DownloadVideo();
        video.setVid(2001);
        video.setAid(88);
        video.setName("episode 1");
        video.setDownloadUrl("http://video.example.com/download/episode.mp4");
        DownloadManager.INSTANCE.addDownload(video);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // left waiting in the list
        assertEquals(0, DownloadManager.INSTANCE.getDownloadVideo(2001).getState());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> choices = new ArrayList<>();
        DownloadCacheDialog dialog = open(activity, choices);
        dialog.findViewById(R.id.download_continue).performClick();
        deliver();
        assertFalse(dialog.isShowing());
        assertEquals(0, DownloadManager.INSTANCE.getDownloadVideo(2001).getState());

        dialog = open(activity, choices);
        dialog.findViewById(R.id.download_pause).performClick();
        deliver();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(3, DownloadManager.INSTANCE.getDownloadVideo(2001).getState());
        assertEquals(activity.getString(R.string.already_stop_all_download), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(false, true), choices);
    }
}
