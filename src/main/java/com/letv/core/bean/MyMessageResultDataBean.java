/*
 * Holds a single message string from a reply.
 */
package com.letv.core.bean;

public class MyMessageResultDataBean implements LetvBaseBean {
    public String msg;
}
