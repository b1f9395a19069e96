package player.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.messagemodel.AlbumTask;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/**
 * The album page answers the other modules on the message bus: message 199 hands out its album
 * protocol, which tells the video that plays; the answers end with the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class DrameMexBridgeTest {

    @Test
    public void thePageTellsTheModulesItsVideo() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(20001, 200011, 0, false)));
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<AlbumPlayActivity> page = Robolectric.buildActivity(AlbumPlayActivity.class, started).setup();
        page.get().onWindowFocusChanged(true);
        AlbumPlayManager manager = AlbumPlayManager.getInstance(page.get());
        long end = System.currentTimeMillis() + 10000;
        while (manager.getCurrentPlayer().videoBean == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        AlbumTask.AlbumProtocol protocol = (AlbumTask.AlbumProtocol)
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(199)).getData();
        assertEquals("200011", protocol.getCurrVid());
        assertEquals("20001", protocol.getCurrPid());
        // leaving the page (finish) ends its answers
        page.get().finish();
        page.pause().stop().destroy();
        assertFalse(LeMessageManager.getInstance().isRegistered(199));
    }
}
