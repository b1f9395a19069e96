package app.home;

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

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.commonlib.config.LiveSubActivityConfig;
import com.letv.android.client.live.R;
import com.letv.android.client.live.activity.LiveSubTypeActivity;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import launch.Finger;
import launch.Screen;
import stubs.content.ContentServer;

/** Texts read on what lies behind them (a contrast of 4.5 at least, as drawn): the home page's channel names, the live 频道 panel's rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadableTextTest {

    @Test
    public void theHomePagesChannelNamesRead() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View name = null;
        for (int i = 0; i < 500 && name == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            name = Finger.findText(main.getWindow().getDecorView(), "精选");
        }
        assertReads((TextView) name);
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

    /** The text's colour against the window's pixel just inside its top left corner, where its ground shows. */
    private static void assertReads(TextView text) {
        View root = text.getRootView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        text.getLocationInWindow(at);
        double a = luminance(text.getCurrentTextColor());
        double b = luminance(shot.getPixel(at[0] + 1, at[1] + 1));
        double contrast = (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
        assertTrue(text.getText() + " reads at a contrast of " + contrast, contrast >= 4.5);
    }

    private static double luminance(int colour) {
        double[] c = {Color.red(colour) / 255.0, Color.green(colour) / 255.0, Color.blue(colour) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }
}
