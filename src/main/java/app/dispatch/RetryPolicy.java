/*
 * Counts retry attempts. canRetry increments before comparing, so with the maximum of 0 even the
 * first call returns false.
 */
package app.dispatch;

/**
 * 用于在网络请求失败时指导网络请求重试次数的类.
 */
public class RetryPolicy {
    /** 最大重试次数. */
    private int mMaxRetries = 0;

    private int mRetryCount;

    /**
     * 检测是否可以再次重试, 最多重试mMaxRetries次
     */
    public boolean canRetry() {
        mRetryCount++;
        return mRetryCount <= mMaxRetries;
    }

    public int getRetryCount() {
        return mRetryCount;
    }
}
