package pay2;

import java.io.Serializable;

/**
 * 支付信息模型类
 */
public class PayInfo implements Serializable {
    
    private String returnUrl;
    
    private String payType;
    
    private String orderNo;
    
    private String notifyUrl;

    /**
     * 设置支付完成后的跳转地址
     * 
     * @param returnUrl 支付完成后页面跳转地址
     */
    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * 设置支付方式
     * 
     * @param payType 支付方式标识码
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * 设置订单号
     * 
     * @param orderNo 订单号
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 设置支付结果通知地址
     * 
     * @param notifyUrl 支付结果通知地址
     */
    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
