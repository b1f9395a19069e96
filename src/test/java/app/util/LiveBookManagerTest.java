package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.core.BaseApplication;
import com.letv.core.bean.LiveResultInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.content.ContentServer;
import stubs.content.LiveContent;

/** Booking a programme of a channel's list: the server takes it, it is stored on the device, and cancelling removes both. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LiveBookManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void bookThenCancel() throws Exception {
        final List<LiveResultInfo> results = new ArrayList<LiveResultInfo>();
        BaseApplication app = BaseApplication.getInstance();
        // the arguments as the programme list adapters pass them
        LiveBookManager.getInstance().bookLive(app, "2026-12-14 20:00:00", "2026-12-14 21:00:00", "Evening news", "cctv1",
                "CCTV-1", "42", new LiveBookManager.BookCallback() {
                    @Override
                    public void onResult(LiveResultInfo info) {
                        results.add(info);
                    }
                });
        waitFor(results, 1);
        assertEquals("1", results.get(0).result);
        assertEquals(1, LiveContent.BOOKINGS.size());
        assertTrue(LiveBookApi.hasBook("Evening news", "CCTV-1", "cctv1", "2026-12-14 20:00"));

        LiveBookManager.getInstance().cancelBook(app, "2026-12-14 20:00:00", "Evening news", "cctv1", "CCTV-1", "42",
                new LiveBookManager.CancelCallback() {
                    @Override
                    public void onResult(LiveResultInfo info) {
                        results.add(info);
                    }
                });
        waitFor(results, 2);
        assertEquals("1", results.get(1).result);
        assertEquals(0, LiveContent.BOOKINGS.size());
        assertFalse(LiveBookApi.hasBook("Evening news", "CCTV-1", "cctv1", "2026-12-14 20:00"));
    }

    private static void waitFor(List<LiveResultInfo> results, int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, results.size());
    }
}
