package com.letv.android.client.webview;

import android.webkit.WebView;

import com.letv.android.client.commonlib.config.LetvHeadWebViewActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import app.syrenex.WebContainer;

/**
 * Registers the H5 pages under the configs that open them, and task 1106: a web view for the
 * message's context, in a WebContainer (a channel's web page, ChannelWebViewFragment).
 */
public class LetvWebViewActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(LetvWebViewActivityConfig.class, LetvWebViewActivity.class);
        BaseApplication.getInstance().registerActivity(LetvHeadWebViewActivityConfig.class, LetvHeadWebViewActivity.class);
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1106, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                final WebView webView = new WebView(message.getContext());
                return new LeResponseMessage(1106, new WebContainer() {
                    @Override
                    public WebView getWebView() {
                        return webView;
                    }

                    @Override
                    public void destory() {
                        webView.destroy();
                    }
                });
            }
        }));
    }
}
