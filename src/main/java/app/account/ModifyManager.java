/*
 * Keeps one shared ModifyCallback for the whole process: getInstance lazily creates the single
 * manager, and setCallback and getCallback store and return the registered callback.
 */
package app.account;

/**
 * 修改管理器
 */
public class ModifyManager {
    private ModifyManager() {
    }

    private ModifyCallback callback;

    private static volatile ModifyManager instance;

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static ModifyManager getInstance() {
        if (instance == null) {
            synchronized (ModifyManager.class) {
                // The second null check under the class lock, with the volatile field, stops two
                // threads from each creating an instance.
                if (instance == null) {
                    instance = new ModifyManager();
                }
            }
        }
        return instance;
    }

    public ModifyCallback getCallback() {
        return callback;
    }

    public void setCallback(ModifyCallback callback) {
        this.callback = callback;
    }
}
