package com.letv.core.bean;

public class ReceiveVipByPcodeBean implements LetvBaseBean {


    /**
     * activityStatus : 0 活动状态 1.进行中2.不存在3.已下线,
     * activityHasBalance: 是否还有余额状态 1.有余额 2.没有余额
     * activityPic : https://www.baidu.com/img/bdlogo.png activityId : 活动id
     * activityName : 领取成功
     */
    public int activityStatus;
    /**
     * Both status fields are ints and default to 0, which is none of the documented codes.
     */
    public int activityHasBalance;
    public String activityPic;
    public String activityId;
    public String activityName;

}
