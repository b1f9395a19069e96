/*
 * Registers the main activity against its config class, then a set of message-bus tasks that query
 * or drive the instance returned by MainActivity.getInstance(). Some tasks read from it: whether a
 * context is the main activity, the instance itself, a content view and the fragment container.
 * Others act on it: user sync, interest selection, list navigation, page switching and the
 * red-packet layout. Only tasks 203, 225, 240 and 242 can return a response; the rest always
 * return null.
 */
package com.letv.android.client.overall;

import android.app.Activity;
import android.view.View;

import app.support.UserSyncHelper;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.pad.R;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.messagebus.task.LeMessageTask.TaskRunnable;

public class MainActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(MainActivityConfig.class, MainActivity.class);

        LeMessageManager.getInstance().registerTask(new LeMessageTask(208, new TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // instanceof is false for a null context, so this single test rejects both a
                // missing context and one that is not an Activity, which sync needs.
                if (message != null
                        && message.getContext() instanceof Activity) {
                    UserSyncHelper.sync((Activity) message.getContext());
                }
                return null;
            }
        }));


        LeMessageManager.getInstance().registerTask(new LeMessageTask(203, new TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if(message==null){
                    return null;
                }
                // Returns true only when the sender's context is the main activity itself; a null
                // context or any other activity gives false.
                return new LeResponseMessage(203,message.getContext() instanceof MainActivity);
            }
        }));


        LeMessageManager.getInstance().registerTask(new LeMessageTask(211, new TaskRunnable() {
            public LeResponseMessage run(LeMessage message) {
                // The instanceof check also rejects null data, so the unboxing below cannot meet a
                // null Boolean.
                if (message == null || !(message.getData() instanceof Boolean)) {
                    return null;
                }
                boolean data = (Boolean) message.getData();
                MainActivity.getInstance().selectInterest(data);
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(209, new TaskRunnable() {
            public LeResponseMessage run(LeMessage message) {
                if (message == null || !(message.getData() instanceof Boolean)) {
                    return null;
                }
                boolean data = (Boolean) message.getData();
                // The guard is the same as in task 211; the flag is handed to the main activity's
                // list navigation.
                MainActivity.getInstance().gotoRetList(data);
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(223,
                new TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        if (message == null || !(message.getData() instanceof String)) {
                            return null;
                        }
                        // The string is passed unchanged as the page to open.
                        MainActivity.getInstance().gotoPage((String) message.getData());
                        return null;
                    }
                }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(225, new TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // Responds under the incoming message's own id rather than a literal, and the
                // payload is whatever getInstance returns, including null.
                return new LeResponseMessage(message.getId(), MainActivity.getInstance());
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(226, new TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (LeMessage.checkMessageValidity(message, Boolean.class) ) {

                    MainActivity activity = MainActivity.getInstance();
                    if (activity != null) {
                        Boolean enable = (Boolean) message.getData();
                        // The red-packet entry flag and the bottom bar change together. True hides
                        // the bottom bar and its divider line; false shows both again.
                        activity.setRedPacketEntryLocation(enable);
                        if ( enable ) {
                            activity.bottomBar.setVisibility(View.GONE);
                            activity.findViewById(R.id.main_bottom_line).setVisibility(View.GONE);
                        } else {
                            activity.bottomBar.setVisibility(View.VISIBLE);
                            activity.findViewById(R.id.main_bottom_line).setVisibility(View.VISIBLE);
                        }
                    }
                }
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(240, new TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if(message==null){
                    return null;
                }
                MainActivity mainActivity = MainActivity.getInstance();
                if (mainActivity == null) {
                    return null;
                }
                // findViewById returns null when the view is not in the current layout, so the
                // response payload can be null.
                View hotFullContent = mainActivity.findViewById(R.id.main_hot_full_content);
                return new LeResponseMessage(240,hotFullContent);
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(242, new TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // No reply is given when no main activity instance exists.
                MainActivity mainActivity = MainActivity.getInstance();
                if (mainActivity == null) {
                    return null;
                }
                return new LeResponseMessage(242, mainActivity.getFragmentContainer());
            }
        }));

    }
}
