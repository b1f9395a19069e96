/*
 * Registers search tasks on the message bus when the class loads. Tasks 1801, 1802 and 1806 set
 * the listener, initialise and clear the static state held by LesoInitData. Task 1803 launches the
 * search screen with a LesoParam. Task 1805 asks a search-screen object from the plugin apk to
 * refresh its card list. A returned response carries only the task id and signals that the work
 * was done; a null return means it was not.
 */
package com.letv.android.client.search;

import android.content.Context;
import android.util.Pair;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.lesophoneclient.db.LesoParam;
import com.letv.lesophoneclient.ui.LeSoMainActivity;
import com.letv.lesophoneclient.utils.LeSoSearchListener;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.letv.plugin.pluginloader.loader.JarLoader;

public class SearchStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1801, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // The listener is read from the first element of the Object[] in the pair's second
                // slot. For example, Pair(x, new Object[]{listener}) stores listener, and x is
                // never read.
                if (LeMessage.checkMessageValidity(message, Pair.class) && message.getContext() != null) {
                    message.getContext();
                    Pair data = (Pair) message.getData();
                    if (data != null && data.second instanceof Object[]) {
                        Object[] objects = (Object[]) data.second;
                        // An empty array throws ArrayIndexOutOfBoundsException, and a first
                        // element that is not a LeSoSearchListener throws ClassCastException.
                        LesoInitData.setmSearchListener((LeSoSearchListener) objects[0]);
                        return new LeResponseMessage(1801);
                    }
                }
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(1803, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (LeMessage.checkMessageValidity(message, LesoParam.class) && message.getContext() != null) {
                    Context mContext = message.getContext();
                    LesoParam param = (LesoParam) message.getData();
                    // The caller's context and param go straight to launch. No response is
                    // returned in either case.
                    LeSoMainActivity.launch(mContext, param);
                }
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(1802, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (message.getContext() != null) {
                    Context context = message.getContext();
                    if (context != null) {
                        // A 1802 response is returned only after initData has run with this
                        // context.
                        LesoInitData.initData(context);
                        return new LeResponseMessage(1802);
                    }
                }
                return null;
            }

        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1805, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage message) {
                // The data object is both the value passed to the plugin's instance check and the
                // receiver of the card request.
                if (message.getContext() != null && message.getData() != null) {
                    Context context = message.getContext();
                    Object object = message.getData();

                    LogInfo.log("clf", ".....isLeSoMainActivityInstance1");
                    // Look up the search plugin's helper class reflectively from the plugin apk
                    Class clazz_lesoUtil = JarLoader.loadClass(context, "LetvLeso.apk", "com.letv.lesophoneclient", "utils.LesoInitData");
                    LogInfo.log("clf", ".....clazz_lesoUtil is " + clazz_lesoUtil);
                    // A null reflective result (no class, or the call failed) counts as false, so
                    // the class null check below is reached.
                    boolean isLeSoMainActivityInstance = Boolean.TRUE.equals(JarLoader.invokeStaticMethod(clazz_lesoUtil, "isLeSoMainActivityInstance", new Class[]{Object.class}, new Object[]{object}));
                    if (clazz_lesoUtil == null) {
                        return null;
                    }
                    LogInfo.log("clf", ".....isLeSoMainActivityInstance is " + isLeSoMainActivityInstance);
                    // The card request is sent only when the plugin confirms the instance and the
                    // network is available. If either is false, nothing is requested and null is
                    // returned.
                    boolean isNetConnected = NetworkUtils.isNetworkAvailable();
                    if (isLeSoMainActivityInstance && isNetConnected) {
                        // Null parameter types and null arguments call a no-argument method on the
                        // passed object. The 1805 response signals that the request was issued.
                        JarLoader.invokeMethod(object, "requestCardInfoList", null, null);
                        return new LeResponseMessage(1805);
                    }
                }
                return null;
            }

        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1806, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (message.getContext() != null) {
                    Context context = message.getContext();
                    // This clears the state set by tasks 1801 and 1802, and the task returns null
                    // whether or not it ran.
                    LesoInitData.clear();
                }
                return null;
            }
        }));
    }
}
