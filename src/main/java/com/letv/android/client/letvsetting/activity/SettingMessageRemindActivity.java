/*
 * Shows whether push messages are on and manages a personalized-reminder switch. The push state
 * combines the system notification permission with a stored preference. isNotificationEnabled
 * writes the system value back into that preference each time it runs. updatePushState sets the
 * label, shows or hides the personalization row, and logs statistics. onResume repeats this and
 * also toggles a row that is shown when system notifications are off. The personalization switch
 * writes straight to preferences when it is flipped.
 */
package com.letv.android.client.letvsetting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.view.LetvSlipSwitch;
import com.letv.android.client.letvsetting.R;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

public class SettingMessageRemindActivity extends LetvBaseActivity {

    private LinearLayout personalizationLayout;
    private LinearLayout systemRemindLayout;
    private TextView stateText;
    private LetvSlipSwitch personalizationSwitch;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SettingMessageRemindActivity.class);
        mContext.startActivity(intent);
    }


    private void updatePushState() {
        // isNotificationEnabled runs first and stores the system value with setIsPush before
        // isPush is read.
        if (isNotificationEnabled() && PreferencesManager.getInstance().isPush()) {
            stateText.setText(getString(R.string.more_setting_receive_push_msg_state_open));
            personalizationLayout.setVisibility(View.VISIBLE);//通知开关开启的时候才显示个性化推送
            // Message 12001 is dispatched only on the open branch. updatePushState runs in both
            // initViews and onResume, so a first visit with push on dispatches it twice.
            LeMessageManager.getInstance().dispatchMessage(getActivity(),
                    new LeMessage(12001));

            LogInfo.LogStatistics(getString(R.string.settings_push));
            // Both branches log the same event code, e51, on the settings page and differ only in
            // the label text.
            StatisticsUtils.statisticsActionInfo(getActivity(), PageIdConstant.settingPage, "0", "e51", getString(R.string.settings_push_open), 6, null);
        } else {
            stateText.setText(getString(R.string.more_setting_receive_push_msg_state_close));
            LogInfo.LogStatistics(getString(R.string.settings_not_push));
            personalizationLayout.setVisibility(View.GONE);//通知开关开启的时候才显示个性化推送
            StatisticsUtils.statisticsActionInfo(getActivity(), PageIdConstant.settingPage, "0", "e51", getString(R.string.settings_push_close), 6, null);
        }
    }

    /**
     * 先检查通知开关的状态，并同步保存到推送设置中
     *
     * @return true 已开启通知
     */
    private boolean isNotificationEnabled() {
        // Reads the system-wide setting through the application context, so the result does not
        // depend on this activity.
        boolean isOpened = NotificationManagerCompat.from(BaseApplication.getInstance()
                .getApplicationContext()).areNotificationsEnabled();
        LogInfo.log("notify_setting", "checkNotifySetting  isOpened== " + isOpened);
        // Each check overwrites the stored push preference with the system state, so the
        // preference is turned off whenever notifications are blocked.
        setPushEnabled(isOpened);
        return isOpened;
    }


    private void initViews() {
        personalizationLayout = (LinearLayout) findViewById(R.id.personalization_remind_layout);
        systemRemindLayout = (LinearLayout) findViewById(R.id.system_remind_layout);
        stateText = (TextView) findViewById(R.id.remind_set_btn);
        updatePushState();
        // Applies the same visibility rule that updatePushState just set, so the row is visible
        // under the same condition.
        if (isNotificationEnabled() && PreferencesManager.getInstance().isPush()) {
            personalizationLayout.setVisibility(View.VISIBLE);//通知开关开启的时候才显示个性化推送
        }
        personalizationSwitch = (LetvSlipSwitch) findViewById(R.id.personalization_set_btn);
        // The switch starts from the stored state, and each change is saved at once, with no
        // confirmation step.
        boolean personalizationIsOpen = PreferencesManager.getInstance().getPersonalizationRemindState();
        personalizationSwitch.setSwitchState(personalizationIsOpen);
        personalizationSwitch.setSlipSwitchListener(new LetvSlipSwitch.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean state) {
                PreferencesManager.getInstance().setPersonalizationRemindState(state);

            }
        });

        findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_center_remind_layout);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so changes made in the system settings while away show up on
        // return.
        updatePushState();
        boolean have = isNotificationEnabled();
        if (have) {
            // With notifications allowed, the prompt row is hidden and the personalization row
            // follows the stored push flag. With notifications blocked, the prompt row shows and
            // the personalization row is hidden.
            systemRemindLayout.setVisibility(View.GONE);
            //通知开关开启的时候才显示个性化推送
            personalizationLayout.setVisibility(PreferencesManager.getInstance().isPush() ? View.VISIBLE : View.GONE);
        } else {
            systemRemindLayout.setVisibility(View.VISIBLE);
            personalizationLayout.setVisibility(View.GONE);//通知开关开启的时候才显示个性化推送
        }
    }

    private void setPushEnabled(boolean enabled) {
        PreferencesManager.getInstance().setIsPush(enabled);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return null;
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }
}
