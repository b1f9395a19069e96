/*
 * Registers two message-bus tasks that refresh the signed-in user by requesting user data with the
 * stored SSO token. Both return null at once and report only later, from the cache-response
 * callback. Task 100 then sends message 195 with no payload. Task 1500 sends response 1501
 * carrying the user, but only after a successful cache read with a non-null user. Neither handler
 * reads the incoming message.
 */
package com.letv.android.client.overall;

import com.letv.android.client.commonlib.task.RequestUserByTokenTask;
import com.letv.core.BaseApplication;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.UserBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.messagebus.task.LeMessageTask.TaskRunnable;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;

public class SyncUserInfoStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(100, new TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // The token is read from preferences when the message runs, not when the task is
                // registered, so the latest stored token is the one used.
                RequestUserByTokenTask.getUserByTokenTask(
                        BaseApplication.getInstance(), PreferencesManager
                                .getInstance().getSso_tk(), new SimpleResponse<UserBean>() {
                            @Override
                            public void onCacheResponse(
                                    VolleyRequest<UserBean> request,
                                    UserBean t, DataHull mDataHull,
                                    VolleyResponse.CacheResponseState state) {
                                // This message is sent on every cache callback, whatever the cache
                                // state or the user value.
                                LeMessageManager.getInstance().sendMessageByRx(195);
                            }
                        });
                return null;
            }
        }));
        
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1500, new TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                RequestUserByTokenTask.getUserByTokenTask(
                        BaseApplication.getInstance(), PreferencesManager
                                .getInstance().getSso_tk(), new SimpleResponse<UserBean>() {
                            @Override
                            public void onCacheResponse(
                                    VolleyRequest<UserBean> request,
                                    UserBean t, DataHull mDataHull,
                                    VolleyResponse.CacheResponseState state) {
                                // Failed or empty cache reads are dropped without any message, so
                                // listeners for 1501 receive only a non-null user.
                                if(state == VolleyResponse.CacheResponseState.SUCCESS && t != null) {
                                    LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(1501, t));
                                }
                            }
                        });
                return null;
            }
        }));
    }
}
