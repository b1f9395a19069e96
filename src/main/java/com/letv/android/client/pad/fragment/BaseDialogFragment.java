/*
 * A DialogFragment base that adds no behaviour beyond a public no-argument constructor. It holds
 * the string keys that name the login, password-recovery, registration and login-by-phone or
 * login-by-mail dialogs, plus a general dialog tag.
 */
package com.letv.android.client.pad.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * 所有弹出框的基类
 */
public class BaseDialogFragment extends DialogFragment {

    public static final String DIALOG_TAG = "dialog";

    public static final String DIALOG_LOGIN = "login";
    public static final String DIALOG_FIND_PASSWORD_SELECT = "findPwdSelect";
    public static final String DIALOG_FIND_PASSWORD_BY_SMS = "findPwdBySms";
    public static final String DIALOG_REGISTER_SELECT = "registerSelect";
    public static final String DIALOG_LOGIN_BY_PHONE = "loginByPhone";
    public static final String DIALOG_LOGIN_BY_MAIL = "loginByEmail";

    /**
     * The framework needs a public no-argument constructor to recreate a dialog fragment after its
     * state is restored.
     */
    public BaseDialogFragment() {
	}

	/**
	 * 参考activity的startActivity，也就是fragment的
	 * 
	 * @param name
	 */
	public void showDialog(String name) {
	}
}
