package com.letv.core.bean;

public class LetvOrderInfo implements LetvBaseBean {
    public String code;
    public String message;
    public LetvOrderInfo.Data data;

    public static class Data implements LetvBaseBean {
        public String type;
        public String canceltime;
        public String endtime;
        public String ordertime;
        public String canorder;
        public String desc;
        public String username;
    }
}
