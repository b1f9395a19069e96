package com.letv.core.messagebus.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.letv.core.BaseApplication;
import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.subjects.PublishSubject;

/**
 * The message bus. A module registers a task under an id; any other module dispatches a message
 * to that id and gets the task's response. A message of id 1 carries a LeIntentConfig and starts
 * the Activity registered for that config class. Ids whose task or config is not registered yet
 * load the static registration classes that static.txt lists for them. Rx subjects registered
 * for an id get each response sent by sendMessageByRx, on the main thread.
 */
public class LeMessageManager {
    private static final String TAG = "LeMessageManager";
    /** Message id that starts the screen of the LeIntentConfig it carries. */
    public static final int MSG_START_ACTIVITY = 1;

    private static final LeMessageManager sInstance = new LeMessageManager();

    private final Map<Integer, LeMessageTask> mTaskMap = new ConcurrentHashMap<Integer, LeMessageTask>();
    private final Map<Integer, List<LeSubject>> mSubjectMap = new ConcurrentHashMap<Integer, List<LeSubject>>();
    private Handler mMainHandler;

    private LeMessageManager() {
    }

    public static LeMessageManager getInstance() {
        return sInstance;
    }

    /**
     * Registers the task under its id; a later task of the same id replaces it.
     */
    public void registerTask(LeMessageTask task) {
        if (task == null) {
            return;
        }
        mTaskMap.put(task.getId(), task);
    }

    public void unRegister(int id) {
        mTaskMap.remove(id);
    }

    /** Unregisters every task of the ids from start to end, both included. */
    public void unRegister(int start, int end) {
        for (int id = start; id <= end; id++) {
            mTaskMap.remove(id);
        }
    }

    public boolean isRegistered(int id) {
        return mTaskMap.containsKey(id);
    }

    public int[] getRegisterIds() {
        Set<Integer> keys = mTaskMap.keySet();
        int[] ids = new int[keys.size()];
        int i = 0;
        for (Integer id : keys) {
            if (i < ids.length) {
                ids[i++] = id;
            }
        }
        return ids;
    }

    public LeResponseMessage dispatchMessage(Context context, LeMessage message) {
        if (message != null) {
            message.setContext(context);
        }
        return dispatchMessage(message);
    }

    /**
     * Runs the task registered for the message's id in the caller's thread and returns its
     * response; null when no task answers.
     */
    public LeResponseMessage dispatchMessage(LeMessage message) {
        if (message == null) {
            return null;
        }
        if (message.getId() == MSG_START_ACTIVITY && message.getData() instanceof LeIntentConfig) {
            startActivity((LeIntentConfig) message.getData());
            return null;
        }
        LeMessageTask task = mTaskMap.get(message.getId());
        if (task == null) {
            loadStaticClasses(String.valueOf(message.getId()));
            task = mTaskMap.get(message.getId());
        }
        if (task == null || task.getRunnable() == null) {
            LogInfo.log(TAG, "no task for message id " + message.getId());
            return null;
        }
        return task.getRunnable().run(message);
    }

    private void startActivity(LeIntentConfig config) {
        Map<Class, Class> activityMap = BaseApplication.getInstance().getActivityMap();
        Class activityClass = activityMap.get(config.getClass());
        if (activityClass == null) {
            loadStaticClasses(config.getClass().getName());
            activityClass = activityMap.get(config.getClass());
        }
        if (activityClass == null) {
            LogInfo.log(TAG, "no activity for config " + config.getClass().getName());
            return;
        }
        config.startActivity(activityClass);
    }

    /**
     * Loads the static registration classes that static.txt lists under the key; loading runs
     * their static blocks, which register their tasks and activities.
     */
    private void loadStaticClasses(String key) {
        Set<String> classPaths = StaticClassHelper.getClassPath(key);
        if (classPaths == null) {
            return;
        }
        for (String classPath : new ArrayList<String>(classPaths)) {
            try {
                Class.forName(classPath);
            } catch (Throwable e) {
                LogInfo.log(TAG, "load error:" + classPath);
            }
        }
    }

    /**
     * A subject for the id; what sendMessageByRx sends to the id reaches its subscriber on the
     * main thread.
     */
    public LeSubject registerRxOnMainThread(int id) {
        LeSubject subject = new LeSubject(id, PublishSubject.<LeResponseMessage>create());
        List<LeSubject> subjects = mSubjectMap.get(id);
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<LeSubject>();
            mSubjectMap.put(id, subjects);
        }
        subjects.add(subject);
        return subject;
    }

    public void unregisterRx(LeSubject subject) {
        if (subject == null) {
            return;
        }
        subject.destroy();
        List<LeSubject> subjects = mSubjectMap.get(subject.getId());
        if (subjects != null) {
            subjects.remove(subject);
        }
    }

    public void sendMessageByRx(int id) {
        sendMessageByRx(new LeResponseMessage(id));
    }

    @SuppressWarnings("unchecked")
    public void sendMessageByRx(final LeResponseMessage message) {
        if (message == null) {
            return;
        }
        final List<LeSubject> subjects = mSubjectMap.get(message.getId());
        if (subjects == null || subjects.isEmpty()) {
            return;
        }
        Runnable send = new Runnable() {
            @Override
            public void run() {
                for (LeSubject subject : subjects) {
                    if (subject.getSubject() != null) {
                        subject.getSubject().onNext(message);
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send.run();
        } else {
            if (mMainHandler == null) {
                mMainHandler = new Handler(Looper.getMainLooper());
            }
            mMainHandler.post(send);
        }
    }
}
