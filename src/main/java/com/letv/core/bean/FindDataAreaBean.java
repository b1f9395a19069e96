package com.letv.core.bean;

import java.util.ArrayList;

public class FindDataAreaBean implements LetvBaseBean {
    public String type;
    public HomeMetaData findAppBean;
    public String mobilePic;
    public String mtime;
    public String name;
    public String title;
    private ArrayList<FindChildDataAreaBean> data;

    public void setFindAppBean(HomeMetaData findAppBean) {
        this.findAppBean = findAppBean;
    }

    public void setData(ArrayList<FindChildDataAreaBean> data) {
        this.data = data;
    }
}
