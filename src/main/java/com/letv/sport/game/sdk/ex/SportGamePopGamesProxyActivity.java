package com.letv.sport.game.sdk.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

/**
 * 热门游戏
 *
 */
public class SportGamePopGamesProxyActivity extends ProxyActivity {

}
