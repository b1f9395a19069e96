/*
 * Describes one flow package in a product list: instance id, code, name and purchase type. It also
 * holds the sale cycle, total and used flow, the goods that granted it, start, stop and order
 * times, flow type, order model and remaining flow. Fields are private behind plain getters and
 * setters, and the class does not extend the code and msg base bean. It is the element type of the
 * relation response's productList.
 */
package com.letv.core.bean.flowsdk;

import com.letv.core.bean.LetvBaseBean;

/**
 * 乐视流量包集合包含对象bean
 *
 */
public class LePelbeNiaProductListBean implements LetvBaseBean{

    /**
     * A long that stays 0 when never set. Per its comment, this is the order id used for
     * unsubscribing through the carrier's own interface.
     */
    private long productInstanceId;//产品流量包订购ID  如果是联通大媒体使用联通相关接口退订，这个字段是订购id
    private String productCode;//产品编码
    private String productName;//流量包名称
    private String buyType;//订购类型(SELFMUST强制订购  NO无售卖订单  LARGEMEDIA 大媒体)
    /**
     * Unit of the sale cycle per its comment: 1 day, 2 month, 3 year. cycleNum gives the count, so
     * cycleType 2 with cycleNum 3 reads as three months.
     */
    private int cycleType;//售卖长度，周期单位类型,1-天，2-月 3-年
    private int cycleNum;//售卖周期，月售301、月售303第1个月免费，月免、包周免
    /**
     * Total and used flow are longs in MB. The remaining amount is not computed from them here; it
     * is carried separately in limitFlow.
     */
    private long productFlowNum;//总的流量 ,注(单位是M)MB
    private long productUsedFlowNum;//已用流量,单位是M,'此处使用limitFlow作为剩余容量'
    private String contentId;//获得此流量包的商品
    private String contentName;//商品名称
    /**
     * Start, stop and order times are kept as strings; the comment shows a 14-digit year-to-second
     * form, and nothing here parses them.
     */
    private String startTime;//"startTime": "20160121000000",计费时间
    private String stopTime;//到期时间
    private String orderTime;
    private String flowType;//流量包类型  如果是联通免流量拼接，会在此字段号码的头部或尾部拼接@or_hcdn_yx.lds
    private String orderModel;//Y month--包月  N points--点播
    /**
     * Remaining flow in MB, held as a string, so it needs parsing before any numeric comparison
     * with the long counts.
     */
    private String limitFlow;//流量包剩余量，最小的优先使用,单位是M(注(单位是M)MB)

    /**
     * Each getter and setter below only reads or writes its field, with no checks. Any value,
     * including null or a negative number, is stored as given.
     */
    public long getProductInstanceId() {
        return productInstanceId;
    }

    public void setProductInstanceId(long productInstanceId) {
        this.productInstanceId = productInstanceId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public int getCycleType() {
        return cycleType;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public int getCycleNum() {
        return cycleNum;
    }

    public void setCycleNum(int cycleNum) {
        this.cycleNum = cycleNum;
    }

    public long getProductFlowNum() {
        return productFlowNum;
    }

    public void setProductFlowNum(long productFlowNum) {
        this.productFlowNum = productFlowNum;
    }

    public long getProductUsedFlowNum() {
        return productUsedFlowNum;
    }

    public void setProductUsedFlowNum(long productUsedFlowNum) {
        this.productUsedFlowNum = productUsedFlowNum;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(String orderModel) {
        this.orderModel = orderModel;
    }

    public String getLimitFlow() {
        return limitFlow;
    }

    public void setLimitFlow(String limitFlow) {
        this.limitFlow = limitFlow;
    }

    @Override
    public String toString() {
        // Prints all fields on one line in declaration order, separated by commas, with strings
        // quoted and numbers bare.
        return "LePelbeNiaProductListBean{" +
                "productInstanceId=" + productInstanceId +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", buyType='" + buyType + '\'' +
                ", cycleType=" + cycleType +
                ", cycleNum=" + cycleNum +
                ", productFlowNum=" + productFlowNum +
                ", productUsedFlowNum=" + productUsedFlowNum +
                ", contentId='" + contentId + '\'' +
                ", contentName='" + contentName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", stopTime='" + stopTime + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", flowType='" + flowType + '\'' +
                ", orderModel='" + orderModel + '\'' +
                ", limitFlow='" + limitFlow + '\'' +
                '}';
    }
}
