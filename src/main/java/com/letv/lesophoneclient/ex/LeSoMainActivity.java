package com.letv.lesophoneclient.ex;

import com.letv.plugin.pluginloader.activity.ProxyFragmentActivity;

/**
 * @ClassName: LeSoMainActivity
 * @Description: 主要的Activity
 */
public class LeSoMainActivity extends ProxyFragmentActivity {
}
