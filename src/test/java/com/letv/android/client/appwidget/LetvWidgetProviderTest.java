package com.letv.android.client.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import com.letv.android.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubs.content.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class LetvWidgetProviderTest {

    /** The widget fills its four cards from the server; a tap on a card opens the card's video. */
    @Test
    public void fillsTheCardsAndOpensTheTappedOne() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.createWidget(LetvWidgetProvider.class, R.layout.widget_letv_big);

        // the cards come back from the server into the click intents of the widget's four slots
        Intent slot = new Intent(app, LetvWidgetProvider.class).setAction("com.letv.android.client.widget1.onclick");
        Intent tap = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            PendingIntent pending = PendingIntent.getBroadcast(app, 0, slot, PendingIntent.FLAG_NO_CREATE);
            tap = pending == null ? null : shadowOf(pending).getSavedIntent();
            if (tap != null && tap.hasExtra("letv_widget_data")) {
                break;
            }
            Thread.sleep(10);
        }
        LetvWidgetCardBean card = (LetvWidgetCardBean) tap.getSerializableExtra("letv_widget_data");
        assertEquals("\u8fdc\u5c71", card.getTitle());

        new LetvWidgetProvider().onReceive(app, tap);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(started.getDataString(), started.getDataString().contains("actionType=10&vid=100010&pid=10001"));
    }
}
