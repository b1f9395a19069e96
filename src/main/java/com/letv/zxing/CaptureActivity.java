package com.letv.zxing;

import android.webkit.URLUtil;

import com.letv.core.bean.ParseResultEntity;
import com.letv.zxing.ex.ZxingDecodeCallback;

/**
 * The scan plug-in's screen (LetvZxing.apk, package com.letv.zxing), which the host's proxy
 * com.letv.zxing.ex.CaptureActivity starts: the plug-in is built into this app, and its screen is
 * the app's QR scan screen. The code it reads goes to the host's callback (setDecodeCallback), as
 * a URI (a web address) or a text.
 */
public class CaptureActivity extends com.letv.android.client.videotransfer.activity.zbar.CaptureActivity {

    private static ZxingDecodeCallback sDecodeCallback;

    /** The host hands the plug-in its handling of a read code (LetvApplication, at start). */
    public static void setDecodeCallback(ZxingDecodeCallback callback) {
        sDecodeCallback = callback;
    }

    @Override
    protected void onDecoded(String text) {
        ParseResultEntity result = new ParseResultEntity();
        result.type = URLUtil.isNetworkUrl(text) ? ParseResultEntity.URI : ParseResultEntity.TEXT;
        result.text = text;
        result.displayResult = text;
        sDecodeCallback.callback(this, result);
    }
}
