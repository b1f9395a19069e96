/*
 * Holds the client IP address in one public string field.
 */
package com.letv.core.bean;

public class NetIpBean implements LetvBaseBean {

    public String clientIp;
}
