package com.letv.android.client.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.LiveBookConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.LiveBookApi;

/** Message 1600, which the home page's live cards send after the server took a booking or a cancel: the device keeps or drops the booking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LiveBookStaticTest {

    @Test
    public void keepsAndDropsABooking() {
        BaseApplication app = BaseApplication.getInstance();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1600, new LiveBookConfig.LiveBookMessage(app,
                "Evening news", "CCTV-1", "cctv1", "2026-12-14 20:00:00", "2026-12-14 21:00:00", "42", 1, true)));
        assertTrue(LiveBookApi.hasBook("Evening news", "CCTV-1", "cctv1", "2026-12-14 20:00"));

        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1600, new LiveBookConfig.LiveBookMessage(app,
                "Evening news", "CCTV-1", "cctv1", "2026-12-14 20:00:00", null, null, 0, false)));
        assertFalse(LiveBookApi.hasBook("Evening news", "CCTV-1", "cctv1", "2026-12-14 20:00"));
    }
}
