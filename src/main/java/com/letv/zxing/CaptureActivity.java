package com.letv.zxing;

/**
 * The scan plug-in's screen (LetvZxing.apk, package com.letv.zxing), which the host's proxy
 * com.letv.zxing.ex.CaptureActivity starts: the plug-in is built into this app, and its screen is
 * the app's QR scan screen.
 */
public class CaptureActivity extends com.letv.android.client.videotransfer.activity.zbar.CaptureActivity {
}
