/*
 * Describes one reply message: its source, ids, times, read and filter fields, a nested content
 * bean, and an isSelected flag kept only on the client.
 */
package com.letv.core.bean;

public class MyReplyCommentsMessageDataBean implements LetvBaseBean  {

    //消息来源类型(随意)
    public String type;
    //来源于
    public String from;
    //消息Id
    public String id;
    //系统消息id(随意)
    public String system_id;
    //用户id(随意)
    public String uid;
    //发待回复评论的时间
    public String ctime;
    //回复的时间
    public String utime;
    //起始时间
    public String start_time;
    //结束时间
    public String end_time;
    //(随意)
    public String platform;
    //刷选内容
    public String is_full;
    //被读取索引id的集合
    public String is_read;
    //(随意)
    public String sk;
    //接口数据体
    private MypReplyCommentsMessageContentDataBean data;
    //判断当前评论是否被选中
    public boolean isSelected;
    
    /**
     * Creates and stores an empty content bean on the first read when none is set, so callers
     * always get a non-null object and later reads return that same instance.
     */
    public MypReplyCommentsMessageContentDataBean getData() {
        if(data == null){
            data = new MypReplyCommentsMessageContentDataBean();
        }
        return data;
    }

    public void setData(MypReplyCommentsMessageContentDataBean data) {
        this.data = data;
    }

    
}
