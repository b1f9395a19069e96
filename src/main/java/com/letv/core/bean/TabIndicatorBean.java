/*
 * Tab indicator entry with a string type and current flag. Its data bean is created eagerly, so it
 * starts non-null.
 */
package com.letv.core.bean;

/**
 * desc:专题块
 */

public class TabIndicatorBean implements LetvBaseBean {

	private static final long serialVersionUID = 2773971370060097021L;

	public String type;

	public String isCurrent;

	public TabIndicatorDataBean tabIndicatorData = new TabIndicatorDataBean();
}
