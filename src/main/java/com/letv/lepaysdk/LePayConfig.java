/*
 * Serializable set of display and behaviour options for the payment screens, with defaults applied
 * at construction. Because it is Serializable it can travel as an Intent extra, which is how
 * BaseActivity reads it from "lepay_config".
 */
package com.letv.lepaysdk;

import java.io.Serializable;

public class LePayConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean hasShowTimer = true; // 是否显示支付计时器
    public boolean hasShowOrderInfo = true; // 是否在支付成功页显示订单信息
    public boolean hasShowPaySuccess = true; // 是否显示支付成功页
    public int mWatingTime = 20; // 获取后台分配的支付地址失败，重试的超时时间，默认20秒
    public boolean hasMultiTask = false; //是否可以多任务同时支付，默认false
    public ECustomPayType eCustomPayType = null; //自定义的支付方式
    public String alipayDiscount; // 支付宝优惠显示信息
    public ELePayCountry eLePayCountry = ELePayCountry.CN; //默认是中国
    public String[] payTypes; // 竖屏支付方式列表, 不配置为全部支持
    public boolean hasHalfPay = false; // 是否横屏支付中部分支付使用半屏半、包括微信支付、支付宝支付
    public String lepaymentCenterTitle = null;    // 自定义订单页名称

    @Override
    public String toString() {
        return "LePayConfig{" +
                "hasShowTimer=" + hasShowTimer +
                ", hasShowPaySuccess=" + hasShowPaySuccess +
                ",eCustomPayType=" + lepaymentCenterTitle +
                '}';
    }
}
