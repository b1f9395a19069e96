package live.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.letv.core.BaseApplication;
import com.letv.core.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.stats.PlayerContext;
import rx.Subscription;
import rx.functions.Action1;
import stubs.content.ContentServer;

/** Playing a TV channel on Wi-Fi: its play data from the server, then the stream's node from the dispatch server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LivePlayerFlowTest {

    @Test
    public void findsTheChannelsProgrammeAndPlayAddress() throws Exception {
        ContentServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        final List<Object> events = new CopyOnWriteArrayList<Object>();
        Subscription subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                events.add(event);
            }
        });
        LivePlayerFlow flow = new LivePlayerFlow(BaseApplication.getInstance(), false, false, false, 7L);
        flow.bindStatistics(new PlayerContext());
        flow.requestChannelPlay("101");
        LivePlayerFlow.ChannelInfoEvent info = null;
        LivePlayerFlow.PlayUrlEvent play = null;
        for (int i = 0; i < 500 && play == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Object event : events) {
                if (event instanceof LivePlayerFlow.ChannelInfoEvent) info = (LivePlayerFlow.ChannelInfoEvent) event;
                if (event instanceof LivePlayerFlow.PlayUrlEvent) play = (LivePlayerFlow.PlayUrlEvent) event;
            }
        }
        subscription.unsubscribe();
        assertNotNull(info);
        assertEquals(7L, info.liveId);
        assertEquals("Movie Carousel", info.channel.channelName);
        assertEquals("Night Train", info.program.title);
        assertNotNull(String.valueOf(events), play);
        assertEquals(7L, play.liveId);
        assertTrue(play.playUrl, play.playUrl.endsWith("/live/media/lb_movie.m3u8"));
    }
}
