/*
 * Wraps a list of per-video up-vote counts, which starts empty rather than null.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class HotTopCountBean implements LetvBaseBean{

	private static final long serialVersionUID = -493393127208275423L;
	
	public List<HotTopCountItemBean> topList = new ArrayList<HotTopCountItemBean>();

}
