/*
 * Holds a code and the data bean that carries the message text.
 */
package com.letv.core.bean;

public class MyMessageResultContentBean implements LetvBaseBean {
    public int code;
    public MyMessageResultDataBean data;
}
