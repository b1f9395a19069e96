package com.letv.android.client.letvplayrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import launch.Finger;
import launch.Screen;

/** From the launcher, 我的 → 播放记录 (no records yet), then the screen's 返回: it closes without a crash. */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordBackTest {

    @Test
    public void playRecordsCloseWithTheirBackButton() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Finger.tap(main.bottomBar.getChildAt(MainTab.MINE.ordinal()));
        View records = null;
        for (int i = 0; i < 500 && records == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            records = Finger.findText(main.getWindow().getDecorView(), "播放记录");
        }
        Finger.tap(records);
        ActivityController<MyPlayRecordActivity> page = Robolectric.buildActivity(MyPlayRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Finger.tap(page.get().findViewById(R.id.back_btn));
        assertTrue(page.get().isFinishing());
        // its fragment's detach threw (the child manager nulled by reflection)
        page.pause().stop().destroy();
    }

    /** The home's 更多 → 播放记录 opens the records, and the menu closes (it stayed over them). */
    @Test
    public void theHomesMoreMenuOpensPlayRecordsAndCloses() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Finger.tap(main.findViewById(com.letv.android.home.R.id.main_top_nav_plus));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        Finger.tap(menu.getContentView().findViewById(com.letv.android.home.R.id.pop_play_record_container));
        assertEquals(MyPlayRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(menu.isShowing());
    }
}
