/*
 * Price info for a live event: prices and session end time are kept as text, and payType is
 * matched against LivePayType.
 */
package com.letv.core.bean;

public class LivePriceBean implements LetvBaseBean {
    public String type;
    public int payType;
    public String vip_price;
    public String regular_price;
    public String session_end_time;

    @Override
    public String toString() {
        // Leaves out payType and session_end_time.
        return "LivePriceBean [type = " + type + " , vip_price = " + vip_price + " , regular_price = " + regular_price + "]";
    }

    /**
     * 计费策略
     */
    public interface LivePayType {
        /** 会员免费 */
        int YEAR_VIP_FREE = 1;
        /** 会员或单场免费 */
        int YEAR_VIP_OR_SINGLE_FREE = 2;
        /** 普通会员免费VIP/银卡等 */
        int VIP_FREE = 3;
        /** 普通会员或单场免费 */
        int VIP_OR_SINGLE_FREE = 4;
        /** 单场免费 */
        int SINGLE = 5;
    }
}
