package com.letv.android.remotedevice.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.letv.android.remotedevice.dataSend.DataSendListener;
import com.letv.android.remotedevice.dataSend.SendUtils;
import com.letv.core.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.tv.StandInTv;

/** TV remote: the phone connects to the TV's command port, heartbeats it, and a command it sends is acknowledged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EngineTest {

    @Test
    public void connectsHeartbeatsAndGetsTheCommandAcknowledged() throws Exception {
        StandInTv tv = new StandInTv(Constants.serviceTCPPort);
        Engine engine = Engine.getInstance();
        engine.initURL = "127.0.0.1";
        try {
            assertTrue(engine.startHartService(BaseApplication.getInstance()));
            for (int i = 0; i < 50 && tv.received.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("hart", tv.received.get(0).getString("action"));
            Thread.sleep(300);

            final CountDownLatch acked = new CountDownLatch(1);
            String seq = engine.createSeq();
            SendUtils.getInstance().sendTCPData(seq, "{\"action\":\"key\",\"hart_seq\":\"" + seq + "\"}", 8000, new DataSendListener() {
                @Override
                public void onSuccess(String s) {
                    acked.countDown();
                }

                @Override
                public void onTimeOut(String s) {
                }
            });
            assertTrue(acked.await(6, TimeUnit.SECONDS));
            assertEquals("key", tv.received.get(1).getString("action"));
        } finally {
            engine.stopHartService();
            tv.stop();
        }
    }

    /** With no TV listening, a second start fails as the first did, and starts no threads on the dead socket. */
    @Test
    public void aFailedConnectIsNotTakenForALiveOneOnTheNextStart() {
        Engine engine = Engine.getInstance();
        engine.initURL = "127.0.0.1";
        try {
            assertFalse(engine.startHartService(BaseApplication.getInstance()));
            assertFalse(engine.startHartService(BaseApplication.getInstance()));
        } finally {
            engine.stopHartService();
        }
    }
}
