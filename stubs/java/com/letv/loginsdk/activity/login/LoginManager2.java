package com.letv.loginsdk.activity.login;

import android.app.Activity;

import app.model.ContactCard;

/**
 * Stand-in for the phone maker's quick-login service that the login screen offers when the phone
 * has it. No phone here has it: isSupported() is false, so the login screen never registers and
 * never waits for it.
 */
public class LoginManager2 {

    public interface LoginManagerCallback {
        void onFailed();

        void onSuccess(ContactCard contactCard);
    }

    private LoginManagerCallback callback;

    public boolean isSupported() {
        return false;
    }

    public void register(Activity activity) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    public void unregister(Activity activity) {
        callback = null;
    }

    public void setCallback(LoginManagerCallback callback) {
        this.callback = callback;
    }
}
