/*
 * Provides one shared SessionHelper, created on the first getInstance call under a class lock,
 * with a volatile field so other threads see it fully built; getSession returns null and
 * updateSession only reads it.
 */
package app.account;

/**
 * 会话帮助类
 */
public class SessionHelper {

    private SessionHelper() {
    }

    private static volatile SessionHelper instance;

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static SessionHelper getInstance() {
        if (instance == null) {
            synchronized (SessionHelper.class) {
                if (instance == null) {
                    instance = new SessionHelper();
                }
            }
        }
        return instance;
    }

    public void updateSession(String sid, String instanceId) {
        SessionHelper.getInstance().getSession();
    }

    public Session getSession() {
        return null;
    }
}
