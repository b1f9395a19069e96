package com.letv.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.android.client.live.controller.LivePlayerController.ControllerVisibilityEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/** A burst on the bus (the live controller's show/hide events, sent on the main thread) reaches a main-thread subscriber whole. */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void aBurstReachesTheSubscriberWholeAndKeepsIt() {
        final List<Object> got = new ArrayList<Object>();
        Subscription subscription = RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        got.add(event);
                    }
                });
        // far more than observeOn's queue (rx.internal.util.RxRingBuffer.SIZE) before the main looper runs
        for (int i = 0; i < 1000; i++) {
            RxBus.getInstance().send(new ControllerVisibilityEvent(i % 2 == 0, false));
        }
        shadowOf(Looper.getMainLooper()).idle();
        RxBus.getInstance().send(2800);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1001, got.size());
        assertEquals(2800, got.get(1000));
        assertFalse(subscription.isUnsubscribed());
        subscription.unsubscribe();
    }
}
