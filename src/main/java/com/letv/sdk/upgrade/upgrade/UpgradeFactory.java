/*
 * Holds one shared AppUpgrade and one WidgetUpgrade, created at class load, and returns the same
 * instance on every call.
 */
package com.letv.sdk.upgrade.upgrade;

public final class UpgradeFactory {
    private static IAPPUpgrade sAPPUpgrade = new AppUpgrade();

    private static IWidgetUpgrade sWidgetUpgrade = new WidgetUpgrade();

    public static IAPPUpgrade getAPPUpgrade() {
        return sAPPUpgrade;
    }

    public static IWidgetUpgrade getWidgetUpgrade() {
        return sWidgetUpgrade;
    }
}
