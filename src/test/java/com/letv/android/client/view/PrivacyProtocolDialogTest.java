package com.letv.android.client.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.pad.R;
import com.letv.android.client.service.InitializeService;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.upgrade.UpgradeDialog;
import launch.Screen;

/**
 * The privacy consent, which the launcher asks on a first start: agreeing records it, starts the delayed
 * start work and the home screen, which asks the splash ad (none: it goes on at once) and whose upgrade
 * check (which waits on the consent) then asks the stand-in and shows its newer version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class PrivacyProtocolDialogTest {

    private ActivityController<MainActivity> home;

    @After
    public void tearDown() {
        LeMessageManager.getInstance().unRegister(251);
        BaseApplication.mHasSYInited = false;
        if (home != null) {
            home.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFirstStartAsksConsentThenTheSplashAdThenOpensHomeWhichChecksForAnUpgrade() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> sent = new ArrayList<Integer>();
        LeMessageManager.getInstance().registerTask(new LeMessageTask(251, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                sent.add(251);
                return null;
            }
        }));
        Activity host = Screen.start(null, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyProtocolDialog && dialog.isShowing());
        assertFalse(PreferencesManager.getInstance().getAgreePrivacyProtocol());

        dialog.findViewById(R.id.privacy_protocol_confirm_rightbutton).performClick();
        assertTrue(PreferencesManager.getInstance().getAgreePrivacyProtocol());
        assertFalse(dialog.isShowing());
        assertEquals(1, sent.size());
        assertEquals(InitializeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(BaseApplication.mHasSYInited);
        assertTrue(host.isFinishing());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        int asked = TTAdSdk.SPLASHES_ASKED.size();
        home = Robolectric.buildActivity(MainActivity.class, started).setup();
        assertEquals(asked + 1, TTAdSdk.SPLASHES_ASKED.size());
        // no ad: the splash's cover is gone and the home page shows
        String content = Screen.tree(home.get().findViewById(android.R.id.content));
        assertFalse(content, content.contains("TTSplashAdStyle"));
        assertTrue(content, content.contains("MainBottomNavigationView #main_bottom_bar shown"));
        Dialog shown = null;
        for (int i = 0; i < 500 && !(shown instanceof UpgradeDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        assertTrue(shown instanceof UpgradeDialog && shown.isShowing());
    }

    /** The consent on a first start reads in one language: its text, with the three agreements, and both buttons. */
    @Test
    public void aFirstStartAsksConsentInChinese() throws Exception {
        Screen.start(null, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.privacy_protocol_confirm_content, R.id.privacy_protocol_confirm_leftbutton, R.id.privacy_protocol_confirm_rightbutton}) {
            String text = ((TextView) dialog.findViewById(id)).getText().toString();
            assertFalse(text, text.isEmpty() || text.matches("(?s).*[A-Za-z].*"));
        }
    }

    @Test
    public void refusingRecordsItAndClosesTheHost() {
        PreferencesManager.getInstance().setAgreePrivacyProtocol(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyProtocolDialog dialog = new PrivacyProtocolDialog(host);
        dialog.show();
        dialog.findViewById(R.id.privacy_protocol_confirm_leftbutton).performClick();
        assertFalse(PreferencesManager.getInstance().getAgreePrivacyProtocol());
        assertTrue(host.isFinishing());
        assertTrue(shadowOf(host).getNextStartedActivity() == null);
    }
}
