package com.letv.core.bean;

public class RecommendColumn implements LetvBaseBean {
    private String name;
    private String id;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
