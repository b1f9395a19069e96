/*
 * Result of a continuous-discount query: a result code, the discount, end times, VIP type and a
 * message, all strings that default to empty.
 */
package com.letv.core.bean;

/**
 * 连续优惠活动信息
 */
public class VipContinueDiscount implements LetvBaseBean {

    private static final long serialVersionUID = 5927194406944748544L;
    public String code =
            "";// success-优惠码获取成功；noMember-该用户非会员；noDiscount-不满足“暂停或已获取优惠”的条件；noSuperMember-添加会员未成功；
    public String continueDisCount = "";
    public String endTime = "";
    /**
     * 普通vip类型
     */
    public String vipType = "";
    public String seniorEndTime = "";
    public String msg = "";
}
