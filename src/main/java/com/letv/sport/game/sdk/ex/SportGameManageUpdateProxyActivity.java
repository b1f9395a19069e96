package com.letv.sport.game.sdk.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

/**
 * 更新管理
 *
 */
public class SportGameManageUpdateProxyActivity extends ProxyActivity {

}
