package com.letv.core.constant;

/**
 * 支付宝相关常量
 *
 */
public class AlipayConstant {
    /** 乐次元播放页维护黑鲸逻辑 */
    public static final int ALIPAY_MAINTAIN_REQUEST_CODE = 101;
    /** 乐次元购买页黑卡支付逻辑 */
    public static final int ALIPAY_BUY_REQUEST_CODE = 102;
    /** 移动VIP会员标识 **/
    public static final String IS_MOBILE_VIP_FLAG = "isMobileVipFlag";
    /** 移动自动续费 **/
    public static final int MOBILE_AUTO_SIGN_WITH_ALIPAY = 42;
    /** 全屏界面 移动自动续费 **/
    public static final int ALL_SCREEN_AUTO_SIGN_WITH_ALIPAY = 52;

}
