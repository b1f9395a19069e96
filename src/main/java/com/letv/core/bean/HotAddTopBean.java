/*
 * Carries only the integer code returned for an up-vote request.
 */
package com.letv.core.bean;

public class HotAddTopBean implements LetvBaseBean{

	private static final long serialVersionUID = -493393127208275423L;
	
	public int code;//200 成功，1011/1012 已顶过， 1024 参数不全，40001 服务非正常，40003未登录

}
