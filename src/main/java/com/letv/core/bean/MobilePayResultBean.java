/*
 * Holds status, user id, order number and phone strings from a pay result, each defaulting to
 * empty.
 */
package com.letv.core.bean;

public class MobilePayResultBean implements LetvBaseBean {

    private static final long serialVersionUID = -4545607788188279903L;
    
    public String status = "";
    public String uid = "";
    //订购单号
    public String ordernumber = "";
    public String phone = "";

}
