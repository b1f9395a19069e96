/*
 * Wraps a follow reply: an integer code and its MyFollowBodyBean data.
 */
package com.letv.core.bean;

public class MyFollowBean implements LetvBaseBean {
    public int code;
    public MyFollowBodyBean data;
}
