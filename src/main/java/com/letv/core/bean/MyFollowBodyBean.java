/*
 * Holds one page of follow entries together with its page number, item count and page count.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class MyFollowBodyBean implements LetvBaseBean{
    public int page = 0;
    public int count = 0;
    public int pagecount = 0;
    
    private List<MyFollowItemBean> list;

    /**
     * Never returns null: a missing list yields a fresh empty list that is not stored, so adding
     * to it leaves this bean unchanged.
     */
    public List<MyFollowItemBean> getList() {
        if (list == null) {
            return new ArrayList<MyFollowItemBean>() ;
        }else {
            return list;
        }
    }

    public void setList(List<MyFollowItemBean> list) {
        this.list = list;
    }
}
