package com.letv.core.bean;

import java.util.ArrayList;

public class FindListDataBean implements LetvBaseBean {
    private ArrayList<FindDataBean> data;

    public void setData(ArrayList<FindDataBean> data) {
        this.data = data;
    }
}
