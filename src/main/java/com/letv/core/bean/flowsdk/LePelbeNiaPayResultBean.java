package com.letv.core.bean.flowsdk;

/**
 * 乐视流量，回调 接口成功code为0
 *
 */
public class LePelbeNiaPayResultBean extends LePelbeNiaBaseBean {
	  /**
	    * 订单编号
	    */
	   public String orderNo;
	   /**
	    * 订购状态
	    */
	   public String orderStatus;

}
