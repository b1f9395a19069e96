package app.account;

import app.model.Bean;

/**
 * 登录结果回调
 */
public class LoginCallback {
    public enum LoginResult {
        LOGINSUCCESS,
        LOGINFAILURE
    }

    /**
     * 登录结果回调
     *
     * @param result 登录结果
     * @param user 登录用户
     */
    public void onLoginResult(LoginResult result, Bean user) {
        // Throws NullPointerException unless overridden, so any callback that is set must override
        // this.
        throw null;
    }
}
