/*
 * Bean for one category entry: its album count as a string, a data type, and the id-and-name
 * category that goes with that data type.
 */
package com.letv.lesophoneclient.module.star.model;

import com.letv.letvframework.servingBase.IdAndNameBean;

import bean.BaseBean;

public class CategoryCount implements BaseBean {

    private static final long serialVersionUID = -8529678177195164176L;

    public String count;    // 对应分类下的专辑数
    public String data_type;
    public IdAndNameBean category;    // 和上一条的data_type相对
}
