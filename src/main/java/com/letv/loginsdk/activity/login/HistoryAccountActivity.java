package com.letv.loginsdk.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.loginsdk.R;
import com.zenromex.login.network.bean.HistoryUserBean;

import common.HistoryUserStore;

/**
 * 历史账户页面: shows the account that last signed in with a third-party app. Signing in again
 * answers the caller with that login type (4 QQ, 5 WeChat, 6 Alipay, 7 Weibo), which the login
 * screens turn into a click on that app's button; "other ways" answers RESULT_CANCELED.
 */
public class HistoryAccountActivity extends Activity implements View.OnClickListener {

    private HistoryUserBean historyUser;

    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, HistoryAccountActivity.class),
                app.account.LoginManager2.getInstance().getRequestCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_account_activity);
        historyUser = HistoryUserStore.getLastHistoryUser();
        if (historyUser != null) {
            ((TextView) findViewById(R.id.history_nickname)).setText(historyUser.getNickname());
        }
        findViewById(R.id.history_login_button).setOnClickListener(this);
        findViewById(R.id.history_other_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.history_login_button && historyUser != null) {
            setResult(historyUser.getLoginType());
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
