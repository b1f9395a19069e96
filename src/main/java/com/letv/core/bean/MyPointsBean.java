/*
 * Describes one points record: rule id and name, cycle count, action, description, the time it was
 * earned and the points credited.
 */
package com.letv.core.bean;

public class MyPointsBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    
    public String rid;
    public String rname;
    public String cyclenum;
    public String action;
    public String description;
    //获取时间
    public String dateline;
    //获取乐点
    public String credits;
    
}
