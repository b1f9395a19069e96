package com.letv.sport.game.sdk.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

/**
 * 游戏首页
 *
 */
public class SportGameMainProxyActivity extends ProxyActivity {

}
