/*
 * Parameters for ordering a flow product: the user and a FlowProduct, plus BaseParam's context and
 * callback. StaticConst.setOrderFlowParam fills it.
 */
package com.letv.yys.flow.sdk.bean;

public class OrderFlowParam extends BaseParam {

	public FlowProduct getProduct() {
		return product;
	}

	public User getUser() {
		return user;
	}

	public void setProduct(FlowProduct product) {
		this.product = product;
	}

	public void setUser(User user) {
		this.user = user;
	}

	private User user;
	private FlowProduct product;

}
