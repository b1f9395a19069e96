/*
 * Registers two message-bus tasks in a static initializer, so they exist as soon as this class is
 * loaded. Task 2201 reads url, drmToken and drmVideoType from a Bundle and passes them to
 * DrmManager.startDrm. It answers later by dispatching message 2202, which carries either the DRM
 * media URL or an empty string. Task 2203 only calls DrmManager.stopDrmThread. Neither task
 * returns a response message, so callers learn the outcome of 2201 only through 2202.
 */
package com.letv.marlindrm;

import android.os.Bundle;
import android.text.TextUtils;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.LogInfo;
import com.letv.marlindrm.bean.DrmResultBean;
import com.letv.marlindrm.constants.DrmResultCodeEnum;
import com.letv.marlindrm.intf.DrmDealCallBackInf;
import com.letv.marlindrm.manager.DrmManager;

/**
 * MessageBus 开机任务
 * 
 * 
 */
public class MarlinDrmStatic implements StaticInterface {
    static {
        // Because this runs in the static block, the two tasks are registered once, the first time
        // the class is loaded.
        LeMessageManager.getInstance()
                .registerTask(new LeMessageTask(2201, new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage msg) {
                        // An invalid message or a payload that is not a Bundle still gets a 2202
                        // reply with an empty string, so a listener on 2202 is answered in every
                        // case.
                        if (!LeMessage.checkMessageValidity(msg, Bundle.class)) {
                            LeMessageManager.getInstance().dispatchMessage(
                                    new LeMessage(2202, ""));
                            return null;
                        }
                        // This cast depends on the validity check above having confirmed that the
                        // payload is a Bundle.
                        Bundle bundle = (Bundle) msg.getData();
                        // Bundle.getString returns null for a missing key, and such nulls are
                        // passed to startDrm unchanged.
                        String url = bundle.getString("url");
                        String drmToken = bundle.getString("drmToken");
					    String drmVideoType = bundle.getString("drmVideoType");
                        // The result is not returned here; startDrm reports it later through
                        // onDrmCallBack on the callback passed in.
                        DrmManager.getInstance().startDrm(url, drmToken,drmVideoType,
                                new DrmDealCallBackInf() {
                                    @Override
                                    public void onDrmCallBack(int resultCode,
                                            DrmResultBean bean) {
                                        LogInfo.log("ghz DrmTest",
                                                "onDrmCallBack.....ressultCode:",
                                                resultCode, ",DrmResultBean:",
                                                bean);
                                        // Only a result code equal to DRM_OK's code reads the
                                        // bean, and every other code sends an empty string without
                                        // touching it.
                                        if (DrmResultCodeEnum.DRM_OK
                                                .getResultCode() == resultCode) {
                                            String drmMediaUrl = bean
                                                    .getDrmMediaUrl();
                                            LogInfo.log("ghz DrmTest",
                                                    "drmMediaUrl: "
                                                            + drmMediaUrl);
                                            // On DRM_OK with an empty URL an empty string is sent,
                                            // like the failure branches.
                                            if (!TextUtils.isEmpty(drmMediaUrl)) {
                                                // A non-empty media URL becomes the payload of the
                                                // 2202 reply.
                                                LeMessageManager
                                                        .getInstance()
                                                        .dispatchMessage(
                                                                new LeMessage(
                                                                        2202,drmMediaUrl));
                                            } else {
                                                LeMessageManager
                                                        .getInstance()
                                                        .dispatchMessage(
                                                                new LeMessage(2202,
                                                                        ""));
                                            }
                                        } else {
                                            // Any result other than DRM_OK is reported the same
                                            // way as an invalid request, with an empty string.
                                            LeMessageManager
                                                    .getInstance()
                                                    .dispatchMessage(
                                                            new LeMessage(2202,
                                                                    ""));
                                        }

                                    }
                                });
                        // Returning null means there is no synchronous response; the answer
                        // arrives only as message 2202.
                        return null;

                    }
                }));

        // Task 2203 ignores the content of its message entirely.
        LeMessageManager.getInstance().registerTask(
                new LeMessageTask(2203, new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage msg) {
                        DrmManager.getInstance().stopDrmThread();
                        return null;
                    }
                }));
    }
}
