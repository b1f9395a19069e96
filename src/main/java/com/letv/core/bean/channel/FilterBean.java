/*
 * One filter group: a label name and the list of SiftKVP options shown under it.
 */
package com.letv.core.bean.channel;

import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.SiftKVP;

import java.util.ArrayList;

public class FilterBean implements LetvBaseBean {

    private static final long serialVersionUID = -4156580034068480040L;
    /** 标签名称 */
    public String name;

    /** 单个标签 */
    public ArrayList<SiftKVP> arrayList;
}
