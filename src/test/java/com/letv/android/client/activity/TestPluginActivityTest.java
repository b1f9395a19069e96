package com.letv.android.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestPluginActivityTest {

    /** A lite-play start shows the vid and closes; isliteplay=false keeps the screen. */
    @Test
    public void litePlayShowsTheVidAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestPluginActivity.class).putExtra("vid", 42);
        TestPluginActivity activity = Robolectric.buildActivity(TestPluginActivity.class, intent).setup().get();
        assertEquals("vid:42", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        intent = new Intent(RuntimeEnvironment.getApplication(), TestPluginActivity.class).putExtra("isliteplay", false);
        assertFalse(Robolectric.buildActivity(TestPluginActivity.class, intent).setup().get().isFinishing());
    }
}
