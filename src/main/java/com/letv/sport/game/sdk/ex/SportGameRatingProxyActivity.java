package com.letv.sport.game.sdk.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

/**
 * 评分页
 *
 */
public class SportGameRatingProxyActivity extends ProxyActivity {

}
