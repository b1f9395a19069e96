/*
 * Keeps booked items in two lists split by end state, typed loosely as any LetvBaseBean.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveMyAllBookBean implements LetvBaseBean {
	public List<LetvBaseBean> mNoEndList = new ArrayList<LetvBaseBean>();

	public List<LetvBaseBean> mEndList = new ArrayList<LetvBaseBean>();
}
