package app.account;

/**
 * 绑定结果回调
 */
public interface BindCallback {
    /**
     * The bind outcome passed to onBindResult together with the username.
     */
    enum BindResult {
        BINDSUCCESS,
        BINDFAILURE
    }

    /**
     * 绑定结果回调
     * @param result 绑定结果
     */
    void onBindResult(BindResult result, String username);
}
