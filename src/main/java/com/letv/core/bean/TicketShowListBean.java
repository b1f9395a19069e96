package com.letv.core.bean;

public class TicketShowListBean implements LetvBaseBean {

    public static class TicketShow implements LetvBaseBean {
        public String endTime;
        public String pid;
        public String beginTime;
        public String ticketName;
        public String ticketCode;
        public String totalNumber;
        public String ticketSource;
        public String usedNumber;
        public String isExpired;
    }
}
