/*
 * Topic activity that adds nothing to the inherited ProxyFragmentActivity behaviour.
 */
package com.letv.topic.ex;

import com.letv.plugin.pluginloader.activity.ProxyFragmentActivity;

public class LetvTopicProxyActivity extends ProxyFragmentActivity {
    
}
