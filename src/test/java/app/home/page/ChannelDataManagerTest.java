package app.home.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.bean.ChannelListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelDataManagerTest {

    /** The home tabs come from the channel list the server gives, and are kept for the next ask. */
    @Test
    public void loadsTheChannelsOnceAndKeepsThem() throws Exception {
        ContentServer.start();
        final ChannelListBean[] got = new ChannelListBean[2];
        ChannelDataManager manager = ChannelDataManager.getInstance();
        manager.clearCache();
        manager.loadChannels(RuntimeEnvironment.getApplication(), true, new ChannelDataManager.ChannelDataCallback() {
            @Override
            public void onChannelsLoaded(ChannelListBean data) {
                got[0] = data;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (got[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(got[0]);
        // the home page's own channel first, then the data's channels
        assertEquals(3000, got[0].listChannel.get(0).id);
        assertEquals("\u7535\u5f71", got[0].listChannel.get(1).name);

        manager.loadChannels(RuntimeEnvironment.getApplication(), false, new ChannelDataManager.ChannelDataCallback() {
            @Override
            public void onChannelsLoaded(ChannelListBean data) {
                got[1] = data;
            }
        });
        assertSame(got[0], got[1]);
    }
}
