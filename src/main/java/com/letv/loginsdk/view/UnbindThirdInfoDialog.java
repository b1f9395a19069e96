/*
 * Asks the user to confirm removing a linked third-party account and, on confirmation, sends the
 * unbind request. The subtitle shows the entry's key, and the request carries thirdPartyId and the
 * entry's value. A result with level 1 counts as success: a toast is shown, the UnbindListener is
 * told and the dialog closes. Any other level shows the result's note as a toast.
 */
package com.letv.loginsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import common.NetworkUtils2;

import app.account2.AccountApi;

import app.cache.RequestListener2;
import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;
import app.model.ContactCard;
import app.model.RequestConfig;
import app.model.ResultPage;

import account.util.LoginUiUtils;

import com.letv.loginsdk.R;

public class UnbindThirdInfoDialog extends Dialog {
    private TextView unbindSubtitleView;
    private TextView leftButton;
    private TextView rightButton;
    private ResultPage.Entry thirdInfo;
    private String thirdPartyId;
    private Context context;
    private UnbindListener listener;
    /**
     * The constructor only stores its arguments. thirdInfo must be non-null, because onCreate and
     * unbindThirdInfo both read it.
     */
    public UnbindThirdInfoDialog(Context context, ResultPage.Entry thirdInfo, String thirdPartid, UnbindListener listener) {
        super(context, R.style.slider_dialog_with_corner);
        this.context = context;
        this.thirdInfo = thirdInfo;
        this.thirdPartyId = thirdPartid;
        this.listener = listener;
    }

    /**
     * Checks connectivity first and shows a toast instead of calling when offline. A null result
     * gives no feedback, and the dialog stays open for another try.
     */
    private void unbindThirdInfo() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            LoginUiUtils.showToastRes(context, R.string.hot_play_error_net_null);
            return;
        }

        AccountApi.getInstance().userThirdUnbind(thirdPartyId, thirdInfo.getValue(), new RequestListener2<ContactCard>() {
            @Override
            public void onComplete(ApiCall<ContactCard> call, ContactCard result, RequestConfig config, ApiResponse.NetworkStatus networkStatus) {
                super.onComplete(call, result, config, networkStatus);

                if (result != null) {
                    if (result.getLevel() == 1) {
                        //解绑成功
                        LoginUiUtils.showToastRes(context.getApplicationContext(), R.string.unbind_thirdinfo_success);
                        if (listener != null) {
                            listener.onUnbound();
                        }
                        // dismiss runs after the listener, so onUnbound is called while the dialog
                        // is still showing.
                        dismiss();
                    } else {
                        LoginUiUtils.showToastText(context, result.getNote());
                    }
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close the dialog. Only the left button or a
        // successful unbind does.
        setCancelable(false);
        setContentView(R.layout.dialog_user_unbind_layout);

        unbindSubtitleView = findViewById(R.id.unbind_thirdinfo_subtitle);
        leftButton = findViewById(R.id.unbind_dialog_leftbutton);
        // The entry's key fills the first placeholder of the subtitle template.
        unbindSubtitleView.setText(String.format(context.getResources().getString(R.string.unbind_thirdinfo_subtitle), thirdInfo.getKey()));
        rightButton = findViewById(R.id.unbind_dialog_rightbutton);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a new request, and nothing stops repeated taps while one is still
                // pending.
                unbindThirdInfo();
            }
        });

    }

    public interface UnbindListener {
        public void onUnbound();
    }
}
