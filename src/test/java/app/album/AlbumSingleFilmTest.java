package app.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.vip.activity.LetvAlbumPayChooseDialogActivity;
import com.letv.android.client.vip.activity.LetvAlbumPayDialogActivity;
import com.letv.core.db.PreferencesManager;
import com.letv.loginsdk.activity.login.LetvLoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.home.ControlWordsTest;
import app.home.ReadableTextTest;
import launch.Finger;
import playinfo.VideoPlayInfo;
import launch.Screen;
import stubs.content.ContentServer;
import stubs.content.PayContent;

/** Films sold singly, from the launcher's 电影 page, signed in as viewer@mail.example (no member, two tickets): 灯塔 bought, 雪原 seen with a ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class AlbumSingleFilmTest {
    private ActivityController<AlbumPlayActivity> page;
    private AlbumPlayManager manager;
    private boolean signedOut;

    /** Signed in (viewer@mail.example, else the user given; no one when signedOut), from the launcher, 同意, 电影, then the film's item: its album page, playing its trial. */
    private void open(String title, String... user) throws Exception {
        ContentServer.start();
        user = user.length > 0 ? user : new String[] {"viewer@mail.example", "view2468", "2001003"};
        if (!signedOut) try (InputStream in = new URL(System.getProperty("content.server") + "/account/login?devId=dev1&username=" + user[0] + "&password=" + user[1]).openStream()) {
            String token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("sso_tk");
            RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                    .putString("userId", user[2]).putString("sso_tk", token).commit();
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5400 * 1000, 0));
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View tab = null;
        for (int i = 0; i < 3000 && tab == null; i++) {
            idle();
            tab = Finger.findText(main.findViewById(com.letv.android.home.R.id.channel_detail_indicator), "电影");
        }
        Finger.tap(tab);
        View name = null;
        for (int i = 0; i < 3000 && name == null; i++) {
            idle();
            name = Finger.findText(main.getWindow().getDecorView(), title);
        }
        Finger.tap((View) name.getParent().getParent());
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

    /** The page's view, once it shows (the trial's banner shows once the panel has hidden). */
    private View shown(int id) {
        View view = page.get().findViewById(id);
        for (int i = 0; i < 100 && !(view.isShown() && view.getWidth() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return view;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /** The pay's success card (its words' id): the film starts again, and the card shows and reads over it till its 4 s are out. */
    private void assertSuccessCardStays(int id) throws InterruptedException {
        for (int i = 0; i < 3000 && (((VideoPlayInfo) manager.getCurrentPlayer()).albumPayInfo.status == 0 || !manager.albumFragment.isPlaying()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView card = page.get().findViewById(id);
        assertTrue("the card shows while the film plays", card != null && card.isShown() && manager.albumFragment.isPlaying());
        ReadableTextTest.assertReads(card);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse("it goes after its 4 s", card.isShown());
    }

    /** 灯塔 (5 yuan, 3 for members): 10 s in, 购买本片, 原价, 立即支付 orders it at 5; paid, the page back before the restarted play's answer, it goes on from where it was bought under 购买成功's card for its 4 s, and past its 5-minute trial. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFilmBoughtOnItsOwnPlaysWhole() throws Exception {
        open("灯塔");
        // some seconds in, the start card's 购买本片 moves to its right
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        long bought = manager.albumFragment.getCurrentPosition();
        Finger.tap(shown(R.id.trail_start_buy_video_buy_right));
        Intent started = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(LetvAlbumPayChooseDialogActivity.class.getName(), started.getComponent().getClassName());
        // the price dialogs cover the page: it stops, and its film pauses
        page.pause().stop();
        ActivityController<LetvAlbumPayChooseDialogActivity> choice = Robolectric.buildActivity(LetvAlbumPayChooseDialogActivity.class, started).setup();
        Finger.tap(choice.get().findViewById(com.letv.android.client.vip.R.id.price_tv));
        started = shadowOf(choice.get()).getNextStartedActivity();
        ActivityController<LetvAlbumPayDialogActivity> dialog = Robolectric.buildActivity(LetvAlbumPayDialogActivity.class, started).setup();
        choice.pause().stop().destroy();
        ListView kinds = (ListView) dialog.get().findViewById(com.letv.android.client.vip.R.id.payments_lv);
        for (int i = 0; i < 500 && kinds.getAdapter().getCount() == 0; i++) {
            idle();
        }
        int before = PayContent.orders().size();
        Finger.tap(dialog.get().findViewById(com.letv.android.client.vip.R.id.pay_tv));
        for (int i = 0; i < 500 && PayContent.orders().size() == before; i++) {
            Thread.sleep(20);
        }
        JSONObject order = PayContent.orders().get(before);
        assertEquals("10004", order.getString("package_id"));
        assertEquals("5.00", order.getString("price"));
        // the user pays it
        PayContent.setPaid("LP" + order.getString("merchant_no") + "-" + order.getString("out_trade_no"));
        // a task at a time: as on a phone, the page is back in the step where the dialog finishes, before the restarted play's answer
        for (int i = 0; i < 5000 && !dialog.get().isFinishing(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(2); else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        dialog.pause();
        page.restart().resume();
        dialog.stop().destroy();
        assertSuccessCardStays(R.id.trail_pay_success_tip);
        assertTrue("it goes on from where it was bought", manager.albumFragment.getCurrentPosition() > bought);
        // the trial may play on a while: wait for the pay check's answer that the film is his
        for (int i = 0; i < 3000 && (((VideoPlayInfo) manager.getCurrentPlayer()).albumPayInfo.status == 0 || !manager.albumFragment.isPlaying()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(400));
        assertTrue("the film plays on past the trial's end", manager.albumFragment.isPlaying() && manager.albumFragment.getCurrentPosition() > 390 * 1000);
    }

    /** 灯塔 for a member (13800138000, his package order paid): 购买本片 opens the price dialog, the member price 3 first, the normal 5 struck through, both read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMembersPriceDialogShowsTheMemberPriceFirst() throws Exception {
        ContentServer.start();
        JSONObject order;
        try (InputStream in = new URL(System.getProperty("content.server") + "/?mod=pay&ctl=order&uid=2001001&packageid=101&price=15").openStream()) {
            order = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("body").getJSONObject("data");
        }
        PayContent.setPaid("LP" + order.getString("merchant_no") + "-" + order.getString("out_trade_no"));
        // his membership as the app keeps it from an earlier sign-in (PreferencesManager.keepVip)
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean("vip", true).commit();
        open("灯塔", "13800138000", "pass1234", "2001001");
        Finger.tap(shown(R.id.trail_start_buy_video_buy));
        Intent started = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(LetvAlbumPayDialogActivity.class.getName(), started.getComponent().getClassName());
        page.pause();
        LetvAlbumPayDialogActivity dialog = Robolectric.buildActivity(LetvAlbumPayDialogActivity.class, started).setup().get();
        TextView member = dialog.findViewById(com.letv.android.client.vip.R.id.price_tv);
        TextView normal = dialog.findViewById(com.letv.android.client.vip.R.id.abort_price_tv);
        assertEquals("¥ 3.00", member.getText().toString());
        assertEquals("¥5.00", normal.getText().toString());
        assertTrue(normal.isShown() && normal.getPaint().isStrikeThruText());
        int[] at = new int[2];
        member.getLocationInWindow(at);
        int memberEnd = at[0] + member.getWidth();
        normal.getLocationInWindow(at);
        assertTrue("the member price comes first", memberEnd <= at[0] + normal.getLayout().getLineLeft(0));
        for (TextView text : new TextView[] {dialog.findViewById(com.letv.android.client.vip.R.id.price_title_tv), member, normal,
                dialog.findViewById(com.letv.android.client.vip.R.id.valid_data_tv), dialog.findViewById(com.letv.android.client.vip.R.id.pay_tv)}) {
            ReadableTextTest.assertReads(text);
        }
        ControlWordsTest.assertWord(dialog.findViewById(com.letv.android.client.vip.R.id.cancel), "关闭");
    }

    /** 灯塔 for reader@mail.example (no member): 购买本片's choice and, by 原价, the price dialog; their words read, and each 关闭 closes its dialog. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePriceDialogsReadAndClose() throws Exception {
        open("灯塔", "reader@mail.example", "read5678", "2001002");
        Finger.tap(shown(R.id.trail_start_buy_video_buy));
        page.pause();
        LetvAlbumPayChooseDialogActivity choice = Robolectric.buildActivity(LetvAlbumPayChooseDialogActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup().get();
        ReadableTextTest.assertReads(choice.findViewById(com.letv.android.client.vip.R.id.valid_data_tv));
        ReadableTextTest.assertReads(choice.findViewById(com.letv.android.client.vip.R.id.vip_price_tv));
        Finger.tap(choice.findViewById(com.letv.android.client.vip.R.id.price_tv));
        LetvAlbumPayDialogActivity dialog = Robolectric.buildActivity(LetvAlbumPayDialogActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        ListView kinds = (ListView) dialog.findViewById(com.letv.android.client.vip.R.id.payments_lv);
        for (int i = 0; i < 500 && kinds.getChildCount() < 2; i++) {
            idle();
        }
        for (int i = 0; i < kinds.getChildCount(); i++) {
            ReadableTextTest.assertReads(kinds.getChildAt(i).findViewById(com.letv.android.client.vip.R.id.payment_desc_tv));
        }
        ReadableTextTest.assertReads(dialog.findViewById(com.letv.android.client.vip.R.id.valid_data_tv));
        ControlWordsTest.assertWord(dialog.findViewById(com.letv.android.client.vip.R.id.pay_tv), "支付");
        for (Activity shown : new Activity[] {dialog, choice}) {
            ControlWordsTest.assertWord(shown.findViewById(com.letv.android.client.vip.R.id.cancel), "关闭");
            Finger.tap(shown.findViewById(com.letv.android.client.vip.R.id.cancel));
            assertTrue(shown.isFinishing());
        }
    }

    /** 雪原 (takes tickets): 立即使用, 确定 in the dialog that counts the user's two tickets; it plays past its trial, one ticket fewer, under 观影券使用成功's card for its 4 s. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTicketUsedOnAFilmPlaysItWholeOneTicketFewer() throws Exception {
        open("雪原");
        Finger.tap(shown(R.id.trail_start_ticket_use));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("您当前剩余2张观影券"));
        Finger.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertSuccessCardStays(R.id.trail_use_ticket_success_tip);
        for (int i = 0; i < 3000 && ((VideoPlayInfo) manager.getCurrentPlayer()).albumPayInfo.status == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(400));
        assertTrue("the film plays on past the trial's end", manager.albumFragment.isPlaying() && manager.albumFragment.getCurrentPosition() > 390 * 1000);
        assertEquals(1, ((VideoPlayInfo) manager.getCurrentPlayer()).albumPayInfo.ticketSize);
    }

    /** 雪原's trial played out (reader@mail.example, one ticket): the end card's 用券观看, 确定: the card goes, 观影券使用成功's card stays its 4 s, and the film plays from its start past the trial. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTicketUsedFromTheEndCardPlaysTheFilmWhole() throws Exception {
        open("雪原", "reader@mail.example", "read5678", "2001002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(400));
        View end = shown(R.id.trail_end_use_ticket_btn);
        Finger.tap(end);
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertSuccessCardStays(R.id.trail_use_ticket_success_tip);
        for (int i = 0; i < 3000 && ((VideoPlayInfo) manager.getCurrentPlayer()).albumPayInfo.status == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(400));
        assertFalse("the end card goes", end.isShown());
        assertTrue("the film plays on past the trial's end", manager.albumFragment.isPlaying() && manager.albumFragment.getCurrentPosition() > 390 * 1000);
    }

    /** 雪原: 立即使用, 确定 while the server can't be reached: the ticket's request fails, and the player's loading goes again. */
    @Test
    public void aTicketThatTheNetworkFailsLeavesNoLoading() throws Exception {
        open("雪原");
        Finger.tap(shown(R.id.trail_start_ticket_use));
        String server = System.getProperty("content.server");
        System.setProperty("content.server", "http://127.0.0.1:1");
        try {
            Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            for (int i = 0; i < 300 && manager.getPlayController().isLoadingShow(); i++) {
                idle();
            }
        } finally {
            System.setProperty("content.server", server);
        }
        assertFalse("the loading goes", manager.getPlayController().isLoadingShow());
    }

    /** Signed out, 雪原 (takes tickets) shows the no-ticket card: its banner's 登录, and at the trial's end the end card's, opens the login screen. */
    @Test
    public void signedOutTheNoTicketCardsLoginOpensTheLogin() throws Exception {
        signedOut = true;
        open("雪原");
        View login = shown(R.id.trail_start_no_ticket_login_btn);
        assertEquals(login, Finger.findText(login, "登录"));
        assertFalse("the end card's 登录 waits for the trial's end", page.get().findViewById(R.id.trail_end_buy_video_login).isShown());
        Finger.tap(login);
        assertEquals(LetvLoginActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(400));
        assertFalse("the banner goes with the trial", login.isShown());
        Finger.tap(shown(R.id.trail_end_buy_video_login));
        assertEquals(LetvLoginActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
