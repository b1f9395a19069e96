package com.letv.lesophoneclient.ex;

import com.letv.plugin.pluginloader.activity.ProxyFragmentActivity;

/**
 * @ClassName: LeSoDetailActivity
 * @Description: 详情页activity
 */
public class LeSoDetailActivity extends ProxyFragmentActivity {
}
