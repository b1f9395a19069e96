/*
 * Registers message-bus tasks in a static initializer, so they exist once this class is loaded,
 * each keyed by an integer id and routed to red-packet code. Tasks 605 and 610 build a fresh
 * controller around the calling Activity and return it inside the response. The other tasks act on
 * shared singletons and return null: they start or stop polling, report device info, or store the
 * device and session keys. Task 601 starts polling, and task 607 releases the SDK client and then
 * stops polling.
 */
package com.letv.android.client.redpacket;

import android.app.Activity;
import android.app.Application;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import app.redpacket.RedPacketController;
import app.redpacket.RedPacketSdkController;
import app.redpacket.RedPacketForecastController;
import e8.RedPacketSdkClient;

public class RedPacketStatic implements StaticInterface {
    static {

        // The message is never read, so even a null message starts polling on the shared SDK
        // controller.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(601, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                RedPacketSdkController.getInstance().startPolling();
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(605, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // A controller is built only for an Activity context. A null message or any other
                // context yields a null response, so callers must check for it before reading the
                // controller.
                if (message != null && message.getContext() instanceof Activity) {
                    RedPacketController controller = new RedPacketController((Activity) message.getContext());
                    // The new controller is the response data under the same id. Each call builds
                    // a new one and nothing is cached here.
                    return new LeResponseMessage(605, controller);
                }
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(610, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (message != null && message.getContext() instanceof Activity) {
                    // This is the same pattern as task 605, but it builds the forecast controller
                    // and returns it under id 610.
                    RedPacketForecastController controller = new RedPacketForecastController((Activity) message.getContext());
                    return new LeResponseMessage(610, controller);
                }
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(606, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // Tasks 606, 608 and 609 act only for an Application context. An Activity context
                // is ignored without error.
                if (message != null && message.getContext() instanceof Application) {
                    RedPacketSdkController.getInstance().reportDeviceInfo();
                }
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(608, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (message != null && message.getContext() instanceof Application) {
                    // The data is cast to String, so a non-String payload throws
                    // ClassCastException here, while a null payload is passed on as null.
                    RedPacketSdkController.getInstance().setDeviceKey((String)message.getData());
                }
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(609, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (message != null && message.getContext() instanceof Application) {
                    RedPacketSdkController.getInstance().setSessionKey((String)message.getData());
                }
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(602, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (message != null && message.getContext() instanceof Activity) {
                    // The context is passed on unchanged, and the check above ensures it is an
                    // Activity.
                    RedPacketController.openMyRedPackets(message.getContext());
                }
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(607, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // The SDK client is released before polling stops. There is no guard, so this runs
                // for any message, including a null one.
                RedPacketSdkClient.getInstance().release();
                RedPacketSdkController.getInstance().stopPolling();
                return null;
            }
        }));
    }
}
