package app.home.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.bean.HomePageBean;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.PageCardListBean;
import com.letv.core.pagecard.PageCardFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTaskTest {

    /** The home page: the card layouts, then the page's focus, one block a channel and the live block, from the server. */
    @Test
    public void loadsTheHomePageWithItsCards() throws Exception {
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

        final LetvBaseBean[] page = new LetvBaseBean[1];
        FirstPageTask task = new FirstPageTask(RuntimeEnvironment.getApplication());
        task.setListener(new FirstPageTask.FirstPageListener() {
            @Override
            public void onDataReady(LetvBaseBean data, boolean isNetData) {
                page[0] = data;
            }
        });
        task.requestHomePage(card[0], true);
        waitFor(page);
        assertTrue(String.valueOf(page[0]), page[0] instanceof HomePageBean);
        HomePageBean home = (HomePageBean) page[0];
        assertEquals(3, home.focus.size());
        assertEquals(4, home.block.size());
        assertEquals("\u7535\u5f71", home.block.get(0).blockname);
        assertEquals(5, home.block.get(0).list.size());
        assertEquals(100010, home.block.get(0).list.get(0).vid);
    }

    private static void waitFor(Object[] result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
