/*
 * Registers message-bus tasks for the flow SDK in a static initializer, so they exist once the
 * class is loaded. Most tasks call FlowSdkManager.execute with an action number and return the
 * resulting Subscriber at once. The SDK's JSON result arrives later through PelbeNiaCallback.
 * There it is parsed with Gson into a bean and handed to the caller's AsyncResponseCallback, when
 * one was supplied. Task 2501 instead wraps the callback in a CarrierProtocolImpl, and task 2508
 * only triggers user-info delivery. Each response reuses its task id.
 */
package com.letv.android.flowsdk;

import com.google.gson.Gson;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.flowsdk.LePelbeNiaNetworkEnvBean;
import com.letv.core.bean.flowsdk.LePelbeNiaOrderFlowBean;
import com.letv.core.bean.flowsdk.LePelbeNiaOrderStatusBean;
import com.letv.core.bean.flowsdk.LePelbeNiaRegisterBean;
import com.letv.core.config.LePelbeNiaConfig;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.LogInfo;
import com.letv.yys.flow.sdk.FlowSDK;

import app.pelbenia.PelbeNiaCallback;
import app.pelbenia.PelbeNiaLoginManager;
import app.device.CarrierProtocolImpl;
import app.device.FlowSdkManager;

import rx.Subscriber;

public class LePelbeNiaStatic implements StaticInterface {

    static {
        // Task 2506 switches the SDK's debug mode to match the test-URL setting before running
        // action 1, which takes no extra arguments.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(2506,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        FlowSDK.setDebug(LetvUrlMaker.isTest());
                        Subscriber subscription = FlowSdkManager.getInstance().execute(BaseApplication.getInstance(),
                                1, null, null, null, null,
                                null, new PelbeNiaCallback() {
                                    @Override
                                    public void result(String json) {
                                        // The callback's type is checked only when the result
                                        // arrives. If the message data is not an
                                        // AsyncResponseCallback, the parsed bean is dropped
                                        // silently.
                                        if (LeMessage.checkMessageValidity(message, LeMessageTask
                                                .AsyncResponseCallback.class)) {
                                            ((LeMessageTask.AsyncResponseCallback) message.getData()).callback(
                                                    new LeResponseMessage(2506,
                                                            new Gson().fromJson(json, LePelbeNiaRegisterBean.class))
                                            );
                                        }
                                    }
                                }
                        );
                        // The caller gets the subscription synchronously, while the register bean
                        // follows later through its callback.
                        return new LeResponseMessage(2506, subscription);
                    }
                }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(2501,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        // Without an AsyncResponseCallback as data, no protocol object is made and
                        // the task answers null.
                        if (!LeMessage.checkMessageValidity(message, LeMessageTask
                                .AsyncResponseCallback.class)) {
                            return null;
                        }
                        return new LeResponseMessage(2501,
                                new CarrierProtocolImpl((LeMessageTask.AsyncResponseCallback) message.getData())
                        );
                    }
                }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(2502,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        // Action 5 takes "play" as its first string argument. Its result is only
                        // parsed and logged, so callers receive just the subscription.
                        Subscriber subscription = FlowSdkManager.getInstance().execute(BaseApplication.getInstance(),
                                5, "play", null, null, null, null, new PelbeNiaCallback() {
                                    @Override
                                    public void result(String json) {
                                        LePelbeNiaRegisterBean bean = new Gson().fromJson(json,
                                                LePelbeNiaRegisterBean.class);
                                        LogInfo.log("PelbeNia", "LePelbeNiaStatic  我的-我的流量 =" + bean.toString());
                                    }
                                }
                        );
                        return new LeResponseMessage(2502, subscription);
                    }
                }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(2503, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                Subscriber subscription = FlowSdkManager.getInstance().execute(BaseApplication.getInstance(),
                        6, null, null, null, null, null, new PelbeNiaCallback() {
                            @Override
                            public void result(String json) {
                                LogInfo.log("PelbeNia", "LePelbeNiaStatic 订购 s = " + json.toString());
                                // The raw JSON is logged before parsing. The parsed order-status
                                // bean is built even when no valid callback is present.
                                LePelbeNiaOrderStatusBean bean = new Gson().fromJson(json, LePelbeNiaOrderStatusBean.class);
                                if (LeMessage.checkMessageValidity(message, LeMessageTask
                                        .AsyncResponseCallback.class)) {
                                    ((LeMessageTask.AsyncResponseCallback) message.getData()).callback(new LeResponseMessage(2503, bean));
                                }
                            }
                        });
                return new LeResponseMessage(2503, subscription);
            }
        }));

        // The flow message must be a LePelbeNiaMessage; its fields become the SDK arguments for
        // action 3.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(2505,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        if (!LeMessage.checkMessageValidity(message, LePelbeNiaConfig
                                .LePelbeNiaMessage.class)) {
                            return null;
                        }

                        LePelbeNiaConfig.LePelbeNiaMessage flowMessage = (LePelbeNiaConfig
                                .LePelbeNiaMessage) message.getData();

                        // The flow message fields are passed in the order orderProperty, videoid,
                        // videoname, videourl, tag.
                        Subscriber subscription = FlowSdkManager.getInstance().execute(BaseApplication.getInstance(),
                                3, flowMessage.orderProperty, flowMessage.videoid, flowMessage
                                        .videoname, flowMessage.videourl, flowMessage.tag, new PelbeNiaCallback() {
                                    @Override
                                    public void result(String json) {
                                        // The callback comes from the flow message rather than the
                                        // message data, because the data slot holds the flow
                                        // message itself. A null mCallback discards the result.
                                        LeMessageTask.AsyncResponseCallback mCallback = flowMessage.mCallback;
                                        if (mCallback != null) {
                                            mCallback.callback(
                                                    new LeResponseMessage(2505,
                                                            new Gson().fromJson(json, LePelbeNiaOrderFlowBean.class))
                                            );
                                        }
                                    }
                                }
                        );
                        return new LeResponseMessage(2505, subscription);
                    }
                }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(2507, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // Action 2 reports the network environment, which is delivered as a
                // LePelbeNiaNetworkEnvBean through the same validity-checked callback pattern.
                Subscriber subscription = FlowSdkManager.getInstance().execute(BaseApplication.getInstance(),
                        2, null, null, null, null, null, new PelbeNiaCallback() {
                            @Override
                            public void result(String json) {
                                if (LeMessage.checkMessageValidity(message, LeMessageTask
                                        .AsyncResponseCallback.class)) {
                                    ((LeMessageTask.AsyncResponseCallback) message.getData()).callback(new LeResponseMessage(2507, new Gson().fromJson
                                            (json, LePelbeNiaNetworkEnvBean.class)));
                                }
                            }
                        });
                return new LeResponseMessage(2507, subscription);
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(2508, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // The task has no response of its own, so dispatchers always receive null from
                // 2508.
                PelbeNiaLoginManager.getInstance().deliverUserInfo();
                return null;
            }
        }));
    }
}
