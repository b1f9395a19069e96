/*
 * One ranking section: its title and the HomeMetaData entries shown in it; list starts null.
 */
package com.letv.core.bean;

import java.util.List;

/**
 * 排行榜板块信息
 */
public class RankingBlock implements LetvBaseBean {
    private static final long serialVersionUID = 1L;

    public String title;// 板块名称

    public List<HomeMetaData> list;// 板块排行信息

}
