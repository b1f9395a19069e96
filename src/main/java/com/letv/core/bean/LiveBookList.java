/*
 * Pairs the reminder date strings with the LiveRemenListBean entries. Both lists start empty and
 * non-null.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveBookList implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
    /** 提醒日期列表 */ 
    public List<String> mListdate = new ArrayList<String>();
    /** 模拟直播数据 */
    public List<LiveRemenListBean> mRemenList = new ArrayList<LiveRemenListBean>();
}
