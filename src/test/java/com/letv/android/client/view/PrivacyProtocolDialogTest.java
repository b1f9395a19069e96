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
import stubs.content.ContentServer;

/**
 * The privacy consent: agreeing records it, starts the delayed start work and the home screen, whose
 * upgrade check (which waits on the consent) then asks the stand-in and shows its newer version.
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
    public void agreeingRecordsItAndTheHomeScreenChecksForAnUpgrade() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> sent = new ArrayList<Integer>();
        LeMessageManager.getInstance().registerTask(new LeMessageTask(251, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                sent.add(251);
                return null;
            }
        }));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyProtocolDialog dialog = new PrivacyProtocolDialog(host);
        dialog.show();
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

        home = Robolectric.buildActivity(MainActivity.class, started).setup();
        Dialog shown = null;
        for (int i = 0; i < 500 && !(shown instanceof UpgradeDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        assertTrue(shown instanceof UpgradeDialog && shown.isShowing());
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
