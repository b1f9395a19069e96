package com.letv.android.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.android.home.R;

import com.letv.android.home.view.VipFocusViewPager;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import app.syrenex.PlaybackController;

import launch.Finger;
import launch.Screen;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.content.ContentServer;

/** The VIP channel (id 1000) of the home tabs: VipFragment shows the VIP page that the server serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class VipFragmentTest {

    @Test
    public void showsTheServedVipPage() throws Exception {
        ContentServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(MainTab.HOME.name());
        ViewPager pager = null;
        int vipPage = -1;
        for (int i = 0; i < 300 && vipPage < 0; i++) {
            idle(activity);
            pager = home.getView() == null ? null : (ViewPager) home.getView().findViewById(R.id.channel_detail_viewpager);
            for (int p = 0; pager != null && pager.getAdapter() != null && p < pager.getAdapter().getCount(); p++) {
                if ("\u4f1a\u5458".contentEquals(pager.getAdapter().getPageTitle(p))) {
                    vipPage = p;
                }
            }
        }
        assertTrue("no VIP tab", vipPage >= 0);
        pager.setCurrentItem(vipPage, false);
        String tree = "";
        Fragment vip = null;
        for (int i = 0; i < 300 && !tree.contains("\"\u957f\u8857\" shown"); i++) {
            idle(activity);
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page instanceof VipFragment) {
                    vip = page;
                }
            }
            tree = vip == null || vip.getView() == null ? "" : Screen.tree(vip.getView());
        }
        // the served VIP block's two albums, with their names
        assertTrue(tree, tree.contains("\"\u6d77\u6e2f\u591c\u8bdd\" shown"));
        assertTrue(tree, tree.contains("\"\u957f\u8857\" shown"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed in, a user who isn't a member sees himself in the VIP channel's header, offered the membership. */
    @Test
    public void theHeaderShowsTheSignedInUser() throws Exception {
        ContentServer.start();
        try (InputStream in = new URL(System.getProperty("content.server")
                + "/account/login?devId=dev1&username=13800138000&password=pass1234").openStream()) {
            String token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("sso_tk");
            RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                    .putString("userId", "2001001").putString("sso_tk", token).putString("nickName", "Tester").commit();
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(MainTab.HOME.name());
        ViewPager pager = null;
        for (int i = 0; i < 300 && (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            idle(activity);
            pager = home.getView() == null ? null : (ViewPager) home.getView().findViewById(R.id.channel_detail_viewpager);
        }
        for (int p = 0; p < pager.getAdapter().getCount(); p++) {
            if ("\u4f1a\u5458".contentEquals(pager.getAdapter().getPageTitle(p))) {
                pager.setCurrentItem(p, false);
            }
        }
        String tree = "";
        for (int i = 0; i < 300 && !tree.contains("\"Tester\" shown"); i++) {
            idle(activity);
            tree = Screen.tree(activity.getWindow().getDecorView());
        }
        assertTrue(tree, tree.contains("\"Tester\" shown"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On Wi-Fi, while the small-window player runs, a video in the VIP focus gets no inline player, so a tap opens it. */
    @Test
    public void aFocusVideoOpensOnATapWhileTheSmallWindowPlays() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityManager.RunningServiceInfo window = new ActivityManager.RunningServiceInfo();
        window.service = new ComponentName(app, "com.letv.windowplayer.WindowPlayerService");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(window));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(MainTab.HOME.name());
        ViewPager pager = null;
        for (int i = 0; i < 300 && (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            idle(activity);
            pager = home.getView() == null ? null : (ViewPager) home.getView().findViewById(R.id.channel_detail_viewpager);
        }
        for (int p = 0; p < pager.getAdapter().getCount(); p++) {
            if ("\u4f1a\u5458".contentEquals(pager.getAdapter().getPageTitle(p))) {
                pager.setCurrentItem(p, false);
            }
        }
        VipFragment vip = null;
        for (int i = 0; i < 300 && (vip == null || vip.focusViewPager == null); i++) {
            idle(activity);
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page instanceof VipFragment) {
                    vip = (VipFragment) page;
                }
            }
        }
        // the focus answer holds a video (the served album 20001's episode 200011)
        HomeMetaData video = new HomeMetaData();
        video.at = 1;
        video.pid = 20001;
        video.vid = 200011;
        video.cid = 2;
        video.nameCn = "\u957f\u8857";
        video.isVideo = true;
        vip.renderFocusBlock(Collections.singletonList(video), true, null, HomeBaseFragment.TabType.VIP_TAB);
        idle(activity);
        idle(activity);
        shadowOf(app).clearNextStartedActivities();
        Finger.tap(vip.focusViewPager.findViewById(R.id.channel_top_gallery_item_picture));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tapped video opens", started);
        assertEquals(AlbumPlayActivity.class.getName(), started.getComponent().getClassName());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On Wi-Fi, a focus item's preview that has begun to play holds the carousel, also when the home page shows again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPlayingFocusPreviewHoldsTheCarousel() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the preview player that the player part hands out (message 130)
        final PlaybackController preview = (PlaybackController) Proxy.newProxyInstance(PlaybackController.class.getClassLoader(),
                new Class<?>[]{PlaybackController.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return null;
                    }
                });
        LeMessageManager.getInstance().registerTask(new LeMessageTask(130, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                return new LeResponseMessage(130, preview);
            }
        }));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(MainTab.HOME.name());
        ViewPager pager = null;
        for (int i = 0; i < 300 && (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            idle(activity);
            pager = home.getView() == null ? null : (ViewPager) home.getView().findViewById(R.id.channel_detail_viewpager);
        }
        for (int p = 0; p < pager.getAdapter().getCount(); p++) {
            if ("\u4f1a\u5458".contentEquals(pager.getAdapter().getPageTitle(p))) {
                pager.setCurrentItem(p, false);
            }
        }
        VipFragment vip = null;
        for (int i = 0; i < 300 && (vip == null || vip.focusViewPager == null); i++) {
            idle(activity);
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page instanceof VipFragment) {
                    vip = (VipFragment) page;
                }
            }
        }
        // two focus items; the first has a preview video (album 20001's episode 200011)
        HomeMetaData video = new HomeMetaData();
        video.at = 1;
        video.pid = 20001;
        video.vid = 200011;
        video.cid = 2;
        video.nameCn = "\u957f\u8857";
        video.isVideo = true;
        video.focusVideoVid = 200011;
        video.cmsid = "1";
        HomeMetaData picture = new HomeMetaData();
        picture.at = 1;
        picture.pid = 10002;
        picture.vid = 100020;
        picture.cid = 1;
        picture.nameCn = "\u6d77\u6e2f\u591c\u8bdd";
        picture.cmsid = "2";
        vip.renderFocusBlock(Arrays.asList(video, picture), true, null, HomeBaseFragment.TabType.VIP_TAB);
        idle(activity);
        idle(activity);
        VipFocusViewPager focus = vip.focusViewPager;
        assertEquals(0, focus.getCurrentItem());
        // the preview begins to play (the player's message 131), then the home page shows again
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(131));
        assertEquals("the preview plays over the cover", View.GONE, focus.findViewById(R.id.channel_top_gallery_item_iv_container).getVisibility());
        HomeFragment.eventObservable.notifyObservers(new HomeFragment.ShowEvent());
        // longer than the carousel's 5 s step (the window is as large as the pages that idle lays out)
        long end = System.currentTimeMillis() + 6500;
        while (System.currentTimeMillis() < end) {
            idle(activity);
        }
        assertEquals("the carousel stays on the playing preview", 0, focus.getCurrentItem());
        LeMessageManager.getInstance().unRegister(130);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(MainActivity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
