/*
 * Serializable event for a cancelled payment, carrying an order number and a reason;
 * serialVersionUID fixes its serialized version.
 */
package pay2;

import java.io.Serializable;

/**
 * 支付取消事件
 */
public class PayCancelEvent implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * 事件标识
     * 默认值：JDP_PAY_CANCEL
     */
    public String action = "JDP_PAY_CANCEL";
    
    /**
     * 订单号
     */
    public String orderNo;
    
    /**
     * 取消原因说明
     */
    public String message;
}
