package com.letv.lepaysdk.task;

/** The outcome of a pay SDK background task: ok or not, its description and its result. */
public class TaskResult<T> {

    private boolean ok;
    private String desc;
    private T result;

    public boolean isOk() {
        return ok;
    }

    public void setResultCode(boolean ok) {
        this.ok = ok;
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
