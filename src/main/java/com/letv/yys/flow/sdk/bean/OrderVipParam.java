/*
 * Serializable holder of two string identifiers, flowUId and flowProductInstanceId, with plain
 * accessors, no validation and no defaults.
 */
package com.letv.yys.flow.sdk.bean;

import java.io.Serializable;

public class OrderVipParam implements Serializable {

	public String getFlowProductInstanceId() {
		return flowProductInstanceId;
	}

	public String getFlowUId() {
		return flowUId;
	}

	private String flowUId;
	private String flowProductInstanceId;

	public void setFlowUId(String flowUId) {
		this.flowUId = flowUId;
	}

	public void setFlowProductInstanceId(String flowProductInstanceId) {
		this.flowProductInstanceId = flowProductInstanceId;
	}

}
