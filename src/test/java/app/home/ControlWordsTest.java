package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.home.ChannelWallActivity;
import com.letv.android.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.upgrade.UpgradeDialog;
import launch.Finger;
import launch.Screen;

/** The home page's controls that had no word: each shows its word, which reads on its ground, and a finger on it still does its job. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlWordsTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHomePagesControlsShowTheirWords() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof UpgradeDialog
                && Finger.findText(main.getWindow().getDecorView(), "下一张") != null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.upgrade.R.id.upgrade_cancel));
        assertWord(main.findViewById(R.id.channel_wall_icon), "频道墙");
        assertWord(main.findViewById(R.id.main_top_nav_frame_reader), "遥控器");
        assertWord(main.findViewById(R.id.main_top_nav_plus), "更多");
        assertWord(main.findViewById(R.id.home_focus_iv_pre), "上一张");
        assertWord(main.findViewById(R.id.home_focus_iv_next), "下一张");
        // through the words: 下一张 turns the banner, 更多 opens its menu, 频道墙 opens the channel wall
        ViewPager banner = main.findViewById(R.id.home_focus_viewpager);
        int picture = banner.getCurrentItem();
        Finger.tap(main.findViewById(R.id.home_focus_iv_next));
        assertEquals(picture + 1, banner.getCurrentItem());
        Finger.tap(main.findViewById(R.id.main_top_nav_plus));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        Finger.tap(main.findViewById(R.id.channel_wall_icon));
        assertEquals(ChannelWallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The control shows, a finger at its middle reaches it; its word (the control itself, or a text inside it or over it) lies inside its area and reads. */
    public static void assertWord(View control, String word) {
        float[] middle = Finger.middleOf(control);
        assertSame(word + " is covered", control, reached(control.getRootView(), middle[0], middle[1]));
        View parent = control instanceof ViewGroup || control instanceof TextView ? control : (View) control.getParent();
        TextView text = (TextView) Finger.findText(parent, word);
        assertNotNull(word + " is not shown", text);
        Rect area = new Rect();
        control.getGlobalVisibleRect(area);
        Rect at = new Rect();
        text.getGlobalVisibleRect(at);
        assertTrue(word + " lies outside its control", area.contains(at));
        ReadableTextTest.assertReads(text);
    }

    /** The view a finger at x, y of the window reaches: the topmost shown view there that takes a tap. */
    public static View reached(View view, float x, float y) {
        Rect area = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(area) || !area.contains((int) x, (int) y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }
}
