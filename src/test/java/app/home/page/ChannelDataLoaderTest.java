package app.home.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.bean.ChannelListBean;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.bean.channel.ChannelHomeBean;
import com.letv.core.bean.channel.TopList;
import com.letv.core.pagecard.PageCardFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelDataLoaderTest {

    /** A channel page: with the card layouts, the channel's focus and its block come from the server. */
    @Test
    public void loadsAChannelPage() throws Exception {
        ContentServer.start();
        final PageCardListBean[] card = new PageCardListBean[1];
        PageCardFetcher.fetchPageCard(RuntimeEnvironment.getApplication(), new PageCardFetcher.PageCardCallback() {
            @Override
            public void onFetch(PageCardListBean pageCardListBean) {
                card[0] = pageCardListBean;
            }
        });
        waitFor(card);
        assertNotNull(card[0]);

        final ChannelListBean.Channel channel = new ChannelListBean.Channel();
        channel.id = 1;
        channel.pageid = "1001";
        final ChannelHomeBean[] page = new ChannelHomeBean[1];
        final boolean[] fromNet = new boolean[1];
        ChannelDataLoader loader = new ChannelDataLoader(RuntimeEnvironment.getApplication(), 0, null, false);
        loader.setCallback(new ChannelDataLoader.Callback() {
            @Override
            public ChannelListBean.Channel getChannel() {
                return channel;
            }

            @Override
            public void onChannelSuccess(ChannelHomeBean bean, boolean isRefrence, boolean isLoadingMore, boolean isFromNet) {
                page[0] = bean;
                fromNet[0] = isFromNet;
            }

            @Override
            public void onTopListLoaded(TopList topList, boolean isFromDb) {
            }
        });
        loader.requestChannelData(true, false, 1, card[0]);
        waitFor(page);
        assertNotNull(page[0]);
        assertTrue(fromNet[0]);
        assertEquals(1, page[0].focus.size());
        assertEquals(1, page[0].block.size());
        assertEquals(5, page[0].block.get(0).list.size());
        assertEquals(100010, page[0].block.get(0).list.get(0).vid);
    }

    private static void waitFor(Object[] result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
