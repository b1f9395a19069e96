package com.letv.core.bean;

public class RecommenApp implements LetvBaseBean {
    private boolean flag;
    private String name;
    private String imgUrl;
    private String dwonUrl;
    private String imgBigUrl;
    private String app_name;
    private String desc;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setDwonUrl(String dwonUrl) {
        this.dwonUrl = dwonUrl;
    }

    public void setImgBigUrl(String imgBigUrl) {
        this.imgBigUrl = imgBigUrl;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getApp_name() {
        return app_name;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDwonUrl() {
        return dwonUrl;
    }

    public String getImgBigUrl() {
        return imgBigUrl;
    }
}
