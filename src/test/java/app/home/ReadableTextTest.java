package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.commonlib.config.LiveSubActivityConfig;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LiveSubTypeActivity;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import launch.Finger;
import launch.Screen;
import stubs.content.ContentServer;
import stubs.content.PayContent;

/** Texts read on what lies behind them (a contrast of 4.5 at least, as drawn): the home page's channel names, the VIP tab's head, the live 频道 panel's rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadableTextTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHomePagesChannelNamesRead() throws Exception {
        MainActivity main = home();
        TextView name = (TextView) Finger.findText(main.getWindow().getDecorView(), "精选");
        assertReads(name);
        // a drag up the list: the bar turns dark
        Finger.drag(main.findViewById(com.letv.android.home.R.id.channel_detail_viewpager), 0, -800);
        idle(50);
        assertReads(name);
    }

    /** Each name of the channel bar shows whole inside the bar, and a finger on it opens its channel. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theChannelBarsNamesShowWholeAndOpenTheirChannels() throws Exception {
        MainActivity main = home();
        ViewGroup bar = main.findViewById(com.letv.android.home.R.id.channel_detail_indicator);
        ViewPager pager = main.findViewById(com.letv.android.home.R.id.channel_detail_viewpager);
        assertTrue(pager.getAdapter().getCount() > 5);
        for (int p = 0; p < pager.getAdapter().getCount(); p++) {
            TextView name = (TextView) Finger.findText(bar, pager.getAdapter().getPageTitle(p).toString());
            int[] at = new int[2];
            name.getLocationInWindow(at);
            int[] in = new int[2];
            bar.getLocationInWindow(in);
            assertTrue(name.getText() + " is cut", name.getPaint().measureText(name.getText().toString())
                    <= name.getWidth() - name.getPaddingLeft() - name.getPaddingRight());
            assertTrue(name.getText() + " lies outside the bar", at[0] >= in[0] && at[0] + name.getWidth() <= in[0] + bar.getWidth());
            Finger.tap(name);
            idle(10);
            assertEquals(name.getText().toString(), p, pager.getCurrentItem());
        }
    }

    /** The VIP tab's head, signed out: its prompt and 开通会员 read on the head's dark. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theVipHeadsTextsRead() throws Exception {
        assertVipHeadReads("开通会员");
    }

    /** The VIP tab's head of a member (signed in, an order paid): his time and 续费 read. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theVipHeadsTextsReadForAMember() throws Exception {
        ContentServer.start();
        String server = System.getProperty("content.server");
        String token = get(server + "/account/login?devId=dev1&username=13800138000&password=pass1234").getString("sso_tk");
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("userId", "2001001").putString("sso_tk", token).putString("nickName", "Tester").commit();
        JSONObject order = get(server + "/?mod=pay&ctl=order&uid=2001001&packageid=101&price=15").getJSONObject("body").getJSONObject("data");
        PayContent.setPaid("LP" + order.getString("merchant_no") + "-" + order.getString("out_trade_no"));
        assertVipHeadReads("续费");
    }

    /** From the home page's 会员 name: the head's text under its title and its button, once the button reads the label. */
    private static void assertVipHeadReads(String label) throws Exception {
        MainActivity main = home();
        Finger.tap(Finger.findText(main.findViewById(com.letv.android.home.R.id.channel_detail_indicator), "会员"));
        View button = null;
        for (int i = 0; i < 500 && button == null; i++) {
            idle(1);
            button = Finger.findText(main.getWindow().getDecorView(), label);
        }
        idle(20);
        assertReads((TextView) ((View) button.getParent()).findViewById(com.letv.android.client.vip.R.id.vip_time));
        assertReads((TextView) button);
    }

    private static JSONObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The launcher, its consent agreed, and the home page once its channel names show. */
    private static MainActivity home() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 500 && Finger.findText(main.getWindow().getDecorView(), "精选") == null; i++) {
            idle(1);
        }
        idle(20);
        return main;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theLivePanelsChannelsRead() throws Exception {
        ContentServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LiveSubActivityConfig(home).launchLiveSubActivityForLunbo(null)));
        Activity live = Robolectric.buildActivity(LiveSubTypeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // the page plays its first channel, which sets up the panel; full screen, then 频道
        ViewGroup panel = live.findViewById(R.id.lunboChannelListFloatView);
        for (int i = 0; i < 500 && panel.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Finger.tap(live.findViewById(R.id.play_half));
        Finger.tap(live.findViewById(R.id.play_select_channel));
        // the panel's first row: Movie Carousel
        View row = null;
        for (int i = 0; i < 500 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            row = Finger.findText(panel, "Movie Carousel");
        }
        assertReads((TextView) row);
    }

    /** The text's colour against the window's pixels just inside its top and bottom left corners, where its ground shows. */
    public static void assertReads(TextView text) {
        View root = text.getRootView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        text.getLocationInWindow(at);
        double a = luminance(text.getCurrentTextColor());
        for (int y : new int[] {at[1] + 1, at[1] + text.getHeight() - 2}) {
            double b = luminance(shot.getPixel(at[0] + 1, y));
            double contrast = (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
            assertTrue(text.getText() + " reads at a contrast of " + contrast + " at y " + y, contrast >= 4.5);
        }
    }

    private static double luminance(int colour) {
        double[] c = {Color.red(colour) / 255.0, Color.green(colour) / 255.0, Color.blue(colour) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }
}
