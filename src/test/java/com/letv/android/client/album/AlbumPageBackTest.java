package com.letv.android.client.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.star.StarActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.android.client.vip.activity.LetvCashierActivity;
import com.letv.android.client.vip.activity.PaySucceedActivity;
import com.letv.core.db.PreferencesManager;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import launch.Finger;
import launch.Screen;
import stubs.content.ContentServer;
import stubs.content.PayContent;

/** The album page when it comes back: from the background, and from the cashier. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AlbumPageBackTest {
    private ActivityController<AlbumPlayActivity> page;
    private AlbumPlayManager manager;

    /** From the launcher, 同意, then the focus item with the title, on the home page or on 会员: its album page, playing. */
    private void open(String title, boolean vipTab) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000 * 1000, 0));
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        if (vipTab) {
            Finger.tap(main.bottomBar.getChildAt(MainTab.VIP.ordinal()));
        }
        View name = null;
        for (int i = 0; i < 3000 && (name == null || !name.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            name = Finger.findText(main.getWindow().getDecorView(), title);
        }
        // a finger turns the focus pictures until the middle of the title's picture is in the window
        View picture = ((View) name.getParent().getParent()).findViewById(com.letv.android.home.R.id.channel_top_gallery_item_picture);
        int[] at = new int[2];
        for (int i = 0; i < 5; i++) {
            picture.getLocationInWindow(at);
            if (at[0] + picture.getWidth() / 2 >= 0 && at[0] + picture.getWidth() / 2 < picture.getRootView().getWidth()) {
                break;
            }
            View pager = main.findViewById(com.letv.android.home.R.id.home_focus_viewpager);
            Finger.drag(pager, -pager.getWidth() / 2f, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Finger.tap(picture);
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumPlayActivity.class.getName(), album.getComponent().getClassName());
        page = Robolectric.buildActivity(AlbumPlayActivity.class, album).setup();
        page.get().onWindowFocusChanged(true);
        manager = AlbumPlayManager.getInstance(page.get());
        for (int i = 0; i < 1000 && !manager.albumFragment.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(manager.albumFragment.isPlaying());
    }

    private void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The panel's play button, tapped where it shows (a tap on the film brings the panel). */
    private void tapPlay() {
        View button = page.get().findViewById(R.id.media_controller_play);
        if (!button.isShown()) {
            Finger.tap(page.get().findViewById(R.id.play_album_root));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Finger.tap(button);
    }

    /** 长街: left at about a minute and back, it plays on; the user's pause and play go on from where he paused. */
    @Test
    public void afterComingBackPlayGoesOnFromTheUsersPause() throws Exception {
        open("长街", false);
        play(58);
        long left = manager.albumFragment.getCurrentPosition();
        page.pause().stop();
        page.get().onWindowFocusChanged(false);
        play(5);
        page.restart().start().resume();
        page.get().onWindowFocusChanged(true);
        play(3);
        assertTrue("it plays on from where it was left", manager.albumFragment.isPlaying() && manager.albumFragment.getCurrentPosition() >= left);
        for (int round = 0; round < 2; round++) {
            play(30);
            tapPlay();
            assertFalse(manager.albumFragment.isPlaying());
            long paused = manager.albumFragment.getCurrentPosition();
            tapPlay();
            play(1);
            assertTrue(manager.albumFragment.isPlaying());
            assertTrue("play goes on from the pause at " + paused + ", not at " + manager.albumFragment.getCurrentPosition(),
                    manager.albumFragment.getCurrentPosition() >= paused);
        }
    }

    /**
     * 海港夜话 signed in as a user with no paid order, on a phone with Alipay: a second page of it opened from its star's card
     * and closed, the trial's 开通会员, a package paid with 支付宝, and back on the first page the film plays on whole.
     */
    @Test
    public void aPaidOrderInTheCashierPlaysTheFilmWhole() throws Exception {
        ContentServer.start();
        String token;
        try (InputStream in = new URL(System.getProperty("content.server") + "/account/login?devId=dev1&username=reader@mail.example&password=read5678").openStream()) {
            token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("sso_tk");
        }
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("userId", "2001002").putString("sso_tk", token).commit();
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        open("海港夜话", true);
        // 王五's card (the list dragged up to it) → 海港夜话 among his works: a second page; back, back, each page under resuming first
        View list = null;
        // the page's list comes with its own answer, which may follow the play's
        for (int i = 0; i < 500 && (list = Finger.findText(page.get().getWindow().getDecorView(), "选集")) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (!(list instanceof ListView)) {
            list = (View) list.getParent();
        }
        int[] in = new int[2];
        int[] at = new int[2];
        list.getLocationInWindow(in);
        View avatar = null;
        for (int i = 0; i < 10 && (avatar == null || at[1] < in[1] || at[1] + avatar.getHeight() > in[1] + list.getHeight()); i++) {
            Finger.drag(list, 0, -100);
            play(1);
            View star = Finger.findText(list, "王五");
            if (star != null) {
                avatar = ((ViewGroup) star.getParent()).getChildAt(0);
                avatar.getLocationInWindow(at);
            }
        }
        Finger.tap(avatar);
        ActivityController<StarActivity> stars = Robolectric.buildActivity(StarActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        page.pause();
        stars.setup();
        page.stop();
        View works = stars.get().findViewById(com.letv.android.client.star.R.id.star_list);
        for (int i = 0; i < 500 && Finger.findText(works, "海港夜话") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Finger.tap(Finger.findText(works, "海港夜话"));
        ActivityController<AlbumPlayActivity> second = Robolectric.buildActivity(AlbumPlayActivity.class, shadowOf(stars.get()).getNextStartedActivity());
        stars.pause();
        second.setup();
        stars.stop();
        second.get().onBackPressed();
        assertTrue(second.get().isFinishing());
        second.pause();
        stars.restart().start().resume();
        second.stop().destroy();
        Finger.tap(stars.get().findViewById(com.letv.android.client.star.R.id.star_btn_back));
        stars.pause();
        page.restart().start().resume();
        page.get().onWindowFocusChanged(true);
        stars.stop().destroy();
        play(400);
        assertFalse("the trial has ended", manager.albumFragment.isPlaying());
        Finger.tap(page.get().findViewById(R.id.trail_end_open_vip_btn));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        page.pause();
        page.get().onWindowFocusChanged(false);
        ActivityController<LetvCashierActivity> cashier = Robolectric.buildActivity(LetvCashierActivity.class, started).setup();
        page.stop();
        View more = cashier.get().findViewById(com.letv.android.client.vip.R.id.more_paytype);
        for (int i = 0; i < 500 && !more.isShown(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Finger.tap(more);
        Finger.tap(Finger.findText(cashier.get().findViewById(com.letv.android.client.vip.R.id.paytype_list), "支付宝"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int before = PayContent.orders().size();
        Finger.tap(cashier.get().findViewById(com.letv.android.client.vip.R.id.pay_btn));
        for (int i = 0; i < 500 && PayContent.orders().size() == before; i++) {
            Thread.sleep(20);
        }
        // the user pays it in Alipay
        JSONObject order = PayContent.orders().get(before);
        PayContent.setPaid("LP" + order.getString("merchant_no") + "-" + order.getString("out_trade_no"));
        Intent success = null;
        for (int i = 0; i < 500 && success == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            success = shadowOf(cashier.get()).getNextStartedActivity();
        }
        assertEquals(PaySucceedActivity.class.getName(), success.getComponent().getClassName());
        // back on the page
        cashier.get().finish();
        cashier.pause();
        page.restart().start().resume();
        page.get().onWindowFocusChanged(true);
        cashier.stop().destroy();
        for (int i = 0; i < 3000 && !manager.albumFragment.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        play(60);
        assertTrue("the film plays on past the trial's end", manager.albumFragment.isPlaying() && manager.albumFragment.getCurrentPosition() > 400 * 1000);
        assertNull(Finger.findText(page.get().getWindow().getDecorView(), "试看结束，开通会员即可观看完整版"));
    }
}
