/*
 * Builds a two-sided vote from a vote list reply: the first vote in the list becomes voteBean, and
 * its first two options become the left and right sides. Instances come only from the factory, and
 * the title getters and setVoteNum then read and write those two options.
 */
package com.letv.core.bean;

import com.letv.core.utils.BaseTypeUtils;

import java.util.List;

/**
 * 专区转码的投票
 *
 */
public class CommentVoteBean implements LetvBaseBean {

    public VoteOptionBean leftBean;

    public VoteOptionBean rightBean;

    public VoteBean voteBean;

    private CommentVoteBean() {
    }

    /**
     * Returns null for a null bean, an empty data list, or a first vote with fewer than two
     * options; any options after the second are ignored.
     */
    public static CommentVoteBean generateByVoteListBean(VoteListBean voteListBean) {
        CommentVoteBean commentVoteBean = null;
        boolean helpFlag = isVoteListBeanLegal(voteListBean);
        if (helpFlag) {
            commentVoteBean = new CommentVoteBean();
            commentVoteBean.voteBean = voteListBean.data.get(0);
            List<VoteOptionBean> options = commentVoteBean.voteBean.options;
            helpFlag = !BaseTypeUtils.isListEmpty(options) && options.size() >= 2;
            if (helpFlag) {
                commentVoteBean.leftBean = options.get(0);
                commentVoteBean.rightBean = options.get(1);
            } else {
                commentVoteBean = null;
            }
        }
        return commentVoteBean;
    }

    private static boolean isVoteListBeanLegal(VoteListBean bean) {
        return bean != null && !BaseTypeUtils.isListEmpty(bean.data);
    }

    public String getLeftTitle() {
        return leftBean != null ? leftBean.title : "";
    }

    public String getRightTitle() {
        return rightBean != null ? rightBean.title : "";
    }

    /**
     * Writes into the same option objects held in voteBean.options, so the new counts show through
     * that list as well.
     */
    public void setVoteNum(int leftNum, int rightNum) {
        if (leftBean != null) {
            leftBean.num = leftNum;
        }
        if (rightBean != null) {
            rightBean.num = rightNum;
        }
    }
}
