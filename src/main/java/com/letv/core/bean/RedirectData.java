package com.letv.core.bean;

public class RedirectData implements LetvBaseBean {
    public int redirectType;
    public String redirectCid;
    public String redirectUrl;
}
