/*
 * Serves the VipLogin hooks from the app's own login state, which is kept in PreferencesManager.
 * login stores the caller's callback and starts the app's login flow through message-bus messages.
 * deliverUserInfo later builds a VipUser from the stored profile and hands it to that callback on
 * a ThreadManager task. Because of this, login must run before deliverUserInfo has anyone to
 * notify. giveVipSuccess dispatches a message for logged-in users and shows a success toast on the
 * main thread.
 */
package app.pelbenia;

import android.content.Context;
import android.text.TextUtils;

import com.letv.android.flowsdk.R;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.ToastUtils;
import com.letv.yys.flow.sdk.vip.VipLogin;
import com.letv.yys.flow.sdk.vip.VipLoginCallBack;
import com.letv.yys.flow.sdk.vip.VipUser;

import app.syrenex.LoginParams;

public class PelbeNiaLoginManager implements VipLogin {

    /**
     * Set by login and read by deliverUserInfo; while it is still null, deliverUserInfo reports to
     * no one.
     */
    private VipLoginCallBack loginCallBack;
    private static PelbeNiaLoginManager instance;

    /**
     * Creates the shared instance on first use; the null check is repeated inside the lock so two
     * first callers still build only one object.
     */
    public static PelbeNiaLoginManager getInstance() {
        if (instance == null) {
            synchronized (PelbeNiaLoginManager.class) {
                if (instance == null) {
                    instance = new PelbeNiaLoginManager();
                }
            }
        }
        return instance;
    }

    public void deliverUserInfo() {
        // Stays null when nobody is logged in, so the callback's success then receives null rather
        // than a user.
        VipUser user = null;
        if (PreferencesManager.getInstance().isLogin()) {
            user = new VipUser();
            String nickName = PreferencesManager.getInstance().getNickName();
            // An empty or null nickname falls back to the stored user name.
            user.setName(TextUtils.isEmpty(nickName) ? PreferencesManager.getInstance().getUserName() : nickName);
            user.setId(PreferencesManager.getInstance().getUserId());
            user.setMobile(PreferencesManager.getInstance().getUserMobile());

            LogInfo.log("PelbeNia", "LePelbeNiaLoginManager name:" + user.getName() + " id :" + user.getId() + " mobile :" + user.getMobile());
            LogInfo.log("PelbeNia", "LePelbeNiaLoginManager loginCallBack= " + loginCallBack);
        }

        if (loginCallBack != null) {
            // Copied into a final local so the anonymous Runnable can capture it.
            final VipUser callbackUser = user;
            // The callback runs as a ThreadManager task, not on the thread that called
            // deliverUserInfo.
            ThreadManager.startRun(new Runnable() {
                @Override
                public void run() {
                    loginCallBack.success(callbackUser);
                }
            });
        }
    }

    @Override
    public void giveVipSuccess(Context context, boolean b) {
        // A false flag does nothing: no message and no toast.
        if (b) {
            if (PreferencesManager.getInstance().isLogin()) {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1500));
            }
            // Off the main thread, the toast is posted through ThreadManager's handler instead of
            // being shown directly.
            if (LetvUtils.isMainThread()) {
                ToastUtils.showToast(R.string.le_carrier_get_vip_success);
            } else {
                ThreadManager.getInstance().mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(R.string.le_carrier_get_vip_success);
                    }
                });
            }
        }
    }

    @Override
    public void login(Context context, VipLoginCallBack vipLoginCallBack) {
        // Replaces any earlier callback before dispatching, so a later deliverUserInfo reaches
        // this caller.
        loginCallBack = vipLoginCallBack;
        if (!PreferencesManager.getInstance().isLogin()) {
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904, new LoginParams(16, "", 2001)));
        } else {
            // When a user is already logged in, message 1912 goes out first, followed by the same
            // login request used in the logged-out branch.
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1912));
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904, new LoginParams(16, "", 2001)));
        }
    }
}
