/*
 * Wraps a system message response: a code and its body data.
 */
package com.letv.core.bean;

public class MySystemMessageBean implements LetvBaseBean {
    public int code;
    public MySystemMessageBody data;
}
