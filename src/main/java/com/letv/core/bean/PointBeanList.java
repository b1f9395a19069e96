/*
 * A list of point records, each with rule name, credit, state, cycletype and rewardnum.
 */
package com.letv.core.bean;

import java.util.ArrayList;

/**
 * 积分功能 获取规则+获取明细 store
 */
public class PointBeanList extends ArrayList<PointBeanList.PointBean> implements LetvBaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * This is a non-static inner class, so each PointBean needs an existing PointBeanList to be
     * created, as in list.new PointBean().
     */
    public class PointBean implements LetvBaseBean {

        private static final long serialVersionUID = 1L;

        public String rname; // rname 活动规则名称
        public String credit; // credit 积分
        public int state; // state 0未达成、1已积分、2未达次数上限、3未达每日上限
        public String cycletype; // cycletype 时间戳
        public int rewardnum; // 已积分次数

        @Override
        public String toString() {
            // Joins the fields after a fixed prefix with no separators, so it suits debugging, not
            // parsing.
            return "---00000---" + rname + credit + state + cycletype + rewardnum;
        }

    }

}
