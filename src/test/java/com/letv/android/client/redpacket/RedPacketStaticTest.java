package com.letv.android.client.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.letv.android.client.commonlib.bean.RedPacketFrom;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.redpacketsdk.bean.EntryLocation;
import com.letv.redpacketsdk.bean.RedPacketBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.syrenex.RedPacketController;
import e8.RedPacketSdkClient;

/**
 * A page asks the bus for its red-packet entry (message 605, as LetvBaseActivity does): the entry
 * shows only where the service's red packet may show, and the teardown (607) takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketStaticTest {

    @After
    public void tearDown() {
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(607));
    }

    private RedPacketController entryOn(Activity page) {
        LeMessage message = new LeMessage(605);
        message.setContext(page);
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(message);
        assertTrue(LeResponseMessage.checkResponseMessageValidity(response, RedPacketController.class));
        return (RedPacketController) response.getData();
    }

    @Test
    public void entryShowsOnlyInTheRedPacketsChannels() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RedPacketController nothingHeld = entryOn(page);
        nothingHeld.setSource(new RedPacketFrom(3));
        assertFalse(nothingHeld.isRedPacketOpened());
        assertNull(nothingHeld.getRedPacketInfo());

        RedPacketBean bean = new RedPacketBean();
        bean.id = "rp7";
        bean.title = "新年红包";
        EntryLocation channels = new EntryLocation();
        channels.extendRange = "2";
        channels.extendCid = "1,2";
        RedPacketSdkClient.getInstance().grant(bean, channels);

        RedPacketController entry = entryOn(page);
        RedPacketFrom otherChannel = new RedPacketFrom(3);
        otherChannel.cid = "11";
        entry.setSource(otherChannel);
        assertFalse(entry.isRedPacketOpened());

        RedPacketFrom film = new RedPacketFrom(3);
        film.cid = "1";
        entry.setSource(film);
        assertTrue(entry.isRedPacketOpened());
        assertEquals("rp7", entry.getRedPacketInfo().label);

        LeMessageManager.getInstance().dispatchMessage(new LeMessage(607));
        assertNull(entry.getRedPacketInfo());
    }

    @Test
    public void releaseBuildKeepsTheSdkOutOfDebugMode() throws Exception {
        // what the home page does at start: report the device to the red-packet service (606)
        LeMessageManager.getInstance().dispatchMessage(RuntimeEnvironment.getApplication(), new LeMessage(606));

        java.lang.reflect.Field debugMode = RedPacketSdkClient.class.getDeclaredField("debugMode");
        debugMode.setAccessible(true);
        assertTrue(RedPacketSdkClient.getInstance().isInited());
        assertFalse(debugMode.getBoolean(RedPacketSdkClient.getInstance()));
    }
}
