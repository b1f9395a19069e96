/*
 * Holds four tracking strings that setReportData sets together. They are read back through
 * getters, and toString prints all four quoted.
 */
package com.letv.lesophoneclient.module.search.data;

/**
 * 乐搜-动态页-上报数据封装
 */
public class StarWorksDataReport {
    /**
     * gid 搜索返回的gid字段
     * eid 埋点中eid字段
     * exp_str 埋点中exp_str
     * trigger_str 策略点
     */
    private String gid;

    private String eid;
    private String exp_str;
    private String trigger_str;

    /**
     * Each call overwrites all four values; null arguments are stored and print as null in
     * toString.
     */
    public void setReportData(String gid, String eid, String exp_str, String trigger_str) {
        this.gid = gid;
        this.eid = eid;
        this.exp_str = exp_str;
        this.trigger_str = trigger_str;
    }

    public String getEid() {
        return eid;
    }

    public String getExp_str() {
        return exp_str;
    }

    public String getGid() {
        return gid;
    }

    public String getTrigger_str() {
        return trigger_str;
    }

    @Override
    public String toString() {
        return "StarWorksDataReport{" +
                "gid='" + gid + '\'' +
                ", eid='" + eid + '\'' +
                ", exp_str='" + exp_str + '\'' +
                ", trigger_str='" + trigger_str + '\'' +
                '}';
    }
}
