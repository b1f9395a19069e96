package com.letv.marlindrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.letv.android.client.LetvApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Task 2201 runs DRM for a play address and answers on 2202; without a DRM address the answer is empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class MarlinDrmStaticTest {

    @Test
    public void drmRequestIsAnsweredOn2202() {
        final List<Object> answers = new ArrayList<>();
        LeMessageManager.getInstance().registerTask(new LeMessageTask(2202, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                answers.add(message.getData());
                return null;
            }
        }));
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://127.0.0.1:8080/video/7.m3u8");
        bundle.putString("drmToken", "t");
        bundle.putString("drmVideoType", "1");

        assertNull(LeMessageManager.getInstance().dispatchMessage(new LeMessage(2201, bundle)));
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(2201, "not a bundle"));

        assertEquals(2, answers.size());
        assertEquals("", answers.get(0));
        assertEquals("", answers.get(1));
    }
}
