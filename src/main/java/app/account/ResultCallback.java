package app.account;

/**
 * 结果回调
 */
public interface ResultCallback {
    /**
     * A two-valued outcome; callers get no other detail.
     */
    enum Result2 {
        SUCCESS,
        FAILURE
    }

    /**
     * 结果回调
     *
     * @param result 结果
     */
    void onResult(Result2 result);
}
