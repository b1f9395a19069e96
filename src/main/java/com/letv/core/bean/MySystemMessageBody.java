/*
 * Holds one page of messages, keeping user messages and system messages in separate lists
 * alongside the count, page size and page number.
 */
package com.letv.core.bean;

import java.util.List;

public class MySystemMessageBody implements LetvBaseBean {
    
   //总的评论数
    public String countnum;
    public int pagesize;
    //第几页
    public int page;
    //评论体
    public List<MySystemMessageDataBean> user_message;
    
    public List<MySystemMessageDataBean> system_message;
}
