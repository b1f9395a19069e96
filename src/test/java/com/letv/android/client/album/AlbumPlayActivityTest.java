package com.letv.android.client.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.TipUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import launch.Finger;
import stubs.content.ContentServer;

/** An album opened by its config: the play page starts and shows the album's title from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AlbumPlayActivityTest {

    @Test
    public void opensTheAlbumAndShowsItsTitle() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(20001, 200011, 0, false)));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlbumPlayActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<AlbumPlayActivity> controller = Robolectric.buildActivity(AlbumPlayActivity.class, started).setup();
        AlbumPlayActivity activity = controller.get();
        try {
            // The page starts its video on the first window focus.
            activity.onWindowFocusChanged(true);

            View root = activity.getWindow().getDecorView();
            long end = System.currentTimeMillis() + 10000;
            while (!shows(root, "\u957f\u8857") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(shows(root, "\u957f\u8857"));
        } finally {
            // The page's manager and player stay registered until the page is destroyed.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theFloatBallThatTheStartTipsTurnOnShowsOverThePage() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        ContentServer.start();
        // the launcher loads the start-up data: the tips (80003 turns the play page's float ball on) and the float balls
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        long end = System.currentTimeMillis() + 10000;
        while (!("1".equals(TipUtils.getTipTitle("80003", "0")) && LetvApplication.getInstance().getmFloatBallBeanList() != null)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(20001, 200011, 0, false)));
        ActivityController<AlbumPlayActivity> controller = Robolectric.buildActivity(AlbumPlayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        try {
            controller.get().onWindowFocusChanged(true);
            // the ball of album 20001's page (stubs/data/player/floatball.json), once the video plays
            View root = controller.get().getWindow().getDecorView();
            end = System.currentTimeMillis() + 10000;
            while (!shows(root, "\u957f\u8857\u4e13\u4eab") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            assertTrue(shows(root, "\u957f\u8857\u4e13\u4eab"));
        } finally {
            controller.pause().stop().destroy();
            home.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An album the server does not know: the play page's error shows its message with its retry under it, both light on the black player. */
    @Test
    public void theErrorOfAnUnknownAlbumReadsOnTheBlackPlayer() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(99999, 999990, 0, false)));
        ActivityController<AlbumPlayActivity> controller = Robolectric.buildActivity(AlbumPlayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        try {
            AlbumPlayActivity activity = controller.get();
            activity.onWindowFocusChanged(true);
            long end = System.currentTimeMillis() + 10000;
            while ((activity.findViewById(R.id.request_error_btn) == null || !activity.findViewById(R.id.request_error_btn).isShown())
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            TextView message = activity.findViewById(R.id.request_error_text);
            TextView retry = activity.findViewById(R.id.request_error_btn);
            assertTrue(retry.isShown());
            assertTrue(retry.getTop() >= message.getBottom());
            assertTrue(Color.luminance(message.getCurrentTextColor()) > 0.5f);
            assertTrue(Color.luminance(retry.getCurrentTextColor()) > 0.5f);
        } finally {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A load error (no network at the start): once the network is back, 重试 asks for the video again and it plays. */
    @Test
    public void retryOnALoadErrorRequestsTheVideoAgain() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(20001, 200011, 0, false)));
        ActivityController<AlbumPlayActivity> controller = Robolectric.buildActivity(AlbumPlayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        try {
            AlbumPlayActivity activity = controller.get();
            activity.onWindowFocusChanged(true);
            waitUntil(() -> activity.findViewById(R.id.request_error_btn) != null && activity.findViewById(R.id.request_error_btn).isShown()
                    && activity.findViewById(R.id.request_error_btn).getWidth() > 0);
            View retry = activity.findViewById(R.id.request_error_btn);
            shadowOf(connectivity).setActiveNetworkInfo(network);
            Finger.tap(retry);
            AlbumPlayManager manager = AlbumPlayManager.getInstance(activity);
            waitUntil(() -> manager.albumFragment.isPlaying());
            assertTrue(manager.albumFragment.isPlaying());
            assertFalse(retry.isShown());
        } finally {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Idles the page until the condition holds, at most 500 times; the server answers on other threads. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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
}
