package com.letv.sport.game.sdk.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

/**
 * 搜索页
 *
 */
public class SportGameSearchMainProxyActivity extends ProxyActivity {

}
