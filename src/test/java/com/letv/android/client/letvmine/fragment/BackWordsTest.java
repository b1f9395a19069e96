package com.letv.android.client.letvmine.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.letv.android.client.R;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.letvdownloadpagekotlinlib.my.DownloadActivity;
import com.letv.android.client.letvsetting.activity.SettingsMainActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.home.ControlWordsTest;
import app.upgrade.UpgradeDialog;
import launch.Finger;
import launch.Screen;

/** From the launcher (同意, 我的): 设置's and 我的缓存's 返回 show their word, which reads, and go back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackWordsTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void settingsAndMyDownloadsShowTheirBackWord() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View settingsEntry = null;
        for (int i = 0; i < 500 && settingsEntry == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            if (ShadowDialog.getLatestDialog() instanceof UpgradeDialog && ShadowDialog.getLatestDialog().isShowing()) {
                Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.upgrade.R.id.upgrade_cancel));
                Finger.tap(main.bottomBar.getChildAt(MainTab.MINE.ordinal()));
            }
            settingsEntry = Finger.findText(main.getWindow().getDecorView(), "设置");
        }
        Finger.tap(settingsEntry);
        Activity settings = Robolectric.buildActivity(SettingsMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ControlWordsTest.assertWord(settings.findViewById(R.id.back_btn), "返回");
        Finger.tap(settings.findViewById(R.id.back_btn));
        assertTrue(settings.isFinishing());

        Finger.tap(Finger.findText(main.getWindow().getDecorView(), "我的缓存"));
        Activity downloads = Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ControlWordsTest.assertWord(downloads.findViewById(R.id.common_nav_left), "返回");
        Finger.tap(downloads.findViewById(R.id.common_nav_left));
        assertTrue(downloads.isFinishing());
    }
}
