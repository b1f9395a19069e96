/*
 * Holds login state for one launching Activity: the Activity, a request code that defaults to
 * 1000, and a LoginCallback, all set through setters. handleLoginSuccess uses them to save the
 * user through HistoryUserStore, return the ContactCard and login type to the Activity's caller as
 * result 250, notify the callback and finish the Activity. clearActivity drops the Activity and
 * callback only when it is given the stored Activity. setActivity must be called before
 * handleLoginSuccess, or the success path does nothing.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.config.SdkGlobals;
import app.model.ContactCard;
import common.HistoryUserStore;
import app.util.Logger2;

/**
 * 登录管理器
 */
public class LoginManager2 {
    // 缓存Activity
    private Activity activity;
    // 缓存RequestCode
    private int requestCode = 1000;
    // 缓存Callback
    private LoginCallback callback;

    private LoginManager2() {
    }

    private static volatile LoginManager2 instance;

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static LoginManager2 getInstance() {
        if (instance == null) {
            synchronized (LoginManager2.class) {
                if (instance == null) {
                    instance = new LoginManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 处理登录成功
     */
    public void handleLoginSuccess(ContactCard userBean, int thirdType) {
        Logger2.log("callback: loginType: " + thirdType);
        // With no stored Activity the whole success path is skipped, including saving the user
        // info and notifying the callback.
        if (activity != null) {
            HistoryUserStore.saveUserInfo(userBean.getName(), userBean.getCompany(), userBean.getEmail(), userBean.getPhone());
            // User info is saved on every success, but the history entry with its login type is
            // saved only while SdkGlobals.isFirstLaunch is true.
            if (SdkGlobals.isFirstLaunch) {
                HistoryUserStore.saveHistoryUser(userBean, thirdType);
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("userBean", userBean);
            bundle.putInt("thirdType", thirdType);
            intent.putExtras(bundle);
            activity.setResult(250, intent);
            // getInstance returns this same object, so this reads the callback set through
            // setCallback.
            LoginCallback callback = LoginManager2.getInstance().getCallback();
            if (callback != null) {
                callback.onLoginResult(LoginCallback.LoginResult.LOGINSUCCESS, userBean);
            }
            activity.finish();
        }
    }

    /**
     * 清理Activity
     */
    public void clearActivity(Activity activity) {
        // The identity check stops an older Activity's cleanup from clearing state that a newer
        // Activity has already registered.
        if (this.activity == activity) {
            this.activity = null;
            this.callback = null;
            Logger2.log("mLoginSuccessCallBack Release");
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public LoginCallback getCallback() {
        return callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }
}
