package app.melratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.client.letvadthird.R;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.manager.StaticClassHelper;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.UIsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

    /** What message 245 told the start page about its splash ad. */
    private final List<Object> splashStates = new ArrayList<Object>();

    @After
    public void stopListening() {
        LeMessageManager.getInstance().unRegister(245);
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
        // the label 广告, and the vendor of a position served through the api beside it
        assertEquals(activity.getString(R.string.ads_label), ((TextView) parent.findViewById(R.id.pause_ad_textview)).getText().toString());
        assertEquals("letv", ((TextView) parent.findViewById(R.id.ad_from)).getText().toString());
    }

    @Test
    public void homeCardsAdIsReadAsServed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AdBanner banner = client(activity);
        banner.getAdView();

        // what the home page's card adapter does for a block's ad position
        banner.setSlot("1001");
        runUntil(() -> banner.getData() != null);

        // what the card shows: its title, picture and vendor label
        assertEquals("Summer film festival", banner.getData().title);
        assertEquals("http://127.0.0.1/ads/1001.png", banner.getData().imageUrl);
        assertEquals("letv", banner.getData().platform);
    }

    @Test
    public void splashShowsTheServedPicture() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBanner banner = client(activity);
        final ViewGroup parent = (ViewGroup) banner.getAdView();

        banner.setAdCode("1001");
        runUntil(() -> parent.getChildCount() > 0 && parent.findViewById(R.id.ad_third_root).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, parent.findViewById(R.id.ad_third_root).getVisibility());
        assertEquals(View.VISIBLE, parent.findViewById(R.id.ad_close_textview).getVisibility());
    }

    @Test
    public void positionWithNoSdkAdShowsNoFrame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBanner banner = client(activity);
        final ViewGroup parent = (ViewGroup) banner.getAdView();

        // a large-picture position that the Toutiao SDK fills; its stand-in has no ad
        banner.setAdUrl("1003");
        runUntil(() -> parent.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, parent.findViewById(R.id.ad_third_root).getVisibility());
    }

    @Test
    public void splashWithNoSdkAdLetsTheStartPageGoOn() throws Exception {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(245, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                splashStates.add(message.getData());
                return null;
            }
        }));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBanner banner = client(activity);
        final ViewGroup parent = (ViewGroup) banner.getAdView();

        // a splash position that the Toutiao SDK fills; its stand-in has no ad
        banner.setAdCode("1003");
        runUntil(() -> !splashStates.isEmpty());

        assertEquals("[3]", splashStates.toString());
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void frontAdCountsDownAndLetsThePlayerGoOn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBanner banner = client(activity);
        final ViewGroup parent = (ViewGroup) banner.getAdView();
        final List<String> events = new ArrayList<String>();

        banner.loadAd("1004", new AdBanner.AdCallback() {
            @Override
            public void onAdProgress(int progress) {
            }

            @Override
            public void onAdStart() {
                events.add("start");
            }

            @Override
            public void onAdFinish() {
                events.add("finish");
            }
        });
        runUntil(() -> parent.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("New season starts Friday", ((TextView) parent.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("15", ((TextView) parent.findViewById(R.id.countdown_time_textview)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.SECONDS);
        assertEquals("[finish]", events.toString());
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void eachStyleShowsTheServedTitle() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // left picture with text, text above a picture, picture with text, the count-down after a video
        String[][] positions = {{"1002", "Music live tonight"}, {"1005", "Cooking with friends"}, {"1006", "Football weekend"},
                {"1007", "Next: the final episode"}};
        for (final String[] position : positions) {
            AdBanner banner = client(activity);
            final ViewGroup parent = (ViewGroup) banner.getAdView();
            banner.setAdUrl(position[0]);
            runUntil(() -> shows(parent, position[1]));
            assertTrue(position[0], shows(parent, position[1]));
        }
    }

    @Test
    public void positionWithoutStatisticFlagStillShowsItsAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("statistic_pageid", "p1");
        AdBanner banner = (AdBanner) LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(3400, extras)).getData();
        final ViewGroup parent = (ViewGroup) banner.getAdView();

        // a left-picture position (type 2), asked by a page that gives no statistic flag
        banner.setAdUrl("1002");
        runUntil(() -> shows(parent, "Music live tonight"));

        assertTrue(shows(parent, "Music live tonight"));
    }

    @Test
    public void albumBannerPositionShowsTheWidePicture() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        // what the album page's half banner asks with
        extras.putString("statistic_fl", "h43");
        extras.putString("statistic_pageid", "p1");
        AdBanner banner = (AdBanner) LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(3400, extras)).getData();
        final ViewGroup parent = (ViewGroup) banner.getAdView();

        banner.setAdUrl("1002");
        runUntil(() -> shows(parent, "Music live tonight"));

        ViewGroup.LayoutParams box = parent.findViewById(R.id.rr_imv).getLayoutParams();
        assertEquals(UIsUtils.dipToPx(132.0f), box.width);
        assertEquals(UIsUtils.dipToPx(74.0f), box.height);
    }

    @Test
    public void tapOnAnAdOpensItsPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBanner banner = client(activity);
        final ViewGroup parent = (ViewGroup) banner.getAdView();
        banner.setAdUrl("1005");
        runUntil(() -> shows(parent, "Cooking with friends"));

        View ad = parent.getChildAt(0);
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));

        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/ads/1005.html", page.getStringExtra("url"));
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
