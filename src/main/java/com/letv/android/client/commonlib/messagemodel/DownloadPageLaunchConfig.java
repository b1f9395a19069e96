/*
 * Carries the Activity and View needed to open the download list as one object, built by a
 * two-argument constructor.
 */
package com.letv.android.client.commonlib.messagemodel;

import android.app.Activity;
import android.view.View;

/**
 * 从播放页启动下载列表请配置该类
 */
public class DownloadPageLaunchConfig {

    public static class LaunchToDownloadPage {

        public Activity activity;
        public View view;

        public LaunchToDownloadPage(Activity a, View view) {
            this.activity = a;
            this.view = view;
        }
    }

}
