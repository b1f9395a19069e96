/*
 * Offers a continue-pay dialog to logged-in users when the stored receive-VIP activity status is 1
 * and a picture URL is saved; otherwise the request passes to the next chain handler.
 * setFragmentRecordVisible is called with false before the attempt and with true only when
 * showReceiveVipDialog returns false. The static vipDialogShow flag is shared by every instance:
 * it is set whenever the method returns true and cleared by the dismiss listener.
 */
package app.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.pad.R;
import com.letv.android.client.view.ContinuePayDialog;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;

/**
 * 会员领取弹框
 *
 */
public class VipDialogHandler extends ChainHandler {
    private ContinuePayDialog receiveVipDialog;
    private static boolean vipDialogShow;
    private static boolean suppressCloseReceiveVip;

    public VipDialogHandler(MainActivity mMainActivity) {
        super(mMainActivity);
    }

    @Override
    public void handleRequest() {
        setFragmentRecordVisible(false);
        if (!showReceiveVipDialog()) {
            setFragmentRecordVisible(true);
            if (getNext() != null) {
                getNext().handleRequest();
            }
        }
    }

    public boolean showReceiveVipDialog() {
        if (activity == null) {
            return false;
        }

        if (!PreferencesManager.getInstance().isLogin()
                || PreferencesManager.getInstance().getReceiveVipActivityStatus() != 1) {
            return false;
        }
        String mReceivePic = PreferencesManager.getInstance().getReceiveVipActivityUrl();
        if (TextUtils.isEmpty(mReceivePic) || activity == null || activity.isFinishing() || suppressCloseReceiveVip) {
            return false;
        }
        LogInfo.log("ZSM 会员领取弹框" + " mReceiveVipDialog== " + receiveVipDialog + " mVipDialogShow == "
                + vipDialogShow);
        // A new dialog is created only while vipDialogShow is false; if the flag is already true
        // and this instance has no dialog, the null check below returns false.
        if (receiveVipDialog == null) {
            if (!vipDialogShow) {
                receiveVipDialog = new ContinuePayDialog(activity, R.style.letv_custom_dialog, mReceivePic);
            }
        } else {
            if (!receiveVipDialog.isShowing()) {
                receiveVipDialog.show();
            }
        }
        if (receiveVipDialog == null) {
            return false;
        }
        // The listener is attached again on every call that reaches here, replacing the previous
        // one.
        receiveVipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vipDialogShow = false;
            }
        });
        if (!vipDialogShow) {
            vipDialogShow = true;
        }
        return true;
    }
}
