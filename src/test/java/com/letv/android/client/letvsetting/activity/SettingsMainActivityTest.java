package com.letv.android.client.letvsetting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.SettingsMainActivityConfig;
import com.letv.android.client.letvsetting.R;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LetvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Settings: a switch and a play quality are changed, kept, and shown so on the next visit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class SettingsMainActivityTest {

    @Test
    public void keepsTheChangedSettings() {
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new SettingsMainActivityConfig(app)));
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<SettingsMainActivity> controller = Robolectric.buildActivity(SettingsMainActivity.class, started).setup();
        SettingsMainActivity settings = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        boolean skip = PreferencesManager.getInstance().isSkip();

        ((CompoundButton) settings.findViewById(R.id.play_skip_head_tail_btn)).performClick();
        settings.findViewById(R.id.play_priority_select_layout).performClick();
        PlayerAndDownloadStreamSelectActivity select = Robolectric.buildActivity(PlayerAndDownloadStreamSelectActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        android.view.ViewGroup levels = (android.view.ViewGroup) select.findViewById(R.id.stream_select_list);
        levels.getChildAt(3).performClick();
        assertTrue(select.isFinishing());
        controller.pause().stop().destroy();

        SettingsMainActivity again = Robolectric.buildActivity(SettingsMainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!skip, PreferencesManager.getInstance().isSkip());
        assertEquals(!skip, ((CompoundButton) again.findViewById(R.id.play_skip_head_tail_btn)).isChecked());
        assertEquals(LetvUtils.getHDstreamText(), ((TextView) again.findViewById(R.id.play_priority_txt)).getText().toString());
    }
}
