package com.letv.android.client.bean;

/**
 * The answer to adding points for a task: its code and, with data, the message, the task's name,
 * the reminder and the credits given.
 */
public class PointsAddResult {
    private String code;
    private String msg;
    private String rname;
    private String remind;
    private String creidits;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setCreidits(String creidits) {
        this.creidits = creidits;
    }
}
