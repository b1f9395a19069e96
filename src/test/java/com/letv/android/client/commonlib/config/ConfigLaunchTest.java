package com.letv.android.client.commonlib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starting a screen through its config class: message 1 starts the Activity registered for the config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ConfigLaunchTest {

    /** The screen the config is registered for in these tests (the app registers no transfer screen). */
    public static class TransferScreen extends Activity {
    }

    @Test
    public void configFromTheApplicationStartsItsScreenInANewTask() {
        Application app = BaseApplication.getInstance();
        BaseApplication.getInstance().registerActivity(VideoTransferEntryActivityConfig.class, TransferScreen.class);

        VideoTransferEntryActivityConfig.launch(app, "054_");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TransferScreen.class.getName(), started.getComponent().getClassName());
        assertEquals("054_", started.getStringExtra("from"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void configWithNoScreenStartsNothing() {
        Application app = BaseApplication.getInstance();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new HuyaPlayActivityConfig(app)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
