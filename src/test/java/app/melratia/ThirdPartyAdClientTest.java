package app.melratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.client.letvadthird.R;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.manager.StaticClassHelper;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.syrenex.AdBanner;
import stubs.content.ContentServer;

/** An ad position's ad from the ad stand-in, through the client that message 3400 hands out, shown in its style. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ThirdPartyAdClientTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Before
    public void enableThirdPartyAds() {
        // what LetvApplication does at start: read the static registrations (static.txt)
        StaticClassHelper.loadStaticTxt();
        // the server-side switch of third-party ads
        BaseApplication.getInstance().getSharedPreferences(com.letv.core.db.PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean("melraTiaEnable", true).commit();
    }

    private static AdBanner client(Activity activity) {
        Bundle extras = new Bundle();
        extras.putString("statistic_fl", "h47");
        extras.putString("statistic_pageid", "p1");
        return (AdBanner) LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(3400, extras)).getData();
    }

    private static void runUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void positionsAdIsShownInItsStyle() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBanner banner = client(activity);
        final ViewGroup parent = (ViewGroup) banner.getAdView();

        banner.setAdUrl("1001");
        runUntil(() -> parent.getChildCount() > 0 && parent.findViewById(R.id.ad_third_root).getVisibility() == View.VISIBLE);

        View root = parent.findViewById(R.id.ad_third_root);
        assertEquals(View.VISIBLE, root.getVisibility());
        // the vendor of a position served through the api is shown as its label
        assertEquals("letv", ((TextView) parent.findViewById(R.id.ad_from)).getText().toString());
    }

    @Test
    public void positionWithNoAdLetsThePlayerGoOn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBanner banner = client(activity);
        banner.getAdView();
        final boolean[] started = new boolean[1];

        banner.loadAd("9999", new AdBanner.AdCallback() {
            @Override
            public void onAdProgress(int progress) {
            }

            @Override
            public void onAdStart() {
                started[0] = true;
            }

            @Override
            public void onAdFinish() {
            }
        });
        runUntil(() -> started[0]);

        assertTrue(started[0]);
    }
}
