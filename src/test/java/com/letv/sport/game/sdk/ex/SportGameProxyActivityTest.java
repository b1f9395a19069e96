package com.letv.sport.game.sdk.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The game centre's proxy screens start the plug-in screen their intent names, with its extras. */
@RunWith(RobolectricTestRunner.class)
public class SportGameProxyActivityTest {

    @Test
    public void startsTheNamedPluginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SportGameMainProxyActivity.class);
        intent.putExtra("extra.jarname", "LetvGameCenter.apk");
        intent.putExtra("extra.packagename", "com.letv.yys.flow.activity");
        intent.putExtra("extra.class", "TestActivity");
        intent.putExtra("title", "games");
        ActivityController<SportGameMainProxyActivity> proxy = Robolectric.buildActivity(SportGameMainProxyActivity.class, intent).create();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.letv.yys.flow.activity.TestActivity", started.getComponent().getClassName());
        assertEquals("games", started.getStringExtra("title"));
        assertTrue(proxy.get().isFinishing());

        Intent missing = new Intent(intent).setClass(app, SportGameDetailProxyActivity.class).putExtra("extra.class", "NoSuchGameActivity");
        Robolectric.buildActivity(SportGameDetailProxyActivity.class, missing).create();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
