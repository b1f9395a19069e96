/*
 * Checks with the server whether the signed-in user has a bound phone number, and otherwise asks
 * them to bind one. checkPhoneBound sends a network-only POST for user info; on success with
 * isIdentify equal to "1" it stores the bound state and calls the BindCallback, for any other
 * value it shows a prompt whose text depends on the scene, and on failure it shows a toast. In the
 * prompt, the left button or the back key cancels and runs finishCallback, while the right button
 * opens a web page that carries the stored sign-in token. finishCallback must be set before the
 * prompt is dismissed for it to run.
 */
package app.support;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.pad.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.UserBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.BindUserParser;
import com.letv.core.utils.LetvCommonDialog;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;

/**
 * 手机绑定辅助 根据接口返回信息检查用户是否已经绑定手机号，如果没有绑定，提供提示用户前往绑定
 */
public class PhoneBindHelper {

    private Activity activity;
    private BindCallback callback;

    /**
     * Runs when the user declines binding; it may be null, in which case declining only closes the
     * dialog.
     */
    Runnable finishCallback;

    public PhoneBindHelper(Activity activity, BindCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Builds the prompt for one scene; it is reached only from the non-bound branch of
     * checkPhoneBound.
     */
    private void showBindPrompt(BindScene scene) {

        DialogInterface.OnClickListener gotoBindPage = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String sso_tk = PreferencesManager.getInstance().getSso_tk();
                LetvWebViewActivityConfig lc = new LetvWebViewActivityConfig(activity);
                // The stored token is appended directly to the query string, and the second
                // address is passed as the next_action value.
                String url = "https://sso.videoportal.example/user/setUserStatus?tk=" + sso_tk + "&from=mobile_tv&next_action=" + "https://sso.videoportal.example/user/mChangeBindMobile?next_action=";
                lc.launch(url, activity.getString(R.string.title_phone_number_bind));
            }
        };

        String message;
        // Each scene reads a server tip by its own id, with a local string as fallback; any scene
        // other than the first two uses the chat text.
        if(scene == BindScene.BULLET_SCREEN){
            message = TipUtils.getTipMessage("100213", R.string.dlg_phone_number_bind_message_bullet_screen);
        }else if(scene == BindScene.COMMENT){
            message = TipUtils.getTipMessage("100214", R.string.dlg_phone_number_bind_message_comment);
        }else{
            message = TipUtils.getTipMessage("100215", R.string.dlg_phone_number_bind_message_chat);
        }

        // The prompt text is passed as the title and the message is null, so the dialog shows no
        // separate content text.
        LetvCommonDialog dialog = DialogUtils.showCommonDialog(
                activity, message, null, 0, activity.getString(com.letv.lepaysdk.R.string.dialog_default_no), activity.getString(R.string.dlg_phone_number_bind_bindnow),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                        if (finishCallback != null) {
                            finishCallback.run();
                        }
                    }
                }, gotoBindPage, 0, 0, 0, 0);
        // Returning false lets the dialog still apply its own back-key handling after the cancel
        // and callback.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();

                    if (finishCallback != null) {
                        finishCallback.run();
                    }
                }

                return false;
            }
        });
    }

    public void checkPhoneBound(final BindScene scene) {
        String url = LetvUrlMaker.getUserInfoRequestUrl();

        new LetvRequest<UserBean>().setCache(new VolleyNoCache())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(url)
                .setHttpMethod(VolleyRequest.HttpRequestMethod.POST)
                .setParser(new BindUserParser())
                .setCallback(new SimpleResponse<UserBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<UserBean> request, UserBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            // A missing, empty or any value other than "1" is treated as not bound
                            // and opens the prompt.
                            if (!TextUtils.isEmpty(result.isIdentify) && result.isIdentify.equals("1")) {
                                LogInfo.log("PhoneBind", "服务器说：手机号已经绑定了哈~~~");
                                PreferencesManager.getInstance().setUserPhoneNumberBindState(true);
                                if (callback != null) {
                                    callback.onPhoneBound();
                                }
                            } else {
                                showBindPrompt(scene);
                            }
                        } else {
                            // On any failed state neither the bind callback nor finishCallback
                            // runs.
                            UIsUtils.showToast(R.string.network_cannot_use_try_later);
                        }
                    }
                }).add();
    }

    public void setFinishCallback(Runnable finishCallback) {
        this.finishCallback = finishCallback;
    }

    public static interface BindCallback {
        public void onPhoneBound();
    }

    public static enum BindScene {
        BULLET_SCREEN,
        COMMENT,
        CHAT,
    }
}
