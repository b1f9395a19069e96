package live.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.BaseApplication;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.constant.LiveRoomConstant;
import com.letv.core.db.DBManager;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;
import rx.functions.Action1;
import stubs.content.ContentServer;

/** The TV channel list: the catalog's tabs, then the carousel tab's channels from the server, kept in the database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LiveChannelListFlowTest {

    @Test
    public void loadsTheTabsAndTheCarouselChannels() throws Exception {
        ContentServer.start();
        final List<Object> events = new CopyOnWriteArrayList<Object>();
        Subscription subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                events.add(event);
            }
        });
        int lunbo = LiveRoomConstant.LIVE_INDEX_LUNBO;
        new LiveChannelListFlow("live-test").init(lunbo, true, lunbo);
        LiveChannelListFlow.ChannelListEvent list = null;
        LiveChannelListFlow.TabsEvent tabs = null;
        for (int i = 0; i < 500 && list == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Object event : events) {
                if (event instanceof LiveChannelListFlow.TabsEvent) tabs = (LiveChannelListFlow.TabsEvent) event;
                if (event instanceof LiveChannelListFlow.ChannelListEvent) list = (LiveChannelListFlow.ChannelListEvent) event;
            }
        }
        subscription.unsubscribe();
        assertNotNull(tabs);
        assertEquals(3, tabs.tabs.mTabsList.size());
        assertEquals("Carousel", tabs.tabs.mTabsList.get(0).mName);
        assertNotNull(list);
        assertEquals(2, list.channels.size());
        assertEquals("Movie Carousel", list.channels.get(0).channelName);
        assertEquals("Night Train", list.channels.get(0).cur.title);
        // the answer is also kept in the channel table
        int stored = 0;
        for (int i = 0; i < 500 && stored < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            stored = DBManager.getInstance().getChannelListTrace()
                    .getAllChannelList(LiveLunboUtils.getChannelDBType(lunbo)).mLiveBeanLeChannelList.size();
        }
        assertEquals(2, stored);
    }

    @Test
    public void aChannelTheServerNoLongerListsLeavesTheTable() throws Exception {
        ContentServer.start();
        final List<Object> events = new CopyOnWriteArrayList<Object>();
        Subscription subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                events.add(event);
            }
        });
        int lunbo = LiveRoomConstant.LIVE_INDEX_LUNBO;
        String type = LiveLunboUtils.getChannelDBType(lunbo);
        LiveBeanLeChannel gone = new LiveBeanLeChannel();
        gone.channelId = "9999";
        gone.numericKeys = "99";
        gone.channelName = "Closed Channel";
        DBManager.getInstance().getChannelListTrace().addToChannelList(gone, type);
        new LiveChannelListFlow("live-test").init(lunbo, true, lunbo);
        for (int i = 0; i < 500 && !events.contains(2800); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        subscription.unsubscribe();
        assertTrue(events.contains(2800));
        List<LiveBeanLeChannel> stored = DBManager.getInstance().getChannelListTrace().getAllChannelList(type).mLiveBeanLeChannelList;
        assertEquals(2, stored.size());
        for (LiveBeanLeChannel channel : stored) assertNotEquals("9999", channel.channelId);
    }
}
