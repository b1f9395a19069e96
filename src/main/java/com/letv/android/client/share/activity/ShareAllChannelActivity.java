package com.letv.android.client.share.activity;

import android.app.Activity;

/**
 * The share page that WeChatShareHelper closes when WeChat is too old to share; no file of the
 * first commit holds it or opens it, so it has only what its one caller uses.
 */
public class ShareAllChannelActivity extends Activity {
}
