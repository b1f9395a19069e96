/*
 * Pairs a patch version number with the address of that patch.
 */
package com.letv.core.bean;

public class HotPatchBean implements LetvBaseBean {

	public String patchNo; // 请求patch的版本号

	public String patchUrl; // patch的地址
}
