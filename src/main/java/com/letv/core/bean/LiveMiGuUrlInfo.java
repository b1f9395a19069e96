/*
 * Holds a single URL string, null until set.
 */
package com.letv.core.bean;

public class LiveMiGuUrlInfo implements LetvBaseBean {

	public String url;
}
