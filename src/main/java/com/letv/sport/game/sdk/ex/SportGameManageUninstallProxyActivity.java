package com.letv.sport.game.sdk.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

/**
 * 卸载管理
 *
 */
public class SportGameManageUninstallProxyActivity extends ProxyActivity {

}
