package com.letv.core.bean;

import java.util.ArrayList;

public class MyElectronicTicketBean implements LetvBaseBean {
    public int resultCode;
    public ArrayList<ElectronicTicket> ticketsList;

    /**
     * The entry that stands for "no ticket", put in front of the list when the first ticket is not
     * of type 0.
     */
    public ElectronicTicket getDefaultElectronicTicket() {
        ElectronicTicket ticket = new ElectronicTicket();
        ticket.type = 0;
        ticket.id = "";
        ticket.name = "";
        return ticket;
    }

    public static class ElectronicTicket implements LetvBaseBean {
        public String name;
        public String from;
        public long cancelTime;
        public String desc;
        public int currentNum;
        public int totalNum;
        public int subType;
        public int type;
        public String id;
    }
}
