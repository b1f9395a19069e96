package com.letv.loginsdk;

import android.app.Activity;

import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.zenromex.login.network.bean.HistoryUserBean;

import account.bind.LoginApiHolder;
import app.account.AccountSession;
import app.account.CancelCallback;
import app.account.LoginCallback;
import app.account.ModifyCallback;
import app.account2.AccountApi;
import app.cache.RequestListener2;
import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;
import app.model.Bean;
import app.model.ContactCard;
import app.model.RequestConfig;
import app.model.TokenBean;
import app.syrenex.LoginParams;

/**
 * Registers the login SDK's tasks on the message bus. 1904 opens the login screen from the
 * message's Activity; a good login is kept in PreferencesManager, goes on to 1906 with the
 * message's LoginParams (none: code 16) and is handed back on 1923, a failed or left one goes to
 * 1922. 15010 logs out of the login SDK: the session ends at the sign-in service and the app's user
 * becomes the history account. 1929 changes the nickname of the
 * user signed in to the login SDK (AccountSession) to the message's data, at the user service, keeps
 * it with the app's user (PreferencesManager) and answers with message 1930: the new nickname when
 * it was changed, else "". 1931 opens the password change of the app's user from the message's Activity;
 * 1934 opens the account page with the app's user, where a cancelled account logs out as the
 * settings' logout does (15010, 1912).
 */
public class UserInfoStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1904, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (message == null || !(message.getContext() instanceof Activity)) {
                    return null;
                }
                final Activity activity = (Activity) message.getContext();
                final LoginParams params = message.getData() instanceof LoginParams ? (LoginParams) message.getData() : new LoginParams(16);
                LoginApiHolder.getInstance().startLogin(activity, new LoginCallback() {
                    private boolean ended;

                    @Override
                    public void onLoginResult(LoginResult result, Bean user) {
                        // a screen that relays a child's result reports the same login again
                        if (ended) {
                            return;
                        }
                        ended = true;
                        if (result == LoginResult.LOGINSUCCESS) {
                            // the app's side of the sign-in: the session's user and token, the card's names
                            ContactCard card = user instanceof ContactCard ? (ContactCard) user : new ContactCard();
                            AccountSession session = AccountSession.getInstance();
                            PreferencesManager.getInstance().loginUser(session.getUid(), card.getAlias(), card.getCompany(),
                                    card.getPhone(), card.getDepartment(), card.getAddress(), session.getSsoToken());
                            LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(1906, params));
                            LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(1923, params));
                        } else {
                            LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(1922, params));
                        }
                    }
                });
                return null;
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(15010, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                PreferencesManager prefs = PreferencesManager.getInstance();
                HistoryUserBean user = new HistoryUserBean();
                user.setUid(prefs.getUserId());
                user.setUsername(prefs.getUserName());
                user.setNickname(prefs.getNickName());
                user.setMobile(prefs.getUserMobile());
                user.setEmail(prefs.getEmail());
                user.setPicture(prefs.getUserHeadImage());
                LoginApiHolder.getInstance().logoutWithHistory(BaseApplication.getInstance(), user, prefs.getSso_tk());
                return null;
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1931, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (message == null || !(message.getContext() instanceof Activity)) {
                    return null;
                }
                LoginApiHolder.getInstance().startModifyPassword((Activity) message.getContext(),
                        PreferencesManager.getInstance().getUserMobile(), new ModifyCallback());
                return null;
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1934, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (message == null || !(message.getContext() instanceof Activity)) {
                    return null;
                }
                final Activity activity = (Activity) message.getContext();
                PreferencesManager prefs = PreferencesManager.getInstance();
                ContactCard card = new ContactCard();
                card.setUid(prefs.getUserId());
                card.setNickname(prefs.getNickName());
                card.setMobile(prefs.getUserMobile());
                LoginApiHolder.getInstance().openAccountSafe(activity, card, new CancelCallback() {
                    @Override
                    public void onCancelResult(CancelResult result) {
                        if (result == CancelResult.CANCELSUCCESS) {
                            LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(15010));
                            LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(1912));
                        }
                    }
                });
                return null;
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1929, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (!LeMessage.checkMessageValidity(message, String.class)) {
                    return null;
                }
                final String nickname = (String) message.getData();
                AccountApi.getInstance().updateUserNickName(AccountSession.getInstance().getUid(), nickname,
                        new RequestListener2<TokenBean>() {
                            @Override
                            public void onComplete(ApiCall<TokenBean> call, TokenBean result, RequestConfig config,
                                                   ApiResponse.NetworkStatus state) {
                                boolean changed = state == ApiResponse.NetworkStatus.SUCCESS;
                                if (changed) {
                                    AccountSession.getInstance().setNickname(nickname);
                                    PreferencesManager.getInstance().setNickName(nickname);
                                }
                                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1930, changed ? nickname : ""));
                            }
                        });
                return null;
            }
        }));
    }
}
