package com.letv.core.bean;

import java.util.ArrayList;

public class VoteBean implements LetvBaseBean {
    public String title;
    public ArrayList<VoteOptionBean> options;
}
