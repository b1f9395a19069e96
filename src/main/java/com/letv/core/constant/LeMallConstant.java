/*
 * Integer flags naming the mall pages a jump request can target.
 */
package com.letv.core.constant;

/**
 * 乐视商城跳转页面请求常量
 *
 */
public class LeMallConstant {

    /**
     * Values run 0 through 9 without gaps or duplicates, so any new flag needs an unused value.
     */
    public static final int PAGE_FLAG_RECOMMENDED = 0;// 推荐
    public static final int PAGE_FLAG_CLASSIFY = 1;// 分类
    public static final int PAGE_FLAG_SHOPPINGCART = 2;// 购物车
    public static final int PAGE_FLAG_USERCENTER = 3;// 用户中心
    public static final int PAGE_FLAG_ORDERCENTER = 4;// 订单中心
    public static final int PAGE_FLAG_PRODUCTDETAIL = 5;// 商品详情
    public static final int PAGE_FLAG_ORDERDETAIL = 6;// 订单详情
    public static final int PAGE_FLAG_CLOSE = 7;// 关闭支付页面
    public static final int PAGE_FLAG_OTHER = 8;// 其他页面
    public static final int PAGE_FLAG_PAYSUCCESS = 9;// 支付成功页面
}
