package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification SDK's listener of its authorization page's events.
 */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
