/*
 * Stand-in for the data statistics SDK's play report extras (com.letv.datastatistics.bean, part of
 * the SDK jar that no registry serves): the client time, the play's ipt, pay type and joint flag
 * that a play report carries. Only the members that the app calls.
 */
package com.letv.datastatistics.bean;

public class StatisticsPlayInfo {
    private long cTime;
    private int ipt;
    private int pay;
    private int joint;

    public void setcTime(long cTime) {
        this.cTime = cTime;
    }

    public void setIpt(int ipt) {
        this.ipt = ipt;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setJoint(int joint) {
        this.joint = joint;
    }

    @Override
    public String toString() {
        return "ctime=" + cTime + "&ipt=" + ipt + "&pay=" + pay + "&joint=" + joint;
    }
}
