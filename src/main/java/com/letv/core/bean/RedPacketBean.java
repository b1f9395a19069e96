package com.letv.core.bean;

public class RedPacketBean implements LetvBaseBean {
    public String mobilePic;
    public String title;
    public String shorDesc;
    public String limitNum;
    public String url;
    public String skipUrl;
    public String activeID;
    public String leftButton;
    public String rightButton;
    public String subtitle;
    public String shareTitle;
    public String shareDesc;
    public String sharePic;
}
