/*
 * Reply-list response: status text, total reply count, sort rule, the replies in a LinkedList, and
 * an error message.
 */
package com.letv.core.bean;

import java.util.LinkedList;

/**
 * startReply接口回调的类
 */
public class ReplyListBean implements LetvBaseBean {
    /**
     * 返回码,200为成功,否则失败
     */
    public String status;// 返回码
    public int total;// 回复总数
    public int rule;// 0表示按时间倒叙排列，1表示按赞正序排列
    public LinkedList<ReplyBean> data;
    public String errorMsg;

    @Override
    public String toString() {
        // Prints only status, total and rule; the reply list and errorMsg are left out.
        return "LetvUser [status=" + status + ", total=" + total + ", rule=" + rule + "]";
    }
}
