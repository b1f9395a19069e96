package com.letv.core.bean;

public class RealPlayUrlInfoBean implements LetvBaseBean {
    public String realUrl;
    public int ercode;
    public int code;
    private String geo;

    public void setGeo(String geo) {
        this.geo = geo;
    }
}
