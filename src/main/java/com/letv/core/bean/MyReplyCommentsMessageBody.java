/*
 * Holds one page of reply messages: total count, page size, page number and the message list.
 */
package com.letv.core.bean;

import java.util.List;

public class MyReplyCommentsMessageBody implements LetvBaseBean {

    //总的评论数
    public String countnum;
    public int pagesize;
    //第几页
    public int page;
    //评论体
    public List<MyReplyCommentsMessageDataBean> user_message;
}
