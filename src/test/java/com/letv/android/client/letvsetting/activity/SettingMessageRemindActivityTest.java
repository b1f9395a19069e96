package com.letv.android.client.letvsetting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.letv.android.client.letvsetting.R;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Message reminders: with notifications on, the personalised push switch is changed and kept for the next visit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingMessageRemindActivityTest {

    @Test
    public void personalisedPushIsChangedAndKept() {
        PreferencesManager.getInstance().setPersonalizationRemindState(true);
        Activity activity = Robolectric.buildActivity(SettingMessageRemindActivity.class).setup().get();
        assertEquals(activity.getString(R.string.more_setting_receive_push_msg_state_open),
                ((TextView) activity.findViewById(R.id.remind_set_btn)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.personalization_remind_layout).getVisibility());
        Switch personalised = activity.findViewById(R.id.personalization_set_btn);
        assertTrue(personalised.isChecked());
        personalised.performClick();
        assertEquals(false, PreferencesManager.getInstance().getPersonalizationRemindState());

        Activity again = Robolectric.buildActivity(SettingMessageRemindActivity.class).setup().get();
        assertEquals(false, ((Switch) again.findViewById(R.id.personalization_set_btn)).isChecked());
    }
}
