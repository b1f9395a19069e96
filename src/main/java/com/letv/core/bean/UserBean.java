package com.letv.core.bean;

public class UserBean implements LetvBaseBean {
    public String isvip;
    public String isIdentify;
    public UserBean.VipInfo vipInfo;
    public String picture;
    public String nickname;
    public String tv_token;
    public String uid;
    public String username;
    public String email;
    public String status;
    public String lastModifyTime;
    public String mobile;
    public String ssouid;
    public String gender;
    public String qq;
    public String registIp;
    public String registTime;
    public String birthday;
    public String msn;
    public String registService;
    public String province;
    public String city;
    public String postCode;
    public String address;
    public String mac;
    public String name;
    public String contactEmail;
    public String delivery;
    public String point;
    public String level_id;
    public String education;
    public String industry;
    public String job;
    public String income;
    public String lastLoginTime;
    public String lastLoginIp;

    public static class VipInfo implements LetvBaseBean {
        public long canceltime;
        public long seniorcanceltime;
        public int vipType;
        public String id;
        public String username;
        public int orderFrom;
        public int productid;
    }
}
