/*
 * Callback base class whose onCancelResult receives one of three cancellation outcomes and does
 * nothing unless overridden.
 */
package app.account;

/**
 * 注销结果回调
 */
public class CancelCallback {
    public enum CancelResult {
        CANCELSUCCESS,
        CANCELFAILURE,
        CANCELCLOSE
    }

    /**
     * 注销结果回调
     *
     * @param result 注销结果
     */
    public void onCancelResult(CancelResult result) {
    }
}
