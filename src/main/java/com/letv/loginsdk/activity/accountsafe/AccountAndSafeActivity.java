/*
 * Stand-in for the sign-in SDK's account and safety page, which is not rebuilt: the page only offers
 * the choices that CancelCallback.CancelResult names, to cancel the account (asked once more) or to
 * close, and hands the choice to the callback that CancelManager holds. No request goes out.
 */
package com.letv.loginsdk.activity.accountsafe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account.CancelCallback;
import app.account.CancelManager;
import app.model.ContactCard;

/**
 * 账号与安全页面 (opened by LoginApi.openAccountSafe with the signed-in user).
 */
public class AccountAndSafeActivity extends Activity {

    public static void launch(Activity activity, ContactCard contactCard) {
        Intent intent = new Intent(activity, AccountAndSafeActivity.class);
        intent.putExtra("userBean", contactCard);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView note = new TextView(this);
        note.setText("账号与安全");
        page.addView(note);
        Button cancelAccount = new Button(this);
        cancelAccount.setText("注销账号");
        cancelAccount.setOnClickListener(v -> new AlertDialog.Builder(this).setMessage("注销后账号将无法使用，确定注销？")
                .setPositiveButton("确定", (dialog, which) -> end(CancelCallback.CancelResult.CANCELSUCCESS))
                .setNegativeButton("取消", null).show());
        page.addView(cancelAccount);
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> end(CancelCallback.CancelResult.CANCELCLOSE));
        page.addView(close);
        setContentView(page);
    }

    private void end(CancelCallback.CancelResult result) {
        CancelCallback callback = CancelManager.getInstance().getCallback();
        if (callback != null) {
            callback.onCancelResult(result);
        }
        finish();
    }
}
