/*
 * Registers four message-bus tasks once, when the class is initialized. Each answers its request
 * id with a newly built fragment wrapped in a LeResponseMessage that carries the same id. Two
 * tasks choose the fragment type from a PreferencesManager switch, and one also needs an Integer
 * payload, which it passes to the fragment as its index.
 */
package com.letv.android.client.letvhomehot;

import com.letv.android.client.feed.fragment.HotFeedFragment;
import com.letv.android.client.feed.fragment.HotScrollBottomTabFragment;
import com.letv.android.client.feed.fragment.HotScrollFragment;
import com.letv.android.client.feed.mcn.McnFragment;
import com.letv.android.client.letvhomehot.fragment.HomeYouKuFragment;
import com.letv.android.client.letvhomehot.fragment.YouKuPagerFragment;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.LogInfo;

import app.syrenex.FindDetailHost;

public class HomeHotStatic implements StaticInterface{
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(14001, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // With preloading on, the channel is served by McnFragment, otherwise by a plain
                // HotScrollFragment; either way the response holds a HotScrollFragment.
                boolean enable = PreferencesManager.getInstance().getPreloadEnable();
                LogInfo.log("kaiguan", "拌饭频道，预加载开关:" + enable);
                HotScrollFragment fragment = enable? McnFragment.newInstance("Fragment"):new HotScrollFragment();
                LeResponseMessage response = new LeResponseMessage(14001, fragment);
                return response;
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(14007, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // No switch here: this id always yields a new HotFeedFragment.
                LogInfo.log("kaiguan", "新热点强制短带长，无其他");
                HotFeedFragment fragment = new HotFeedFragment();
                LeResponseMessage response = new LeResponseMessage(14007, fragment);
                return response;
            }
        }));
        LeMessageManager.getInstance().registerTask(
                new LeMessageTask(210, new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        LogInfo.log("HomeHotStatic","收到消息...");
                        // Only a message whose data is an Integer is served; any other message
                        // gets a null response, so callers must handle null.
                        if (LeMessage.checkMessageValidity(message, Integer.class)) {
                            FindDetailHost host;
                            boolean youKuOpen = PreferencesManager.getInstance().getBanFanYouKuEnable();
                            if (youKuOpen) {
                                LogInfo.log("kaiguan", "拌饭优酷");
                                host = new YouKuPagerFragment ();
                            } else {
                                LogInfo.log("kaiguan", "拌饭底导");
                                host = new HotScrollBottomTabFragment ();
                            }
                            // The Integer payload becomes the host's index; for example, data 2
                            // calls setIndex(2) on whichever host was chosen.
                            host.setIndex((Integer) message.getData());
                            LeResponseMessage response = new LeResponseMessage(210, host);
                            return response;
                        }
                        return null;
                    }
                }));
        LeMessageManager.getInstance().registerTask(
                new LeMessageTask(248, new LeMessageTask.TaskRunnable() {// 优酷
                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        // Built unconditionally, with no preference check and no use of the
                        // payload.
                        HomeYouKuFragment fragment = new HomeYouKuFragment();
                        LeResponseMessage response = new LeResponseMessage(248, fragment);
                        return response;
                    }
                }));
    }

}
