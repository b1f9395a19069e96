package com.letv.lesophoneclient.ex;

import com.letv.plugin.pluginloader.activity.ProxyFragmentActivity;

/**
 * @ClassName: LeSoSearchResultActivity
 * @Description: 搜索结果列表
 */
public class LeSoSearchResultActivity extends ProxyFragmentActivity {
}
