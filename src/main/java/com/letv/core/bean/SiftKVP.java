package com.letv.core.bean;

public class SiftKVP implements LetvBaseBean {
    public String key;
    public String filterKey;
    public String opposite;
}
