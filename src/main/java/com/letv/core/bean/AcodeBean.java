package com.letv.core.bean;

public class AcodeBean implements LetvBaseBean {
    public String mApiUrl;
}
