package com.letv.sport.game.sdk.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

/**
 * 游戏详情页
 *
 */
public class SportGameDetailProxyActivity extends ProxyActivity {

}
