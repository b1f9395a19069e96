/*
 * Holds a response code and a data string, both null until set.
 */
package com.letv.core.bean;

public class UnreadMessageCountBean implements LetvBaseBean {

    public String code;
    public String data;
}
