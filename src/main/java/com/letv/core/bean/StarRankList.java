/*
 * A support ranking: a string rank flag and a list of ranked users, each with id, count, avatar,
 * nickname and integer rank.
 */
package com.letv.core.bean;

import java.util.ArrayList;

/**
 * 支持榜单
 */
public class StarRankList implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
    public String is_rank;
    /**
     * Not initialised, so it is null until a list is assigned.
     */
    public ArrayList<StarRankBean> mList;

    public static class StarRankBean implements LetvBaseBean {
        private static final long serialVersionUID = 1L;
        public String id;
        public String num;
        public String headimg;
        public String nickname;
        public int rank;
    }
}
