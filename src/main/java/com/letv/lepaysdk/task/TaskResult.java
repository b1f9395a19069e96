package com.letv.lepaysdk.task;

/**
 * The outcome of a pay SDK background task: its code (RESULT_OK, RESULT_FAIL, or a server state that
 * the caller passes on, such as 1001), its description and its result.
 */
public class TaskResult<T> {

    public static final int RESULT_FAIL = 0;
    public static final int RESULT_OK = 1;

    private int resultCode = RESULT_FAIL;
    private String desc;
    private T result;

    public boolean isOk() {
        return resultCode == RESULT_OK;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(boolean ok) {
        resultCode = ok ? RESULT_OK : RESULT_FAIL;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
