package com.letv.lesophoneclient.ex;

import com.letv.plugin.pluginloader.activity.ProxyFragmentActivity;

/**
 * @ClassName: LeSoStarAllResultActivity
 * @Description: 明星的所有搜索结果列表
 */
public class LeSoStarAllResultActivity extends ProxyFragmentActivity {
}
