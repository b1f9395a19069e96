package com.letv.android.client.zxing.result;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.letv.core.bean.ParseResultEntity;
import com.letv.zxing.ex.DecodeDialogCallback;
import com.letv.zxing.ex.ZxingDecodeCallback;

/**
 * The app's side of the scan plug-in: what a read code opens. A video transfer's code (a web
 * address with qrcode=videotransfer) opens the transfer's connection screen with the sender's
 * hotspot, name, avatar and platform; another web address is offered as a web page (tip 2101);
 * a text is not known: its dialog's OK lets the screen read again.
 * LetvApplication hands it to the plug-in's screen at start.
 */
public class ZxingDecodeCallbackImpl implements ZxingDecodeCallback {

    @Override
    public void callback(Context context, ParseResultEntity result) {
        Activity activity = (Activity) context;
        if (result.type != ParseResultEntity.URI) {
            URIResultHandler.handleNotSupportVideoTransferDialog(activity, (DecodeDialogCallback) activity);
            return;
        }
        Uri uri = Uri.parse(result.getText());
        if ("videotransfer".equals(uri.getQueryParameter("qrcode"))) {
            URIResultHandler.handleVideoTransferQRCode(activity, uri.getQueryParameter("ssid"), uri.getQueryParameter("userName"),
                    uri.getQueryParameter("avatarUrl"), uri.getQueryParameter("platform"));
        } else {
            new URIResultHandler(activity, result).handleDecode();
        }
    }
}
