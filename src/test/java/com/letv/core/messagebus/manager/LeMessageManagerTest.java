package com.letv.core.messagebus.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.letv.core.BaseApplication;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.messagebus.task.LeMessageTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LeMessageManagerTest {

    /** A task registered under an id answers what another module dispatches to it, until unregistered. */
    @Test
    public void dispatchReachesTheRegisteredTaskAndReturnsItsResponse() {
        LeMessageManager bus = LeMessageManager.getInstance();
        bus.registerTask(new LeMessageTask(90001, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                return new LeResponseMessage(90001, message.getContext() + ":" + message.getData());
            }
        }));
        Context context = RuntimeEnvironment.getApplication();

        LeResponseMessage response = bus.dispatchMessage(context, new LeMessage(90001, "vid=7"));

        assertEquals(context + ":vid=7", response.getData());
        bus.unRegister(90001);
        assertNull(bus.dispatchMessage(new LeMessage(90001, "vid=7")));
    }

    /** What is sent by Rx from any thread reaches the id's subscribers on the main thread. */
    @Test
    public void rxMessagesReachSubscribersOnTheMainThread() throws Exception {
        final LeMessageManager bus = LeMessageManager.getInstance();
        final List<Object> received = new ArrayList<Object>();
        final List<Thread> threads = new ArrayList<Thread>();
        LeSubject subject = bus.registerRxOnMainThread(90002).subscribe(new Action1<LeResponseMessage>() {
            @Override
            public void call(LeResponseMessage message) {
                received.add(message.getData());
                threads.add(Thread.currentThread());
            }
        });

        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                bus.sendMessageByRx(new LeResponseMessage(90002, "refresh"));
            }
        });
        sender.start();
        sender.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("refresh", received.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        bus.unregisterRx(subject);
        bus.sendMessageByRx(90002);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.size() == 1);
    }
}
