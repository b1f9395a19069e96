package com.letv.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class LetvApplicationTest {

    /** The start loads what assets/static.txt lists: their tasks are there before any message is sent. */
    @Test
    public void startRegistersTheStaticTasks() {
        assertTrue(LeMessageManager.getInstance().isRegistered(6));
        assertTrue(LeMessageManager.getInstance().isRegistered(12004));
        assertSame(RuntimeEnvironment.getApplication(),
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(6)).getData());
        assertEquals(Boolean.FALSE, LeMessageManager.getInstance().dispatchMessage(new LeMessage(8)).getData());

        LeMessageManager.getInstance().dispatchMessage(new LeMessage(12004));
        assertTrue(BaseApplication.getInstance().isPush());
    }
}
