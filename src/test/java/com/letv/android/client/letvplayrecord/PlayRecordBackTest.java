package com.letv.android.client.letvplayrecord;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
