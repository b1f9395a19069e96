package com.letv.lesophoneclient.ex;

import com.letv.plugin.pluginloader.activity.ProxyFragmentActivity;

/**
 * @ClassName: LeSoSearchSportStarActivity
 * @Description: 体育类搜索明星界面
 */
public class LeSoSearchSportStarActivity extends ProxyFragmentActivity {
}
