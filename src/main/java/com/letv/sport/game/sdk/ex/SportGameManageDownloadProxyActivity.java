package com.letv.sport.game.sdk.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

/**
 * 下载管理
 *
 */
public class SportGameManageDownloadProxyActivity extends ProxyActivity {

}
