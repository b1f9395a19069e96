/*
 * Order response that adds an order number, a status string, a package id and an amount to the
 * base code and msg. The field comment gives the amount's unit as fen.
 */
package com.letv.core.bean.flowsdk;

/**
 * 乐视流量，需要订购流量包  接口成功code为0  订购查询的补偿
 *
 */
public class LePelbeNiaOrderFlowBean extends LePelbeNiaBaseBean {
    /**
     * 订单编号
     */
    public String orderNo;
    /**
     * 订单状态,success幂等，订单已提交success;success_finish组合ID，订单成功;fail,失败;redundant 冗余
     */
    public String orderStatus;
    /**
     * 大媒体的订购包ID
     */
    public String letvBossPID;
    /**
     * 订购金额, 单位是分  0表示冗余订单
     */
    public long money;

    @Override
    public String toString() {
        // money is a long printed without quotes, and each string field starts a new line. The
        // field comment describes a money of 0 as a redundant order.
        return "LePelbeNiaOrderFlowBean{" +
                "code='" + code +
                "'\n msg='" + msg +
                "'\n orderNo='" + orderNo +
                "'\n orderStatus='" + orderStatus +
                "'\n letvBossPID='" + letvBossPID +
                "'\n money=" + money + '}';
    }
}
