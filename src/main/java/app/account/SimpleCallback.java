/*
 * Callback base class whose onSuccess and onFailure do nothing unless overridden.
 */
package app.account;

/**
 * 简单回调
 */
public class SimpleCallback {
    public void onSuccess() {
    }

    public void onFailure() {
    }
}
