/*
 * List of report categories, each a ReportTypeBean pairing a type id with its name; starts empty,
 * not null.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报类型实体类，按类型分类介绍
 */
public class ReportTypeListBean implements LetvBaseBean {
	private static final long serialVersionUID = 1L;
	public List<ReportTypeBean> reportTypeBeans = new ArrayList<ReportTypeBean>();
	
	public static class ReportTypeBean implements LetvBaseBean{
		public String typeId;//举报的类型id号
		public String typeName;//举报的类型名称
	}
}
