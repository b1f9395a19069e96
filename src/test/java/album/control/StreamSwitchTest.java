package album.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import launch.Finger;
import launch.Screen;

/** From the launcher, 长街 in full screen: each change of stream ends with its result shown and the stream button usable again. */
@RunWith(RobolectricTestRunner.class)
public class StreamSwitchTest {
    private AlbumPlayActivity page;
    private AlbumPlayManager manager;

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theStreamChangesTwiceInARowAndTheStreamThatPlaysLeavesItAsItIs() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // the channel bar's 电视剧: its page lists 长街
        View channel = null;
        for (int i = 0; i < 500 && channel == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            channel = Finger.findText(main.findViewById(com.letv.android.home.R.id.channel_detail_indicator), "\u7535\u89c6\u5267");
        }
        Finger.tap(channel);
        View album = null;
        for (int i = 0; i < 500 && album == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            View shown = pageInView(main.findViewById(com.letv.android.home.R.id.channel_detail_viewpager));
            album = shown == null ? null : Finger.findText(shown, "\u957f\u8857");
        }
        Finger.tap(album);
        ActivityController<AlbumPlayActivity> controller = Robolectric.buildActivity(AlbumPlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        page = controller.get();
        try {
            page.onWindowFocusChanged(true);
            manager = AlbumPlayManager.getInstance(page);
            waitFor(() -> manager.albumFragment.isPlaying());
            tap(R.id.media_controller_full);
            RuntimeEnvironment.setQualifiers(page.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "+land" : "+port");
            controller.configurationChange();
            shadowOf(Looper.getMainLooper()).idle();
            // it plays 流畅: 极速, then 流畅 again, each from the stream button
            change(R.id.full_low_title, 0, "\u6781\u901f");
            change(R.id.full_standard_title, 1, "\u6d41\u7545");
            // the stream that plays: nothing to change, the button stays as it was
            String url = manager.getCurrentPlayer().playUrl;
            tap(R.id.media_controller_stream);
            Finger.tap(page.findViewById(R.id.full_standard_title));
            assertFalse(page.findViewById(R.id.full_standard_title).isShown());
            assertEquals(url, manager.getCurrentPlayer().playUrl);
            assertFalse(page.findViewById(R.id.change_stream_tip_text).isShown());
            assertUsable(page.findViewById(R.id.media_controller_stream), "\u6d41\u7545");
        } finally {
            page.finish();
            controller.pause().stop().destroy();
            WindowManagerGlobal.getInstance().closeAll(null, AlbumPlayActivity.class.getName(), "Activity");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The stream button, the row, the new stream plays: the tip tells the result, then goes; the button is usable again. */
    private void change(int row, int level, String name) throws InterruptedException {
        tap(R.id.media_controller_stream);
        Finger.tap(page.findViewById(row));
        TextView tip = page.findViewById(R.id.change_stream_tip_text);
        waitFor(() -> manager.getCurrentPlayer().streamLevel == level && manager.albumFragment.isPlaying()
                && tip.getText().toString().endsWith(" " + name) && !tip.getText().toString().startsWith("\u6b63\u5728"));
        assertTrue(manager.getCurrentPlayer().playUrl, manager.getCurrentPlayer().playUrl.contains(new String[] {"mp4_180", "mp4_350"}[level]));
        assertTrue(tip.getText().toString(), tip.isShown());
        View cancel = page.findViewById(R.id.change_stream_tip_cancel);
        waitFor(() -> !tip.isShown());
        assertFalse(tip.isShown());
        assertFalse(cancel.isShown());
        assertUsable(page.findViewById(R.id.media_controller_stream), name);
    }

    /** The pager's page that lies in the window. */
    private static View pageInView(android.view.ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            int[] at = new int[2];
            pager.getChildAt(i).getLocationInWindow(at);
            if (at[0] == 0) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static void assertUsable(View button, String name) {
        assertEquals(name, ((TextView) button).getText().toString());
        assertEquals(1f, button.getAlpha(), 0f);
        assertTrue(button.isClickable());
    }

    /** Taps the control on the panel, first bringing the panel up with a tap on the video when it has hidden. */
    private void tap(int id) throws InterruptedException {
        if (!manager.getMediaController().isControllerVisible()) {
            Finger.tap(page.findViewById(R.id.play_album_root));
            waitFor(() -> manager.getMediaController().isControllerVisible());
        }
        Finger.tap(page.findViewById(id));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
