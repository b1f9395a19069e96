/*
 * Keeps one shared CancelCallback for the whole process: getInstance lazily creates the single
 * manager, and setCallback and getCallback store and return the registered callback.
 */
package app.account;

/**
 * 注销管理器
 */
public class CancelManager {
    private CancelManager() {
    }

    private CancelCallback callback;

    private static volatile CancelManager instance;

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static CancelManager getInstance() {
        if (instance == null) {
            synchronized (CancelManager.class) {
                // The second null check under the class lock, with the volatile field, stops two
                // threads from each creating an instance.
                if (instance == null) {
                    instance = new CancelManager();
                }
            }
        }
        return instance;
    }

    public CancelCallback getCallback() {
        return callback;
    }

    public void setCallback(CancelCallback callback) {
        this.callback = callback;
    }
}
