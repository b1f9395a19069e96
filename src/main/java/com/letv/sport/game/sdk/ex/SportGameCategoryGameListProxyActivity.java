package com.letv.sport.game.sdk.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

/**
 * 游戏列表页
 *
 */
public class SportGameCategoryGameListProxyActivity extends ProxyActivity {

}
