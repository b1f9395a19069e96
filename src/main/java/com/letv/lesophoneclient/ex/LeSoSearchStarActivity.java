package com.letv.lesophoneclient.ex;

import com.letv.plugin.pluginloader.activity.ProxyFragmentActivity;

/**
 * @ClassName: LeSoSearchStarActivity
 * @Description: 内地、港台、美国明星A-Z搜索界面
 */
public class LeSoSearchStarActivity extends ProxyFragmentActivity {
}
