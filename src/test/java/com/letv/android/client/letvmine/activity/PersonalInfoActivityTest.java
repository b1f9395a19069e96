package com.letv.android.client.letvmine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.PersonalInfoActivityConfig;
import com.letv.android.client.letvmine.R;
import com.letv.core.bean.UserBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Personal info, opened through its config on the bus: the user's nickname, masked account and VIP end are shown; the nickname screen opens with the name, and its result is shown on return. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class PersonalInfoActivityTest {

    @Test
    public void showsTheUserAndTakesTheNewNickname() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("userMobile", "13800138000").commit();
        UserBean user = new UserBean();
        user.nickname = "Tester";
        user.isvip = "1";
        user.vipInfo = new UserBean.VipInfo();
        user.vipInfo.vipType = 1;
        user.vipInfo.canceltime = 1798761600000L;

        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new PersonalInfoActivityConfig(app).create(user)));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), started.getComponent().getClassName());
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Tester", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        assertEquals("当前登录账号：138****8000", ((TextView) activity.findViewById(R.id.login_account)).getText().toString());
        assertEquals(StringUtils.timeString(1798761600000L), ((TextView) activity.findViewById(R.id.pim_vip_expire_time)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.svip_info).getVisibility());

        activity.findViewById(R.id.pim_modify_nickname).performClick();
        Intent nickname = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ModifyNicknameActivity.class.getName(), nickname.getComponent().getClassName());
        assertEquals("Tester", nickname.getStringExtra("NICKNAME"));
        ModifyNicknameActivity modify = Robolectric.buildActivity(ModifyNicknameActivity.class, nickname).setup().get();
        TextView save = modify.findViewById(R.id.save_nickname);
        assertTrue(!save.isEnabled());
        ((TextView) modify.findViewById(R.id.nick_name_edittext)).setText("NewName");
        assertTrue(save.isEnabled());

        // the account side keeps the new name and the nickname screen answers "modified"
        app.getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("nickName", "NewName").commit();
        shadowOf(activity).receiveResult(nickname, ModifyNicknameActivity.resultCodeModified, null);
        assertEquals("NewName", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
    }

    @Test
    public void anEmailAccountShowsOnlyItsEnds() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("email", "tester@mail.com").commit();
        UserBean user = new UserBean();
        user.nickname = "Tester";

        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new PersonalInfoActivityConfig(app).create(user)));
        Intent started = shadowOf(app).getNextStartedActivity();
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("当前登录账号：te**er@mail.com", ((TextView) activity.findViewById(R.id.login_account)).getText().toString());
    }
}
