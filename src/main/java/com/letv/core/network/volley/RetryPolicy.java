package com.letv.core.network.volley;

public class RetryPolicy {
    /** 默认的失败重试次数 */
    private static final int DEFAULT_MAX_RETRIES = 0;
    /** 当前重试的次数 */
    private int mCurrentRetryCount;
    /** 失败重试的总次数 */
    private int mMaxNumRetries = DEFAULT_MAX_RETRIES;

    /** @return The current retry count. */
    public int getRetries() {
        return mCurrentRetryCount;
    }

    /**
     * 设置重试次数
     * 
     * @param MaxRetries
     *        重试次数
     */
    public void setMaxRetries(int MaxRetries) {
        this.mMaxNumRetries = MaxRetries;
    }

    /**
     * 当前请求是否需要重试。
     * 
     * @return 返回重试 true，否则 false
     */
    public boolean retry() {
        // The counter goes up on every call. With the default of 0 retries, the first call returns
        // false; with 2 retries, calls 1 and 2 return true and call 3 returns false.
        return ++mCurrentRetryCount <= mMaxNumRetries;
    }
}
