/*
 * Wraps a message reply: a code plus a data part and a content part, each holding message text.
 */
package com.letv.core.bean;

public class MyMessageResultBean implements LetvBaseBean {
    public int code;
    public MyMessageResultDataBean data;
    public MyMessageResultContentBean content;
}
