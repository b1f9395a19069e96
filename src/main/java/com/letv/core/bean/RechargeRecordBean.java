package com.letv.core.bean;

public class RechargeRecordBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    /**
     * 交易时间
     */
    public String chargetime = "";
    /**
     * 交易类型：
     * a=点播充值
     * b=兑换包季
     * c=赠送点数
     * d=点数消费
     * e=包年粉丝专享
     * f=剁剁手
     * jl=超级电视集团客户包月
     * k=运营活动赠送点数
     * kk=包月电子季享会员30元+30点
     * l=推荐返利
     * lk=乐卡充值
     * ll=按月+30点返利
     * m=包月
     */
    public String chargetype = "lk";
    /**
     * 交易信息详情
     */
    public String desc = "";
    /**
     * 交易金额
     */
    public String money = "";
    /**
     * 该次交易订单号
     */
    public String orderid = "";
    /**
     * 该次交义产生的点数
     */
    public String point = "";

    @Override
    public String toString() {
        return "RechargeRecord [chargetime=" + chargetime + ", chargetype=" + chargetype + ", desc=" + desc
                + ", money=" + money + ", orderid=" + orderid + ", point=" + point + "]";
    }

}
