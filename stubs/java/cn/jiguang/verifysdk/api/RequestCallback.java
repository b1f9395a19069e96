package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JVerification (carrier one-tap login) SDK's result callback.
 */
public interface RequestCallback<T> {
    void onResult(int code, T result);
}
