package app.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.vip.activity.LetvCashierActivity;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import launch.Finger;
import stubs.content.ContentServer;
import stubs.content.PayContent;

/** The VIP channel's pay film 海港夜话 (a 6-minute trial in the stand-in): a trial for a user without VIP, the whole film for a member. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AlbumPayVideoTest {
    private ActivityController<AlbumPlayActivity> pageController;
    private AlbumPlayActivity page;
    private AlbumPlayManager manager;

    private void open() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000 * 1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(app).create(10002, 100020, 0, true)));
        pageController = Robolectric.buildActivity(AlbumPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        page = pageController.get();
        page.onWindowFocusChanged(true);
        manager = AlbumPlayManager.getInstance(page);
        for (int i = 0; i < 1000 && !manager.albumFragment.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(manager.albumFragment.isPlaying());
    }

    /** Lets the film play for seconds, or until it stops. */
    private void play(int seconds) {
        for (int i = 0; i < seconds && manager.albumFragment.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void withoutVipTheTrialEndsWithThePromptThatOpensTheCashierAndStaysEndedBackFromIt() throws Exception {
        open();
        // the trial's banner shows over the film once the panel has hidden
        View banner = page.findViewById(R.id.trail_start_open_vip);
        for (int i = 0; i < 100 && !(banner.isShown() && banner.getWidth() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Finger.middleOf(banner);
        assertEquals("可试看6分钟，开通会员观看完整版", ((TextView) page.findViewById(R.id.trail_start_open_vip_tip)).getText().toString());
        // the trial that the pay check allows plays with no network error over it
        play(60);
        assertTrue(manager.albumFragment.isPlaying());
        assertNull(Finger.findText(page.getWindow().getDecorView(), "重试"));
        play(400);
        assertFalse("the film stops at the trial's end", manager.albumFragment.isPlaying());
        assertEquals(360, manager.albumFragment.getCurrentPosition() / 1000);
        assertTrue(Finger.findText(page.getWindow().getDecorView(), "试看结束，开通会员即可观看完整版") != null);
        Finger.tap(page.findViewById(R.id.trail_end_open_vip_btn));
        Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LetvCashierActivity.class.getName(), cashier.getComponent().getClassName());
        // back from the cashier without paying: the film stays stopped under the end card and its 开通会员
        pageController.pause();
        page.onWindowFocusChanged(false);
        ActivityController<LetvCashierActivity> cashierPage = Robolectric.buildActivity(LetvCashierActivity.class, cashier).setup();
        pageController.stop();
        cashierPage.get().onBackPressed();
        cashierPage.pause();
        pageController.restart().start().resume();
        page.onWindowFocusChanged(true);
        cashierPage.stop().destroy();
        for (int i = 0; i < 10; i++) {
            assertFalse(manager.albumFragment.isPlaying());
            assertFalse(page.findViewById(R.id.trail_start_open_vip).isShown());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Finger.tap(page.findViewById(R.id.trail_end_open_vip_btn));
        cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LetvCashierActivity.class.getName(), cashier.getComponent().getClassName());
    }

    @Test
    public void aMemberPlaysItWholeWithThePagesPanel() throws Exception {
        // signed in as 13800138000, with a paid order of the one-month VIP package: a member to the stand-in
        ContentServer.start();
        String server = System.getProperty("content.server");
        String token = get(server + "/account/login?devId=dev1&username=13800138000&password=pass1234").getString("sso_tk");
        BaseApplication.getInstance().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("userId", "2001001").putString("sso_tk", token).commit();
        JSONObject order = get(server + "/?mod=pay&ctl=order&uid=2001001&packageid=101&price=15").getJSONObject("body").getJSONObject("data");
        PayContent.setPaid("LP" + order.getString("merchant_no") + "-" + order.getString("out_trade_no"));
        open();
        play(400);
        assertTrue("the film plays on past the trial's length", manager.albumFragment.isPlaying() && manager.albumFragment.getCurrentPosition() > 390 * 1000);
        assertNull(Finger.findText(page.getWindow().getDecorView(), "试看结束，开通会员即可观看完整版"));
        assertNull(manager.getFloatController().trailView);
        // with the page's panel: it has hidden by itself, a tap on the film brings it, its button pauses
        assertFalse(manager.getMediaController().isControllerVisible());
        Finger.tap(page.findViewById(R.id.play_album_root));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Finger.tap(page.findViewById(R.id.media_controller_play));
        assertFalse(manager.albumFragment.isPlaying());
    }

    private static JSONObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
