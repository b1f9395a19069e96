/*
 * Describes one downloadable plugin and decides, from its policy strings and the current network,
 * whether it may be fetched and whether a dialog is wanted. NetworkUtils is queried on every call,
 * so answers can change as connectivity changes. state and userCancel are volatile so a write on
 * one thread is seen by others.
 */
package com.letv.core.bean.plugin;

import android.text.TextUtils;

import com.letv.core.bean.LetvBaseBean;
import com.letv.core.utils.NetworkUtils;

public class PluginInfo implements LetvBaseBean {
    public static final String LIST = "list";
    private static final int WITH_START = 0;
    private static final int WITH_START_DIALOG = 1;
    private static final int TRIGGER = 2;
    private static final int TRIGGER_DIALOG = 3;
    public String id = "";
    public String url;
    public String md5;
    public String name;
    public String createTime;
    public String updateTime;
    public String version = "";
    public long size;
    public String wifiPolicy;
    public String operatorsPolicy;
    public String updateCondition;
    public String pluginUpdate;
    public volatile State state = State.ORIGIN;
    public volatile boolean userCancel = false;

    public enum State {
        ORIGIN,
        DOWNLOADING,
        SUCCESS,
        ERROR
    }

    // Each policy is a four-character flag string; position selects the flag for the current network.
    private boolean getAblePosition(int position) {
        // Wi-Fi is checked before mobile; a policy not exactly four characters long, or no
        // recognised network, yields false. For example, wifiPolicy "1010" on Wi-Fi gives true at
        // positions 0 and 2 and false at 1 and 3.
        if (NetworkUtils.isWifi()) {
            return !TextUtils.isEmpty(wifiPolicy) && wifiPolicy.length() == 4
                    && wifiPolicy.toCharArray()[position] == '1';
        } else if (NetworkUtils.isMobileNetwork()) {
            return !TextUtils.isEmpty(operatorsPolicy) && operatorsPolicy.length() == 4
                    && operatorsPolicy.toCharArray()[position] == '1';
        }
        return false;
    }

    public boolean ableNetworkDown() {
        if (!NetworkUtils.isNetworkAvailable() || TextUtils.isEmpty(updateCondition)) {
            return false;
        }
        // Only "1" (any available network), "2" (Wi-Fi) and "3" (mobile) are recognised; any other
        // value falls through to false.
        switch (updateCondition) {
            case "1":
                return true;
            case "2":
                return NetworkUtils.isWifi();
            case "3":
                return NetworkUtils.isMobileNetwork();
        }
        return false;
    }

    public boolean needDialog() {
        // The app-start flag takes precedence: with policy "1010" app start is supported, so the
        // dialog flag at position 1 ('0') decides and the trigger dialog flag is never read.
        if (supportWithAppStart()) {
            return getAblePosition(WITH_START_DIALOG);
        } else if (supportTrigger()) {
            return getAblePosition(TRIGGER_DIALOG);
        } else {
            return false;
        }
    }

    public boolean isForceUpdate() {
        // Comparing from the literal side means a null pluginUpdate gives false instead of
        // throwing.
        return "1".equals(pluginUpdate);
    }

    public boolean supportTrigger() {
        return getAblePosition(TRIGGER);
    }

    public boolean supportWithAppStart() {
        return getAblePosition(WITH_START);
    }
}
