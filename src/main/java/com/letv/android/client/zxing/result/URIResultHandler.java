/*
 * Handles decoded QR results for the scanner screen. handleDecode asks the user to confirm, then
 * opens the decoded display text as a web page. The static helpers and handleLoginQrCode hand
 * other results to other screens by dispatching messages through LeMessageManager. Paths that move
 * on to another screen, or that decline the web page, finish the scanner activity. The cancel
 * paths in the two static dialogs only call DecodeDialogCallback.cancel(), so the activity stays
 * open.
 */
package com.letv.android.client.zxing.result;

import android.app.Activity;

import syrenex.LoginQrCodeData;
import app.support.DialogUtils;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.VideoTransferConnectionActivityConfig;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LogInfo;
import com.letv.lepaysdk.R;
import com.letv.zxing.ex.DecodeDialogCallback;
import com.letv.core.bean.ParseResultEntity;

public final class URIResultHandler extends ResultHandler {

    private Activity activity;
    private ParseResultEntity result;


    /**
     * Package-private, so other handlers in this package create it. The result must be non-null,
     * because handleDecode reads it without a check.
     */
    URIResultHandler(Activity activity, ParseResultEntity result) {
        this.activity = activity;
        this.result = result;
    }

    static void handleVideoTransferQRCode(Activity activity, String url, String authCode, String shortCode, String
            videoInfo) {
        // Message 1 carries the connection config built from the four scanned values. The scanner
        // is then finished, so it does not stay under the transfer screen.
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                new VideoTransferConnectionActivityConfig(activity).create(url, authCode, shortCode, videoInfo)));

        activity.finish();
    }

    @Override
    public void handleDecode() {
        // result.getText() runs before the dialog is shown, so a null result fails here.
        LogInfo.log("lxx", "URIResultHandler handleDecode,result: " + result + " ,text: " + result.getText());

        DialogUtils.showTipDialog(activity, "2101", R.string.dialog_default_ok, R.string
                        .dialog_default_no,
                (dialog, which) -> {
                    // The confirm path opens the display form of the result, not the raw text, and
                    // then closes the scanner.
                    UIControllerUtils.gotoWeb(activity, result.getDisplayResult());
                    activity.finish();
                }// 确定

                , (dialog, value) -> {
                    // Declining also finishes the activity, so both buttons leave the scanner.
                    activity.finish();
                    // 取消
                }
        );
    }

    public void handleLoginQrCode(String loginKey, String type, String scanUrl) {
        // LoginQrCodeData takes type before loginKey, which is the reverse of this method's
        // parameter order. The activity is passed as the message context for task 1932.
        LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(1932, new
                LoginQrCodeData(type, loginKey, scanUrl)));
        activity.finish();
    }

    static void handleDialog(Activity act, DecodeDialogCallback
            callback, String message, int messageId, final long aid, final long vid, final long albumTime, String
                                     streamCode, String streamStr) {
        // messageId is resolved to a string before the dialog is built. The first listener cancels
        // through the callback and keeps the activity open. The second dispatches a play request
        // for aid, vid, albumTime and streamCode with the fixed value 22, then finishes the
        // activity.
        DialogUtils.showCommonDialog(act, message, null, 0, null, act
                        .getResources().getString
                        (messageId), (dialog, which) -> {
                    callback.cancel();
                    dialog.dismiss();

                }, (dialog, which) -> {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                            new AlbumPlayActivityConfig(act).createQRCode(aid, vid, albumTime, streamCode, 22)));
                    dialog.dismiss();
                    act.finish();
                }
                , 0, 0
                , 0
                , 0
        );
    }

    /**
     * The single OK button only cancels through the callback and dismisses the dialog; the
     * activity stays open. Back does not close the dialog, so OK is what lets the screen read again.
     */
    static void handleNotSupportVideoTransferDialog(Activity act, DecodeDialogCallback callback) {
        DialogUtil.call(act, com.letv.android.client.pad.R.string.unidentified_qrcode,
                com.letv.lepaysdk.R.string.dialog_default_ok, ((dialog,
                                                                               which) -> {
                    callback.cancel();
                    dialog.dismiss();

                }), false);
    }
}
