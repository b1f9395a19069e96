/*
 * Asks the server whether the signed-in user's phone is bound, for a bullet-screen, comment or
 * chat scene. checkBindStatus posts a user-info request. A bound account is persisted in
 * preferences and reported to BindListener, an unbound one gets a scene-specific dialog offering
 * to bind, and a failed request gets a toast. The dialog's two actions either run bindNowAction or
 * open the binding web page.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.live.R;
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
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;

import app.support.DialogUtils;

/**
 * 绑定手机检查器
 * <p/>
 * 检查绑定手机状态
 */
public class BindPhoneChecker {
    public static enum BindScene {
        BULLET_SCREEN, COMMENT, CHAT
    }

    private Activity activity;
    private BindListener listener;

    public BindPhoneChecker(Activity activity, BindListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * A package-private hook for one dialog button; while it is null, that button only cancels the
     * dialog.
     */
    Runnable bindNowAction;

    private void showBindPhoneDialog(final BindScene scene) {
        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The stored sso token is appended to the binding page address, whose next_action
                // chains on to the change-bind-mobile page.
                String sso_tk = PreferencesManager.getInstance().getSso_tk();
                new LetvWebViewActivityConfig(activity).launch("https://sso.login.example/user/setUserStatus?tk=" + sso_tk +
                        "&from=mobile_tv&next_action=https://sso.login.example/user/mChangeBindMobile?next_action=", activity.getString(R.string.title_phone_number_bind));
            }
        };
        // Picks a tip key and a string resource id, both passed to TipUtils.getTipMessage. Any
        // scene other than BULLET_SCREEN or COMMENT, null included, gets the chat pair.
        String defKey = "";
        int defId = 0;
        if (scene == BindScene.BULLET_SCREEN) {
            defKey = "100213";
            defId = R.string.dlg_phone_number_bind_message_bullet_screen;
        } else if (scene == BindScene.COMMENT) {
            defKey = "100214";
            defId = R.string.dlg_phone_number_bind_message_comment;
        } else {
            defKey = "100215";
            defId = R.string.dlg_phone_number_bind_message_chat;
        }
        String msg = TipUtils.getTipMessage(defKey, defId);
        DialogUtils.showCommonDialog(activity, msg, null,
                0, activity.getString(R.string.dialog_default_no), activity.getString(R.string.dlg_phone_number_bind_bindnow),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if (bindNowAction != null) {
                            bindNowAction.run();
                        }
                    }
                },
                ok, 0, 0, 0, 0);
    }

    /**
     * 检查绑定状态
     */
    public void checkBindStatus(final BindScene scene) {
        String url = LetvUrlMaker.getUserInfoRequestUrl();
        LetvRequest<UserBean> request = new LetvRequest<>();
        // The cache is off and the request is network-only, so the check reflects the server's
        // current answer.
        request.setCache(new VolleyNoCache()).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(url).setHttpMethod(VolleyRequest.HttpRequestMethod.POST).setParser(new BindUserParser())
                .setCallback(new SimpleResponse<UserBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<UserBean> request, UserBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            // Only isIdentify equal to "1" counts as bound; null, empty or any
                            // other value shows the dialog.
                            if (TextUtils.isEmpty(result.isIdentify) || !(result.isIdentify.equals("1"))) {
                                showBindPhoneDialog(scene);
                            } else {
                                LogInfo.log("devuser", "服务器说：手机号已经绑定了哈~~~");
                                // The bound state is persisted before the listener fires, so
                                // listener code already sees it set.
                                PreferencesManager.getInstance().setUserPhoneNumberBindState(true);
                                if (listener != null) {
                                    listener.onBindSuccess();
                                }
                            }
                        } else {
                            // Any non-SUCCESS state only shows a toast; neither the dialog nor the
                            // listener is invoked.
                            UIsUtils.showToast(R.string.network_cannot_use_try_later);
                        }
                    }
                }).add();
    }

    /**
     * Here it is called only when the server reports the phone as already bound.
     */
    public interface BindListener {
        public void onBindSuccess();
    }
}
