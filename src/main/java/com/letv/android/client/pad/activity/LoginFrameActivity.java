/*
 * Hosts LoginFragment in a container and keeps draft values for mail and phone registration in
 * public string fields. Callers save the values with the store methods and reset them with the
 * clear methods. Every field starts as, and is cleared to, an empty string.
 */
package com.letv.android.client.pad.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.fragment.LoginFragment;

public class LoginFrameActivity extends BaseActivity {

    public String mail_mail = "", mail_pwd = "", mail_pwd_confirm = "";

    public String phone_phone = "", phone_vcode = "", phone_pwd = "", phone_pwd_confirm = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_frame_page);

        // Turns on FragmentManager debug logging for the whole process.
        FragmentManager.enableDebugLogging(true);
        // The fragment is added only on a fresh start; after recreation the FragmentManager
        // restores the existing one, so no duplicate is added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, LoginFragment.newInstance()).commit();
        }
    }

    public void storeMailRegisterContent(String mail, String pwd, String pwdConfirm) {
        mail_mail = mail;
        mail_pwd = pwd;
        mail_pwd_confirm = pwdConfirm;
    }

    public void clearMailRegisterContent() {
        mail_mail = "";
        mail_pwd = "";
        mail_pwd_confirm = "";
    }

    public void storePhoneRegisterContent(String phone, String vcode, String pwd, String pwdConfrim) {
        phone_phone = phone;
        phone_vcode = vcode;
        phone_pwd = pwd;
        phone_pwd_confirm = pwdConfrim;
    }

    public void clearPhoneRegisterContent() {
        phone_phone = "";
        phone_vcode = "";
        phone_pwd = "";
        phone_pwd_confirm = "";
    }
}
