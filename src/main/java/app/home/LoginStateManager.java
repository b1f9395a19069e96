/*
 * Singleton that carries out the app-wide side effects of logging in and out. onLoginSuccess sets
 * the activity result, records the login with user info and statistics, and dispatches a series of
 * numbered bus messages, some chosen by the login result code. handleLoginResult covers codes for
 * which no login succeeded. logout clears login cookies when new-leading config is on, moves VIP
 * users back to single download, clears stored user data and finishes the activity. Both flows end
 * by sending id 258 over the Rx bus with flag 1 for login or 0 for logout.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.support.UserSyncHelper;

import com.letv.android.client.receiver.TokenLoseReceiver;
import com.letv.core.BaseApplication;
import com.letv.core.config.LetvConfig;
import com.letv.core.constant.ResultCode;
import com.letv.core.contentprovider.UserInfoTools;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.download.manager.DownloadManager;

import app.syrenex.PlayRecordLoader;

public class LoginStateManager implements ResultCode {

    public static String logoutAction = "com.letv.android.client.ui.impl.login.out";
    public static String extraLoginOrOut = "loginOrOut";

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static LoginStateManager instance;

    public static LoginStateManager getInstance() {
        if (instance == null) {
            synchronized (LoginStateManager.class) {
                if (instance == null) {
                    instance = new LoginStateManager();
                }
            }
        }
        return instance;
    }

    private LoginStateManager() {
    }


    /**
     * 处理登录结果
     */
    public void handleLoginResult(int code) {

        // Only codes 2001 and 12003 dispatch anything here; every other code does nothing.
        if (2001 == code) {
            LogInfo.log("PelbeNia", "用户取消登录。。。");
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(2508));
        } else if (12003 == code) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(14006));
        }
    }

    public void onLoginSuccess(Context act, String awardUrl, int code) {
        // These flags are set before any message is dispatched, so listeners already see the new
        // state.
        BaseApplication.getInstance().mHasSyncedLeadingUserInfo = true;
        TokenLoseReceiver.tokenLost = false;
        // A non-Activity context sets no result. With an award URL, result 250 carries that URL as
        // the awardUrl extra.
        if (act instanceof Activity) {
            if (!TextUtils.isEmpty(awardUrl)) {
                Intent intent = new Intent();
                intent.putExtra("awardUrl", awardUrl);
                ((Activity) act).setResult(250, intent);
            } else {
                ((Activity) act).setResult(250);
            }
        }
        // The VIP_AUTH_PASS broadcast goes out only if stored preferences mark the user as VIP at
        // this point.
        if (PreferencesManager.getInstance().isVip()) {
            LetvUtils.sendBroadcast(act, "VIP_AUTH_PASS");
        }

        // Any exception from these calls is printed and not rethrown, so the messages below are
        // still dispatched.
        try {
            LeMessageManager.getInstance().dispatchMessage(act, new LeMessage(1103));
            UserInfoTools.login(act, PreferencesManager.getInstance().getUserId(), PreferencesManager.getInstance().getSso_tk(), PreferencesManager.getInstance().getShareUserId(), PreferencesManager.getInstance().getShareToken());
            StatisticsUtils.statisticsLoginAndEnv(act, 2, true);
            StatisticsUtils.statisticsLoginAndEnv(act, 2, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When logged in, the stored user id (608) and token (609) go to the application context;
        // otherwise empty strings are sent.
        LeMessageManager.getInstance().dispatchMessage(BaseApplication.getInstance(), new LeMessage(608, PreferencesManager.getInstance().isLogin() ? PreferencesManager.getInstance().getUserId() : ""));
        LeMessageManager.getInstance().dispatchMessage(BaseApplication.getInstance(), new LeMessage(609, PreferencesManager.getInstance().isLogin() ? PreferencesManager.getInstance().getSso_tk() : ""));
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1407));
        // Every code except 8 runs the favourite trace's post-then-delete request.
        if (8 != code) {
            DBManager.getInstance().getFavoriteTrace().requestPostFavouriteThenDeleteDbBean();
        }

        // The checks below are separate ifs, but each compares against a different constant, so at
        // most one of 12003, 3, 1886 and 2001 applies per call.
        if (12003 == code) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(200));
        }

        if (3 == code) {
            UserSyncHelper.syncLogin(act);
        }

        if (1886 == code) {
            LeMessageManager.getInstance().dispatchMessage(act, new LeMessage(602));
        }

        if (2001 == code) {
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(2508));
        }

        // 获取播放记录
        LeResponseMessage responseMsg = LeMessageManager.getInstance().dispatchMessage(new LeMessage(1203));
        // The play-record loader is launched only if the bus response is valid and its data is a
        // PlayRecordLoader; otherwise this step is skipped.
        if (LeResponseMessage.checkResponseMessageValidity(responseMsg, PlayRecordLoader.class)) {
            ((PlayRecordLoader) responseMsg.getData()).launch(act, false, null);
        }

        LeMessageManager.getInstance().dispatchMessage(new LeMessage(190));
        PreferencesManager.getInstance().setBesTVLogin(false);

        LeMessageManager.getInstance().dispatchMessage(act, new LeMessage(15007));
        // With new-leading on, code 12001 adds message 110 and code 12002 adds 111, and 12001 is
        // dispatched in every case. With it off, none of these go out.
        if (LetvConfig.isNewLeading()) {
            if (12001 == code) {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(110));
            } else if (12002 == code) {
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(111));
            }
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(12001));
        }
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(23005));
        LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(258, 1));//发送登录或登出标识
    }

    public void sendLoginOrOutBroadcast(String loginState, Context context) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(logoutAction);
        intent.putExtra(extraLoginOrOut, loginState);
        context.sendBroadcast(intent);
    }

    public void logout(final Context act) {

        if (LetvConfig.isNewLeading()) {
            // The cookie work is handed to ThreadManager.startRun as a Runnable, and the messages
            // after it do not wait for it to finish.
            ThreadManager.startRun(new Runnable() {

                @Override
                public void run() {
                    String str = CookieManager.getInstance().getCookie(".store.example");
                    if (!TextUtils.isEmpty(str)) {
                        String[] cooks = str.split(";");
                        if (!BaseTypeUtils.isArrayEmpty(cooks)) {
                            for (String cook : cooks) {
                                String[] kv = cook.split("=");
                                if (!BaseTypeUtils.isArrayEmpty(kv)) {
                                    // For example, "sso_tk=abc; uid=1" splits into "sso_tk=abc"
                                    // and " uid=1". Only the first name starts with sso, so it is
                                    // reset to "sso_tk=". Cookies with other names are left alone.
                                    if (kv[0].trim().startsWith("sso")) {
                                        CookieManager.getInstance().setCookie(".store.example", kv[0] + "=");
                                    }
                                }

                            }
                        }

                    }
                    // flush runs even when no cookie string was found.
                    CookieManager.getInstance().flush();
                }
            });
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(12002));
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1924));
        } else {
            LeMessageManager.getInstance().dispatchMessage(act, new LeMessage(710));
        }

        // quittype is 0 in Hong Kong or when getUserType is true, and 1 otherwise.
        StatisticsUtils.statisticsActionInfo(act, PageIdConstant.myInfoPage, "19", "q02", "quit", -1, "quittype=" + ((LetvUtils.isInHongKong() || PreferencesManager.getInstance().getUserType()) ? 0 : 1));
        LeMessageManager.getInstance().dispatchMessage(act, new LeMessage(1911));
        PreferencesManager.getInstance().setBesTVLogin(false);
        // 乐视网vip退出后，下载状态要切换到普通版
        if (PreferencesManager.getInstance().isVip()) {
            DownloadManager manager = DownloadManager.INSTANCE;
            manager.pauseVipDownloadTask();
            manager.back2SingleDownload();
        }
        // The logout broadcast goes out before stored user data is cleared.
        instance.sendLoginOrOutBroadcast("logout_success", act);
        StatisticsUtils.statisticsLoginAndEnv(act, 3, true);
        PreferencesManager.getInstance().logoutUser();
        PreferencesManager.getInstance().setUserPhoneNumberBindState(false);
        UserInfoTools.logout(act);
        // Unlike login, 608 and 609 always carry empty strings here.
        LeMessageManager.getInstance().dispatchMessage(BaseApplication.getInstance(), new LeMessage(608, ""));
        LeMessageManager.getInstance().dispatchMessage(BaseApplication.getInstance(), new LeMessage(609, ""));
        // Exceptions from dispatching 1103 or finishing the activity are printed and not rethrown,
        // so 23006 and the Rx logout flag are still sent.
        try {
            LeMessageManager.getInstance().dispatchMessage(act, new LeMessage(1103));
            // Result 9528 is set before finish, so the calling screen receives it.
            if (act instanceof Activity) {
                ((Activity) act).setResult(9528);//登出返回码
                ((Activity) act).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(23006));
        LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(258, 0));//发送登录或登出标识
    }
}
