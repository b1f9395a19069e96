package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's login manager. Nothing signs in with Facebook here, so logging
 * out only drops the (never set) signed-in flag.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private boolean loggedIn;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        loggedIn = false;
    }
}
