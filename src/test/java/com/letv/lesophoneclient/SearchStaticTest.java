package com.letv.lesophoneclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.letv.android.client.search.SearchStatic;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.lesophoneclient.db.LesoParam;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search module's message-bus tasks, registered by SearchStatic. */
@RunWith(RobolectricTestRunner.class)
public class SearchStaticTest {

    @Test
    public void task1803OpensTheSearchScreenWithTheKeyword() throws Exception {
        new SearchStatic();
        Application app = RuntimeEnvironment.getApplication();
        LesoParam param = new LesoParam();
        param.keyWord = "远山";
        param.from = "mobile_09";
        LeMessageManager.getInstance().dispatchMessage(app, new LeMessage(1803, param));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("远山", next.getStringExtra("keyWord"));
    }
}
