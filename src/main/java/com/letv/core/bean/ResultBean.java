package com.letv.core.bean;

public class ResultBean implements LetvBaseBean {
    public int code;
    public String data;
}
