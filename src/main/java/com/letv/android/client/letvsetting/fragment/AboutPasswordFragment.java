package com.letv.android.client.letvsetting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.android.client.commonlib.fragement.LetvBaseFragment;
import com.letv.android.client.letvsetting.R;
import com.letv.android.client.letvsetting.activity.SetPasswordActivity;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.ToastUtils;

import app.priletra.PrileTraController;

/**
 * 青少年模式密码页: 输入四位数字密码.
 * 1001 设置密码 (输入两次, 第二次为 1002), 1003 修改密码前验证旧密码, 1004 验证密码 (verifyType:
 * 101 关闭青少年模式, 102 使用时长已到, 103 22点到6点之间).
 */
public class AboutPasswordFragment extends LetvBaseFragment {
    private static final String TAG = "AboutPasswordFragment";

    public static final int MODE_SET_PASSWORD = 1001;
    public static final int MODE_ENSURE_PASSWORD = 1002;
    public static final int MODE_MODIFY_PASSWORD = 1003;
    public static final int MODE_VERIFY_PASSWORD = 1004;

    private static final int PASSWORD_LENGTH = 4;

    private int mode;
    private boolean isFromModifyPage;
    private int verifyType = -1;
    private String firstPassword;

    private TextView hintView;
    private TextView tipsView;
    private EditText passwordEdit;

    public AboutPasswordFragment(int mode, boolean isFromModifyPage) {
        this.mode = mode;
        this.isFromModifyPage = isFromModifyPage;
    }

    public AboutPasswordFragment(int mode, int verifyType) {
        this.mode = mode;
        this.verifyType = verifyType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hintView = (TextView) view.findViewById(R.id.password_hint_textview);
        tipsView = (TextView) view.findViewById(R.id.password_tips_textview);
        passwordEdit = (EditText) view.findViewById(R.id.password_edittext);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_LENGTH) {
                    onPasswordEntered(s.toString());
                }
            }
        });
        if (verifyType == 102) {
            tipsView.setText(R.string.young_mode_switch_time_lock_content);
        } else if (verifyType == 103) {
            tipsView.setText(R.string.young_mode_switch_forbidden_time_content);
        } else {
            tipsView.setVisibility(View.GONE);
        }
        refreshHint();
    }

    private void refreshHint() {
        switch (mode) {
            case MODE_SET_PASSWORD:
                hintView.setText(R.string.young_mode_please_set_password);
                break;
            case MODE_ENSURE_PASSWORD:
                hintView.setText(R.string.young_mode_please_again_input_password);
                break;
            case MODE_MODIFY_PASSWORD:
                hintView.setText(R.string.young_mode_please_input_old_password);
                break;
            default:
                hintView.setText(R.string.young_mode_please_input_password);
                break;
        }
    }

    private void onPasswordEntered(String password) {
        LogInfo.log(TAG, "onPasswordEntered mode = " + mode + ", verifyType = " + verifyType);
        switch (mode) {
            case MODE_SET_PASSWORD:
                firstPassword = password;
                mode = MODE_ENSURE_PASSWORD;
                break;
            case MODE_ENSURE_PASSWORD:
                if (password.equals(firstPassword)) {
                    savePassword(password);
                    return;
                }
                ToastUtils.showToast(R.string.young_mode_password_isdifferent);
                firstPassword = null;
                mode = MODE_SET_PASSWORD;
                break;
            case MODE_MODIFY_PASSWORD:
                if (isPasswordRight(password)) {
                    SetPasswordActivity.start(activity, true);
                    activity.finish();
                    return;
                }
                ToastUtils.showToast(R.string.young_mode_password_iserror);
                break;
            case MODE_VERIFY_PASSWORD:
                if (isPasswordRight(password)) {
                    onVerified();
                    return;
                }
                ToastUtils.showToast(R.string.young_mode_password_iserror);
                break;
            default:
                break;
        }
        passwordEdit.setText("");
        refreshHint();
    }

    private boolean isPasswordRight(String password) {
        String saved = PreferencesManager.getInstance().getPrileTraPassword();
        return !TextUtils.isEmpty(saved) && saved.equals(password);
    }

    /**
     * 两次输入一致: 保存密码. 从修改密码页来的只换密码, 否则开启青少年模式.
     */
    private void savePassword(String password) {
        PreferencesManager.getInstance().setPrileTraPassword(password);
        if (isFromModifyPage) {
            ToastUtils.showToast(R.string.young_mode_modify_password_toast);
        } else {
            PreferencesManager.getInstance().setPrileTraEnable(true);
            PreferencesManager.getInstance().setAfterPrileTraChanged(true);
            ToastUtils.showToast(R.string.young_mode_opening_toast);
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }

    private void onVerified() {
        if (verifyType == 101) {
            // 关闭青少年模式
            PreferencesManager.getInstance().setPrileTraEnable(false);
            PreferencesManager.getInstance().setAfterPrileTraChanged(true);
            PrileTraController.getInstance().stopTimer(TAG);
            ToastUtils.showToast(R.string.young_mode_close_toast);
        } else if (verifyType == 102) {
            // 使用时长已到: 验证通过后重新计时
            int time = LetvConfig.isDebug() ? 15 * 60 : 40 * 60;
            PrileTraController.getInstance().setRemainingTime(time, TAG);
            PreferencesManager.getInstance().setPrileTraTime(time);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public int getContainerId() {
        return R.id.password_fragment_container;
    }
}
