package playinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.letv.ads.ex.ui.AdPlayFragmentProxy;
import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.content.ContentServer;

/** The album page's flow asks the server for the video's play address and hands it to the player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class VideoPlayInfoTest {

    @Test
    public void thePlayAddressOfTheVideoReachesThePlayer() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(20001, 200011, 0, false)));
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<AlbumPlayActivity> page = Robolectric.buildActivity(AlbumPlayActivity.class, started).setup();
        // The page starts its video on the first window focus.
        page.get().onWindowFocusChanged(true);
        AlbumPlayManager manager = AlbumPlayManager.getInstance(page.get());

        long end = System.currentTimeMillis() + 10000;
        while (!reachedPlayer(manager) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        VideoPlayInfo flow = manager.getCurrentPlayer();
        assertNotNull(flow.playUrl);
        assertTrue(flow.playUrl, flow.playUrl.contains("/video/200011_"));
        assertEquals(flow.playUrl, manager.albumFragment.player.videoUri.toString());
        page.pause().stop().destroy();
    }

    /** A play asks for its front ad first (none comes, the video plays); a pause asks for the pause ad. */
    @Test
    public void thePlayAsksTheFrontAdAndThePauseThePauseAd() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        ContentServer.start();
        AdPlayFragmentProxy.ASKED.clear();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(20001, 200011, 0, false)));
        ActivityController<AlbumPlayActivity> page = Robolectric.buildActivity(AlbumPlayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        page.get().onWindowFocusChanged(true);
        AlbumPlayManager manager = AlbumPlayManager.getInstance(page.get());
        long end = System.currentTimeMillis() + 10000;
        while (!manager.albumFragment.isPlaying() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(manager.albumFragment.isPlaying());
        // (a flow that another test's plug-in download restarts may ask again: the first ask is this play's)
        assertEquals("front 200011", AdPlayFragmentProxy.ASKED.get(0));

        page.get().findViewById(R.id.media_controller_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pause", AdPlayFragmentProxy.ASKED.get(AdPlayFragmentProxy.ASKED.size() - 1));
        page.get().finish();
        page.pause().stop().destroy();
    }

    private static boolean reachedPlayer(AlbumPlayManager manager) {
        return manager.albumFragment != null && manager.albumFragment.player != null
                && manager.albumFragment.player.videoUri != null;
    }
}
