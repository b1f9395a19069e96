/*
 * Holds quick-bar like state: whether the user has liked the item, and the like count.
 */
package com.letv.core.bean;

/**
 * 快捷栏信息bean
 */
public class QuickBarInfoBean implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
    public int upClicked;// 是否被点过赞，0--没点过，1--点过
    public long upNum;// 点赞数
}
