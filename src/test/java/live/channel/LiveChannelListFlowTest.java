package live.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.android.client.live.bean.LiveLunboTabsBean;
import com.letv.core.BaseApplication;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.constant.LiveRoomConstant;
import com.letv.core.db.DBManager;
import com.letv.core.utils.LiveLunboUtils;
import com.letv.core.utils.RxBus;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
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

    /** A catalog whose tabs come out of sort order reaches the subscribers already sorted, highest sort first. */
    @Test
    public void theTabsEventCarriesTheSortedTabs() throws Exception {
        ContentServer.start();
        final byte[] catalog = ("{\"header\":{\"status\":1,\"markid\":\"1\"},\"body\":{\"data\":["
                + "{\"name\":\"Sports\",\"code\":3,\"sort\":1},{\"name\":\"Carousel\",\"code\":1,\"sort\":3},"
                + "{\"name\":\"Satellite\",\"code\":2,\"sort\":2}]}}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, catalog.length);
            exchange.getResponseBody().write(catalog);
            exchange.close();
        });
        server.start();
        String content = System.getProperty(ContentServer.SERVER_PROPERTY);
        System.setProperty(ContentServer.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        final List<String> names = new CopyOnWriteArrayList<String>();
        Subscription subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof LiveChannelListFlow.TabsEvent && names.isEmpty()) {
                    // the order as the event arrives
                    for (LiveLunboTabsBean.LunboTabsItem tab : ((LiveChannelListFlow.TabsEvent) event).tabs.mTabsList) {
                        names.add(tab.mName);
                    }
                }
            }
        });
        try {
            new LiveChannelListFlow("live-test").requestLunboTabs();
            for (int i = 0; i < 500 && names.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            subscription.unsubscribe();
            System.setProperty(ContentServer.SERVER_PROPERTY, content);
            server.stop(0);
        }
        assertEquals(Arrays.asList("Carousel", "Satellite", "Sports"), new ArrayList<String>(names));
    }
}
