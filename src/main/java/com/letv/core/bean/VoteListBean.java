/*
 * Holds a list of VoteBean entries, with CACHE_KEY naming its cache entry.
 */
package com.letv.core.bean;

import java.util.List;

/**
 * 首页推荐 投票列表
 */
public class VoteListBean implements LetvBaseBean {
    public static String CACHE_KEY = "vote_list_bean";

    public List<VoteBean> data;
}
