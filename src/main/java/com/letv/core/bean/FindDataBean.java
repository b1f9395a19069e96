package com.letv.core.bean;

import java.util.ArrayList;

public class FindDataBean implements LetvBaseBean {
    public String area;
    public String mtime;
    public String name;
    private ArrayList<FindDataAreaBean> data;

    public void setData(ArrayList<FindDataAreaBean> data) {
        this.data = data;
    }
}
