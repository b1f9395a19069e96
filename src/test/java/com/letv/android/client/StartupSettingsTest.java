package com.letv.android.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.syrenex.AdBanner;
import stubs.content.ContentServer;

/** The app's start reads the start-up settings, whose ad switch lets a card ask the ad server for its ad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class StartupSettingsTest {

    @BeforeClass
    public static void server() throws Exception {
        // up before the app starts, as the servers are
        ContentServer.start();
    }

    @Test
    public void aCardsAdIsAskedOnceTheSettingsAreRead() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("statistic_fl", "h47");
        extras.putString("statistic_pageid", "p1");
        // the start-up settings come in off the main thread
        for (int i = 0; i < 500 && !PreferencesManager.getInstance().getMelraTiaEnable(); i++) {
            Thread.sleep(10);
        }
        // what the home page's card adapter does for a block's ad position
        AdBanner banner = (AdBanner) LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(3400, extras)).getData();
        banner.getAdView();
        banner.setSlot("1001");
        for (int i = 0; i < 500 && banner.getData() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Summer film festival", banner.getData().title);
    }
}
