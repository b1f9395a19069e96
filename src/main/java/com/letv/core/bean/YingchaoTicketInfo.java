/*
 * Ticket state as three strings: ticket status, status and count.
 */
package com.letv.core.bean;

public class YingchaoTicketInfo implements LetvBaseBean {

    public String ticketStatus;
    public String status;
    public String count;
}
