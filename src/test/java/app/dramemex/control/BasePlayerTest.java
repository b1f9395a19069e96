package app.dramemex.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.media.IjkVideoView;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** With the new (ijk) core chosen in the settings, the album page plays its video on the ijk view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class BasePlayerTest {

    private ActivityController<AlbumPlayActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.get().finish();
            page.pause().stop().destroy();
        }
        newCore(false);
    }

    @Test
    public void theNewCorePlaysTheVideo() throws Exception {
        ContentServer.start();
        newCore(true);
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(20001, 200011, 0, false)));
        Intent started = shadowOf(app).getNextStartedActivity();
        page = Robolectric.buildActivity(AlbumPlayActivity.class, started).setup();
        page.get().onWindowFocusChanged(true);
        AlbumPlayManager manager = AlbumPlayManager.getInstance(page.get());

        long end = System.currentTimeMillis() + 10000;
        while (!playing(manager) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        BasePlayer player = manager.albumFragment.player;
        assertTrue(String.valueOf(player.mediaControl), player.mediaControl instanceof IjkVideoView);
        assertTrue(player.mediaControl.isPlaying());
        assertEquals(manager.getCurrentPlayer().playUrl, player.videoUri.toString());
    }

    private static boolean playing(AlbumPlayManager manager) {
        return manager.albumFragment != null && manager.albumFragment.player != null
                && manager.albumFragment.player.mediaControl != null
                && manager.albumFragment.player.mediaControl.isPlaying();
    }

    private static void newCore(boolean on) {
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean("newCoreEnable", on).commit();
    }
}
