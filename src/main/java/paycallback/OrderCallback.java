/*
 * Order callbacks for start, success, cancel, failure with an error message, and finish.
 */
package paycallback;

public interface OrderCallback {
    void onStart();
    void onSuccess();
    void onCancel();
    void onFail(String errorMsg);
    void onFinish();
}
