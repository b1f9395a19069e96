/*
 * Wraps a reply-comment message response: a code and its body data.
 */
package com.letv.core.bean;

public class MyReplyCommentsMessageBean implements LetvBaseBean {

    public int code;
    public MyReplyCommentsMessageBody data;
}
