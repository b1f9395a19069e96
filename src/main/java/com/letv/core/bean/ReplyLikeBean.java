/*
 * Like-request response: status text, where 200 means success, and the new like count in data.
 */
package com.letv.core.bean;

/**
 * 点赞接口的javabean
 */
public class ReplyLikeBean implements LetvBaseBean {
    /**
     * 返回码,200为成功,否则失败
     */
    public String status;// 返回码
    public Result data;// 返回数据

    /**
     * Not a LetvBaseBean, only a holder for the count field.
     */
    public static class Result {
        public int like;// 点过赞后，回复menu对应的赞的数量
    }
}
