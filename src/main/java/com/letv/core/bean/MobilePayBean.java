/*
 * Holds a mobile pay reply: code, message and order id, plus post URL, command and service code;
 * string fields default to empty.
 */
package com.letv.core.bean;

public class MobilePayBean implements LetvBaseBean {

    private static final long serialVersionUID = 2617749042582138999L;
    
    /**
     * Stays -1 until a caller assigns it; unlike the fields below it is not marked as an interface
     * field.
     */
    public int type = -1;
    
    //接口字段
    public String code = "";
    public String msg = "";
    public String corderid = "";
    
    //接口字段
    public String posturl = "";
    public String command = "";
    public String servicecode = "";
    
    @Override
    public String toString() {
        return "[type = " + type + " , code = " + code + " , posturl = " + posturl + " , command = " + command + " , servicecode = " + servicecode + " , corderid = " + corderid + " , msg = " + msg + "]";
    }


}
