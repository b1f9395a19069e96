/*
 * Result of a Yingchao ticket consume call, as status and error strings.
 */
package com.letv.core.bean;

public class YingchaoTicketConsumeResult implements LetvBaseBean {

    public String status;
    public String error;
}
