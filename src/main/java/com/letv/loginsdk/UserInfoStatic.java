package com.letv.loginsdk;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import app.account.AccountSession;
import app.account2.AccountApi;
import app.cache.RequestListener2;
import app.dispatch.ApiCall;
import app.dispatch.HttpCore;
import app.model.RequestConfig;
import app.model.TokenBean;

/**
 * Registers the login SDK's user-info task on the message bus: 1929 changes the nickname of the
 * user signed in to the login SDK (AccountSession) to the message's data, at the user service, and
 * answers with message 1930: the new nickname when it was changed, else "".
 */
public class UserInfoStatic implements StaticInterface {
    static {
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
                                                   HttpCore.RequestOptions2 state) {
                                boolean changed = state == HttpCore.RequestOptions2.SUCCESS;
                                if (changed) {
                                    AccountSession.getInstance().setNickname(nickname);
                                }
                                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1930, changed ? nickname : ""));
                            }
                        });
                return null;
            }
        }));
    }
}
