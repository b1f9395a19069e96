/*
 * Declares setup with an Activity and UpgradeCallback, attaching to an Activity, and start and
 * stop calls.
 */
package app.syrenex;

import android.app.Activity;

import listeners.UpgradeCallback;

public interface UpgradeChecker {
    void initialize(android.app.Activity activity, UpgradeCallback upgradeCallback);
    void attach(Activity activity);
    void start();
    void stop();
}
